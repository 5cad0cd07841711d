/*
 * Creates a new HttpRequestBuilder on each call and holds no state of its own.
 */
package app.http;

import java.util.Map;

public class HttpRequestBuilderFactory {

  public HttpRequestBuilderFactory() {
    super();
  }

  public HttpRequestBuilder newRequest(HttpMethod method, String url, Map<String, String> params) {
    return new HttpRequestBuilder(method, url, params);
  }
}
