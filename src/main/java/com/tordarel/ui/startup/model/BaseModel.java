/*
 * Empty common supertype of ExtContent and ResExtContent in this package.
 */
package com.tordarel.ui.startup.model;

public class BaseModel {

}
