/*
 * Holds a single read-only message string, with no generated data-class members.
 */
package com.ralsanex.platform.buildinginfo.beans

class DataBean(val msg: String)
