/*
 * Sends HTTP requests built from the inherited RequestBuilder fields: url, post flag, params,
 * headers and a timeout in seconds. buildGet and buildPost only create a Request. The caller fills
 * it and then calls one of the two execute methods. Each execute method starts a thread in which
 * run() builds a fresh HttpMethodBase through method(), applies the JVM's default proxy, executes
 * the request and rejects any status but 200. executeAsync hands the body to onResponse as UTF-8
 * text. executeAsyncWithByteReturn parses it as a MetaSet and maps each Meta through history()
 * before calling onResponseHistory.
 */
package matrix.sdk.util;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.ByteArrayPartSource;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import matrix.sdk.handler.SyncDecoder;
import matrix.sdk.message.ConvType;
import matrix.sdk.message.HistoryMessage;
import matrix.sdk.message.NoticeType;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage$Meta;
import matrix.sdk.protocol.WChatMessage$MetaSet;

/**
 * ApiHttpClient on Commons HttpClient 3: GET through CustomGetMethod (which inflates gzip bodies),
 * POST as a form, or as a multipart (ApacheMultipartEntity) when a parameter is a byte[]. Each call
 * runs on its own thread and answers its callback there.
 */
public class ApacheHttpClient implements ApiHttpClient {

	@Override
	public ApiHttpClient.RequestBuilder buildGet(String url) {
		return new Request(url, false);
	}

	@Override
	public ApiHttpClient.RequestBuilder buildPost(String url) {
		return new Request(url, true);
	}

	/**
	 * A Request keeps no state between calls beyond the inherited fields, so each execute call
	 * creates a new method and a new HttpClient.
	 */
	private static final class Request extends ApiHttpClient.RequestBuilder {
		Request(String url, boolean post) {
			super(url, post);
		}

		private HttpMethodBase method() {
			HttpMethodBase method;
			if (post) {
				PostMethod postMethod = new PostMethod(url);
				boolean multipart = false;
				// A single byte[] value makes the whole body multipart. For example, {name: "a",
				// avatar: byte[3]} gives one StringPart and one FilePart, while {name: "a"} stays
				// a url-encoded form.
				for (Object value : params.values()) {
					multipart |= value instanceof byte[];
				}
				if (multipart) {
					List<Part> parts = new ArrayList<Part>();
					for (Map.Entry<String, Object> param : params.entrySet()) {
						if (param.getValue() instanceof byte[]) {
							// The parameter key serves as both the part name and the file name of
							// the byte source.
							parts.add(new FilePart(param.getKey(), new ByteArrayPartSource(param.getKey(), (byte[]) param.getValue())));
						} else {
							// String.valueOf turns a null value into the text "null" rather than
							// failing.
							parts.add(new StringPart(param.getKey(), String.valueOf(param.getValue()), "UTF-8"));
						}
					}
					postMethod.setRequestEntity(new ApacheMultipartEntity(parts.toArray(new Part[0]), postMethod.getParams()));
				} else {
					for (Map.Entry<String, Object> param : params.entrySet()) {
						postMethod.addParameter(param.getKey(), String.valueOf(param.getValue()));
					}
					// Without this charset, non-ASCII form values would not be encoded as UTF-8.
					postMethod.getParams().setContentCharset("UTF-8");
				}
				method = postMethod;
			} else {
				method = new CustomGetMethod(url);
				List<NameValuePair> query = new ArrayList<NameValuePair>();
				for (Map.Entry<String, Object> param : params.entrySet()) {
					query.add(new NameValuePair(param.getKey(), String.valueOf(param.getValue())));
				}
				// For GET, every parameter is sent as a query pair, and setQueryString does the
				// encoding.
				method.setQueryString(query.toArray(new NameValuePair[0]));
			}
			for (Map.Entry<String, String> header : headers.entrySet()) {
				// Headers mapped to null are skipped instead of being sent.
				if (header.getValue() != null) {
					method.setRequestHeader(header.getKey(), header.getValue());
				}
			}
			if (timeout > 0) {
				// The timeout is given in seconds, so 30 becomes a 30000 ms socket read timeout.
				// Zero or a negative value leaves the library default.
				method.getParams().setSoTimeout(timeout * 1000);
			}
			return method;
		}

