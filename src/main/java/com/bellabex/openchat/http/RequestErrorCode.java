/*
 * Integer codes that HttpRequest puts into RequestError. The fields are public and non-final.
 */
package com.bellabex.openchat.http;

public class RequestErrorCode {
	public static int UNKNOW = 10001;				/* 未知错误 */
	public static int NO_NETWORK = 10002;			/* 网络未连接 */
	public static int NO_SUCCESS_CODE = 100003;		/* http请求返回非成功状态码 */
	
	public static int FILE_UPLOAD_FAILED = 10004;	/* 上传文件失败 */
}
