/*
 * Serializable holder for one download's id, URL, target directory and file name.
 */
package com.platform.lib.download;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
	public long id;
	public String url;
	public String fileName;
	public String filePath;
	public Object  taget =null;
	private static final long serialVersionUID = 1L;
}