		private byte[] run() throws Exception {
			HttpMethodBase method = method();
			try {
				HttpClient client = new HttpClient();
				// through the JVM's proxy for the address, as the app's other HTTP clients go (the stand-in server on this machine)
				java.net.Proxy proxy = java.net.ProxySelector.getDefault().select(java.net.URI.create(url)).get(0);
				// A DIRECT proxy has no socket address, so in that case the client connects
				// straight to the host.
				if (proxy.address() instanceof java.net.InetSocketAddress) {
					client.getHostConfiguration().setProxy(((java.net.InetSocketAddress) proxy.address()).getHostString(), ((java.net.InetSocketAddress) proxy.address()).getPort());
				}
				if (timeout > 0) {
					client.getHttpConnectionManager().getParams().setConnectionTimeout(timeout * 1000);
				}
				int status = client.executeMethod(method);
				// Every other status, including other 2xx codes, is thrown and then reaches
				// onError through the async wrappers.
				if (status != 200) {
					throw new Exception("HTTP " + status);
				}
				// GET bodies go through CustomGetMethod's string form and are re-encoded as UTF-8
				// bytes, so both branches return bytes. POST bodies are returned as read.
				return method instanceof CustomGetMethod
						? String.valueOf(method.getResponseBodyAsString()).getBytes("UTF-8")
						: method.getResponseBody();
			} finally {
				// Releasing in finally frees the connection even when the status check throws.
				method.releaseConnection();
			}
		}

		@Override
		public void executeAsync(final HttpCallback callback) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					String body;
					try {
						// Decoding happens inside the try, so a failure in run or in decoding
						// reaches onError and onResponse is not called.
						body = new String(Request.this.run(), "UTF-8");
					} catch (Exception e) {
						// With a null callback, the request still runs but its outcome is
						// discarded.
						if (callback != null) {
							callback.onError(e);
						}
						return;
					}
					if (callback != null) {
						callback.onResponse(body);
					}
				}
			}, "matrix-http").start();
		}

		/** The body is a MetaSet of history messages, decoded for the conversation type the call names. */
		@Override
		public void executeAsyncWithByteReturn(final HttpCallback callback) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					List<HistoryMessage> history = new ArrayList<HistoryMessage>();
					try {
						WChatMessage$MetaSet set = WChatMessage$MetaSet.parseFrom(Request.this.run());
						// The type parameter must match a ConvType constant name exactly. When it
						// is absent, the type defaults to single. An unknown value throws inside
						// the try and is reported through onError.
						ConvType convType = params.get("type") == null ? ConvType.single : ConvType.valueOf(String.valueOf(params.get("type")));
						for (WChatMessage$Meta meta : set.getMetaList()) {
							HistoryMessage message = history(meta, convType);
							// Metas whose type has no mapping are dropped, so the list can be
							// shorter than the MetaSet.
							if (message != null) {
								history.add(message);
							}
						}
					} catch (Exception e) {
						if (callback != null) {
							callback.onError(e);
						}
						return;
					}
					if (callback != null) {
						callback.onResponseHistory(history);
					}
				}
			}, "matrix-http").start();
		}

		private static HistoryMessage history(WChatMessage$Meta meta, ConvType convType) {
			// Only the first byte of the type field selects the message kind. An empty type field
			// throws here, and the exception reaches the caller's onError.
			MetaMessageType type = MetaMessageType.valueOf(meta.getType().toByteArray()[0]);
			switch (type) {
				case text:
					return new HistoryMessage(NoticeType.textmessage, SyncDecoder.getTextMsg(meta, convType));
				case mixed:
					return new HistoryMessage(NoticeType.mixedtextmessage, SyncDecoder.getTextMsg(meta, convType));
				case voice:
					return new HistoryMessage(NoticeType.audiomessage, SyncDecoder.getAudioMsg(meta, convType));
				// Image, video, file and audio share the file decoder and the filemessage notice,
				// while voice has its own audio decoder.
				case image:
				case video:
				case file:
				case audio:
					return new HistoryMessage(NoticeType.filemessage, SyncDecoder.getFileMsg(meta, convType));
				default:
					return null;
			}
		}
	}
}
