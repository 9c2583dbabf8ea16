/*
 * Runs each HTTP call on its own new thread and reports back through listener callbacks on that
 * thread. post and get use DefaultHttpClient, add the non-null headers, and send either a form
 * body or a query string from HttpParams. uploadFile streams one file as a multipart/form-data
 * body over HttpURLConnection. A null URL, no network, a non-200 status or an exception becomes a
 * RequestError with a RequestErrorCode value, passed through the requestCommonError overloads,
 * which accept a null listener.
 */
package com.bellabex.openchat.http;

import com.bellabex.openchat.util.NetWorkUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpRequest {
	
	/**
	 * In post and get only exactly 200 counts as success, so other 2xx codes such as 204 are
	 * reported as NO_SUCCESS_CODE.
	 */
	private final int HTTP_RESPONSE_SUCCESS_CODE = 200;

	/**
	 * 上传文件
	 * @param url
	 * @param filePath
	 * @param headerParams
	 * @param mFileName
	 * @param fileUploadListener
	 */
	public void uploadFile(final String url, final String filePath, final Map<String, String> headerParams, final String mFileName, final FileUploadListener fileUploadListener){
		// Every callback for this upload runs on this worker thread, not on the caller's thread.
		new Thread(){
			@Override
			public void run() {
				if (url == null || filePath == null) {
					requestCommonError(RequestErrorCode.UNKNOW, fileUploadListener);
					return;
				}
				
				if (!NetWorkUtil.isNetworkAvailable()) {
					requestCommonError(RequestErrorCode.NO_NETWORK, fileUploadListener);
				} else {
					File f = new File(filePath);
					// A missing file is reported as UNKNOW, the same code as a null argument.
					if (!f.exists()) {
						requestCommonError(RequestErrorCode.UNKNOW, fileUploadListener);
					} else {
						String BOUNDARY = "---------------------------265001916915724"; // 数据分隔线
						String MULTIPART_FORM_DATA = "multipart/form-data";
						String PLAIN_FORM_DATA = "text/plain";
						String newLine = "\r\n";
						// The file is copied in chunks of at most 512 KiB.
						int maxBufferSize = 512 * 1024;

						HttpURLConnection con = null;
						DataOutputStream dos = null;
						FileInputStream fis = null;
						InputStream is = null;
						try {
							URL url2 = new URL(url);
							con = (HttpURLConnection) url2.openConnection();

							/** * 设置输入输出流 */
							con.setDoInput(true); // 允许输入流
							con.setDoOutput(true); // 允许输出流
							con.setUseCaches(true); // 允许缓存

							con.setRequestMethod("POST"); // 请求方式

							/** * 设置维持长连接 */
							con.setRequestProperty("connection", "Keep-Alive");
							con.setRequestProperty("Content-Type", PLAIN_FORM_DATA);
							/** * 设置文件类型: */
							con.setRequestProperty("Content-Type", MULTIPART_FORM_DATA + "; boundary=" + BOUNDARY);
							
							// Caller headers are applied after the defaults, so a caller-supplied
							// key such as Content-Type replaces the default. Entries with null
							// values are skipped.
							if (headerParams != null) {
								Set<String> headerKeys = headerParams.keySet();
								for (String key : headerKeys) {
									String v = headerParams.get(key);
									if (v != null) {
										con.setRequestProperty(key, v);
									}
								}
							}
							
							/** * 开始上传参数 */
							dos = new DataOutputStream(con.getOutputStream());

							fis = new FileInputStream(f);
							// The part header is the boundary line, then Content-Disposition with
							// form field name mFileName and the file's own name, then a part
							// Content-Type, then a blank line before the raw bytes.
							StringBuilder sb = new StringBuilder();
							sb.append("--");
							sb.append(BOUNDARY);
							sb.append(newLine);
							/** * 这里重点注意： name里面的值为服务器端需要key 只有这个key 才可以得到对应的文件 * filename是文件的名字，包含后缀名的 比如:abc.png */
							sb.append("Content-Disposition: form-data; name=\"" + mFileName + "\"; filename=\"" + f.getName() + "\"");
							sb.append(newLine);
							sb.append("Content-Type: " + PLAIN_FORM_DATA);
							sb.append(newLine);
							sb.append(newLine);

							dos.write(sb.toString().getBytes());

							byte[] buffer = null;
							int length = 0;
							int bufferSize = 0;
							// For a file stream, available gives the bytes left. The chunk is the
							// smaller of that and 512 KiB, so a 700 KiB file is read as 512 KiB
							// then 188 KiB.
							int bytesAvailable = fis.available();
							// 取得文件的FileInputStream

							// 设置每次写入maxBufferSize/1024字节
							bufferSize = Math.min(bytesAvailable, maxBufferSize);
							buffer = new byte[bufferSize];

							// 从文件读取数据
							length = fis.read(buffer, 0, bufferSize);

							// The loop ends when read returns 0 because no bytes are left to
							// request, or -1 at end of file.
							while (length > 0) {
								// 将资料写入DataOutputStream中
								dos.write(buffer, 0, bufferSize);
								bytesAvailable = fis.available();
								bufferSize = Math.min(bytesAvailable, maxBufferSize);

								// 从文件读取数据至缓冲区
								length = fis.read(buffer, 0, bufferSize);
							}
							// The CRLF and the closing "--BOUNDARY--" delimiter end the multipart
							// body, which is how the server finds the end of the file part.
							dos.writeBytes(newLine);
							dos.writeBytes("--" + BOUNDARY + "--");
							
							is = con.getInputStream();
							int ch;
							ByteArrayOutputStream b = new ByteArrayOutputStream();
							while( ( ch = is.read() ) != -1 ) {
								b.write(ch);
							}
							
							String result = b.toString("UTF-8");
							if (result != null) {
								if (fileUploadListener != null) {
									fileUploadListener.result(result);
								}
							} else {
								// 解析返回数据失败
								requestCommonError(RequestErrorCode.FILE_UPLOAD_FAILED, fileUploadListener);
							}
							
							if (dos != null) {
								dos.flush();
								dos.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
							requestCommonError(RequestErrorCode.UNKNOW, fileUploadListener);
						} finally {
							closeQuietly(fis);
							closeQuietly(dos);
							closeQuietly(is);
							if (con != null) {
								con.disconnect();
							}
						}
					} 
				}
			}
		}.start();
	}
	
	/**
	 * post表单提交
	 * @param url
	 * @param httpParams
	 * @param headerParams
	 * @param httpRequestListener
	 */
	public void post(final String url, final HttpParams httpParams, final Map<String, String> headerParams, final HttpRequestListener httpRequestListener) {
		// Callbacks for this request run on this worker thread.
		new Thread() {
			public void run() {
				if (url == null) {
					requestCommonError(RequestErrorCode.UNKNOW, httpRequestListener);
					return;
				}
				
				if (!NetWorkUtil.isNetworkAvailable()) {
					requestCommonError(RequestErrorCode.NO_NETWORK, httpRequestListener);
				} else {
					HttpPost httpPost = new HttpPost(url);
					
					if (headerParams != null) {
						Set<String> headerKeys = headerParams.keySet();
						for (String key : headerKeys) {
							String v = headerParams.get(key);
							if (v != null) {
								httpPost.addHeader(key, v);
							}
						}
					}
					
					// 创建参数队列
					UrlEncodedFormEntity uefEntity = httpParams.createPostRequestParams();
					if (uefEntity != null) {
						httpPost.setEntity(uefEntity);
					}
					
					try {
						DefaultHttpClient httpClient = new DefaultHttpClient();
						// Each call creates a new DefaultHttpClient, so no client state is shared
						// between requests. HttpRequestListener2 receives this client so it can
						// inspect the one that ran the call.
						HttpResponse httpResponse = httpClient.execute(httpPost);
						if (httpResponse.getStatusLine().getStatusCode() == HTTP_RESPONSE_SUCCESS_CODE) {

							String response_entity = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
							
							if (httpRequestListener != null) {
								// result is called before success, so an HttpRequestListener2
								// receives the same body twice, in that order.
								httpRequestListener.result(response_entity);
								
								if (httpRequestListener instanceof HttpRequestListener2) {
									((HttpRequestListener2) httpRequestListener).success(response_entity, httpClient);
								}
							}
						} else {
							requestCommonError(RequestErrorCode.NO_SUCCESS_CODE, httpRequestListener);
						}
					} catch (ClientProtocolException e) {
						requestCommonError(RequestErrorCode.UNKNOW, httpRequestListener);
						e.printStackTrace();
					} catch (IOException e) {
						requestCommonError(RequestErrorCode.UNKNOW, httpRequestListener);
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
	
	public void get(final String url, final HttpParams httpParams, final Map<String, String> headerParams, final HttpRequestListener httpRequestListener) {
		new Thread() {
			public void run() {
				if (url == null) {
					requestCommonError(RequestErrorCode.UNKNOW, httpRequestListener);
					return;
				}
				
				if (!NetWorkUtil.isNetworkAvailable()) {
					requestCommonError(RequestErrorCode.NO_NETWORK, httpRequestListener);
					return;
				} else {
					String paramsString = "";
					if (httpParams != null) {
						paramsString = httpParams.createGetRequestParams();
					}
					String getUrl = url + paramsString;
					
					HttpGet httpGet = new HttpGet(getUrl);
					
					if (headerParams != null) {
						Set<String> headerKeys = headerParams.keySet();
						for (String key : headerKeys) {
							String v = headerParams.get(key);
							if (v != null) {
								httpGet.addHeader(key, v);
							}
						}
					}
					
					try {
						DefaultHttpClient httpClient = new DefaultHttpClient();
						HttpResponse httpResponse = httpClient.execute(httpGet);
						if (httpResponse.getStatusLine().getStatusCode() == HTTP_RESPONSE_SUCCESS_CODE) {

							String response_entity = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
							if (httpRequestListener != null) {
								httpRequestListener.result(response_entity);
								
								if (httpRequestListener instanceof HttpRequestListener2) {
									((HttpRequestListener2) httpRequestListener).success(response_entity, httpClient);
								}
							}
						} else {
							requestCommonError(RequestErrorCode.NO_SUCCESS_CODE, httpRequestListener);
						}
					} catch (ClientProtocolException e) {
						requestCommonError(RequestErrorCode.UNKNOW, httpRequestListener);
						e.printStackTrace();
					} catch (IOException e) {
						requestCommonError(RequestErrorCode.UNKNOW, httpRequestListener);
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
	
	/**
	 * The two overloads differ only in listener type. With a null listener the error is dropped.
	 */
	private void requestCommonError(int requestErrorCode, HttpRequestListener httpRequestListener) {
		if(httpRequestListener != null) {
			httpRequestListener.error(getCommonRequestError(requestErrorCode));
		}
    }
	
	private void requestCommonError(int requestErrorCode, FileUploadListener fileUploadListener) {
		if(fileUploadListener != null) {
			fileUploadListener.error(getCommonRequestError(requestErrorCode));
		}
    }

	/**
	 * Close failures are printed, not thrown, so the finally block goes on to release the next
	 * resource.
	 */
	private void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Every code produces an error object; only NO_NETWORK sets a message.
	 */
	private RequestError getCommonRequestError(int requestErrorCode) {
		RequestError requestError = null;
		if (requestErrorCode == RequestErrorCode.NO_NETWORK) {
			requestError = new RequestError();
			requestError.setErrorCode(RequestErrorCode.NO_NETWORK);
			requestError.setErrorMsg("no network");
    	} else if (requestErrorCode == RequestErrorCode.UNKNOW) {
    		requestError = new RequestError();
			requestError.setErrorCode(RequestErrorCode.UNKNOW);
    	} else {
    		requestError = new RequestError();
			requestError.setErrorCode(requestErrorCode);
    	}
		
		return requestError;
	}
}
