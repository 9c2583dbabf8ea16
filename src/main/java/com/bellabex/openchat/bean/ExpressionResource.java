package com.bellabex.openchat.bean;

/**
 * 是用于定义一个表情资源，记录可能的存在路径
 * 
 */
public class ExpressionResource {

	//内置资源id
	public int res;
	//本地文件地址 这个地址是存于本地文件的路径，是文件
	public String localPath;
	//下载时的服务器地址 表文件在服务器上面的路径
	public String serverRes;
	/**@see ExpressionPackage#RESOURCE_TYPE_IN */
	public int resourceType;
}
