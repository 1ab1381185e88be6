// Stand-in for the Umeng update SDK (a service): details of an available update (its version).
package com.umeng.update;

public class UpdateResponse {

	public String version;
}
