// Stand-in for the Baidu map SDK (a device/renderer): a point of interest on the map (only passed to click listeners).
package com.baidu.mapapi.map;

public class MapPoi {
}
