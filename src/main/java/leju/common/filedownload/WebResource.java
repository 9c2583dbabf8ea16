/*
 * Serializable record of a web resource: id, url, fileName, filePath and an untyped taget field.
 */
package leju.common.filedownload;

import java.io.Serializable;

/**
 * 一个web 资源对象类.
 */
public class WebResource implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public Object taget = null;
	public long id;
	public String fileName;
	public String url;
	public String filePath;
}
