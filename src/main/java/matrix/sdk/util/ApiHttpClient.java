package matrix.sdk.util;

import java.util.HashMap;
import java.util.Map;

/** The SDK's HTTP client for its short (request/answer) calls: a request builder per call. */
public interface ApiHttpClient {
	RequestBuilder buildGet(String url);

	RequestBuilder buildPost(String url);

	/**
	 * One short call being set up: its headers, its parameters (a byte[] value goes as a file part of a
	 * multipart post) and its timeout in seconds; executeAsync runs it and answers the callback with
	 * the body, executeAsyncWithByteReturn with the history messages the body holds.
	 */
	public abstract class RequestBuilder {
		protected final String url;
		protected final boolean post;
		protected final Map<String, String> headers = new HashMap<String, String>();
		protected final Map<String, Object> params = new HashMap<String, Object>();
		protected int timeout;

		protected RequestBuilder(String url, boolean post) {
			this.url = url;
			this.post = post;
		}

		public RequestBuilder withHeader(Map headers) {
			if (headers != null) {
				this.headers.putAll(headers);
			}
			return this;
		}

		public RequestBuilder withParam(Map params) {
			if (params != null) {
				this.params.putAll(params);
			}
			return this;
		}

		public RequestBuilder withTimeout(int timeout) {
			this.timeout = timeout;
			return this;
		}

		public abstract void executeAsync(HttpCallback callback);

		public abstract void executeAsyncWithByteReturn(HttpCallback callback);
	}
}
