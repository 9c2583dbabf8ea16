/*
 * Serializable value object that carries a file's name, size and suffix through plain getters and
 * setters; FilePlugin reads the size to enforce its send limit.
 */
package com.ralsanex.imkit.file;

import java.io.Serializable;

public class FileInfo implements Serializable {
	/**
	 * The fixed serialVersionUID keeps serialized instances readable as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = -4830812821556630987L;
	private String fileName;
	private long fileSize;
	private String filePath;
	private String suffix;
	private boolean isDirectory;

	public String getFileName() {
		return fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
