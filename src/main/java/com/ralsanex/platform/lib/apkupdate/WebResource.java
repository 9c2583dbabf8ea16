/*
 * A serializable holder for a URL-addressed resource: its name, URL, local path, size and an
 * untyped data slot.
 */
package com.ralsanex.platform.lib.apkupdate;

import java.io.Serializable;

/**
 * url解析对象，用以封装url所指向的资源数据
 */
public class WebResource implements Serializable {

	private static final long serialVersionUID = 0x1L;
	
	public String name;
	public String url;
	public String path;
	public long size;
	
	public Object data = null;
	
}
