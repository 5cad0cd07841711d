/*
 * Snapshot of an OkHttp response: status code, the body read fully into a string, and the headers.
 */
package app.http;

import okhttp3.Headers;
import okhttp3.Response;

import java.io.IOException;

public class HttpResponse {

  private int code;
  private String body;
  private Headers headers;

  HttpResponse(int code, String body, Headers headers) {
    this.code = code;
    this.body = body;
    this.headers = headers;
  }

  static HttpResponse from(Response response) throws IOException {
    // string() consumes the body stream; a null body becomes a null string.
    return new HttpResponse(response.code(), response.body() == null ? null : response.body().string(), response.headers());
  }

  public String getBody() {
    return body;
  }

  public int getCode() {
    return code;
  }

  /**
   * Null when the header is absent; with repeated headers OkHttp returns the last value.
   */
  public String getHeader(String name) {
    return headers.get(name);
  }
}
