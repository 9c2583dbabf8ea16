/*
 * GET method whose string body reader unzips gzip-encoded responses itself and leaves other bodies
 * to the library.
 */
package matrix.sdk.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.commons.httpclient.methods.GetMethod;

public class CustomGetMethod extends GetMethod {

	public CustomGetMethod(String uri) {
		super(uri);
	}

	/**
	 * 重写获取字符串函数
	 */
	@Override
	public String getResponseBodyAsString() throws IOException {
		// Stays null when there is no response stream.
		String response = null;
		InputStream inputStream = null;
		InputStreamReader inputStreamReader = null;
		// 首先判断对象是否在，不在不能获取了！
		if (this.getResponseStream() != null) {
			// 判断响应体是否采用了gzip压缩，有的是明文传出！
			if (getResponseHeader("Content-Encoding") != null
					&& getResponseHeader("Content-Encoding").getValue()
							.toLowerCase().indexOf("gzip") > -1) {
				// 并且采用gzip紧缩
				inputStream = getResponseBodyAsStream();
				// Any Content-Encoding containing "gzip", in any letter case, takes this path; the
				// text is decoded with the response charset.
				GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
				inputStreamReader = new InputStreamReader(gzipInputStream,
						getResponseCharSet());
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

				StringBuffer stringBuffer = new StringBuffer();
				String str = "";
				// Lines are rejoined with CRLF, so LF endings become CRLF and a trailing CRLF is
				// added even if the body had none.
				while ((str = bufferedReader.readLine()) != null) {
					stringBuffer.append(str).append("\r\n");
				}
				// 顺着流的链条，从后面开始关闭！可以引发整个流的自动关闭！
				inputStreamReader.close();
				gzipInputStream.close();
				response = stringBuffer.toString();
			} else {
				// 没有采用gzip压缩，调用父类返回就可以！
				response = super.getResponseBodyAsString();
			}
		}
		return response;
	}

}
