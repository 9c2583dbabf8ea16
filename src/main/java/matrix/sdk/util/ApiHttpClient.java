package matrix.sdk.util;

/** The SDK's HTTP client for its short (request/answer) calls: a request builder per call. */
public interface ApiHttpClient {
	ApiHttpClient$RequestBuilder buildGet(String url);

	ApiHttpClient$RequestBuilder buildPost(String url);
}
