/*
 * Collects a method, URL, query parameters, headers and optional multipart form parts, then turns
 * them into one OkHttp request and runs it synchronously. The add methods change this builder and
 * return it for chaining, and form fields and files share one lazily created multipart body.
 * execute2 builds the request from the current state and sends it through the shared client. It
 * then hands the response to HttpResponse, which reads the body.
 */
package app.http;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpRequestBuilder {

  /**
   * Shared by every builder, so connections are pooled; only the connect timeout is changed, to
   * ten seconds.
   */
  private static final OkHttpClient CLIENT = new OkHttpClient().newBuilder().connectTimeout(10 * 1000, TimeUnit.MILLISECONDS).build();

  private final HttpMethod method;
  private final String url;
  private final Map<String, String> params, headers;
  private MultipartBody.Builder multipartBuilder = null;

  public HttpRequestBuilder(HttpMethod method, String url, Map<String, String> params) {
    this.method = method;
    this.url = url;
    this.params = params;
    this.headers = new HashMap<>();
  }

  /**
   * params must be non-null and url must be parseable, since HttpUrl.get throws otherwise; each
   * entry becomes a query parameter, and caching is turned off with no-cache.
   */
  private Request buildRequest() {
    Request.Builder builder = new Request.Builder();
    builder = builder.cacheControl(new CacheControl.Builder().noCache().build());
    HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
    for (Map.Entry<String, String> entry : params.entrySet()) {
      httpUrl = httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
    }
    builder = builder.url(httpUrl.build());

    for (Map.Entry<String, String> header : headers.entrySet()) {
      builder = builder.header(header.getKey(), header.getValue());
    }

    // With no form parts the body is null, so a POST or PUT needs at least one part added first,
    // because OkHttp requires a body for those methods.
    MultipartBody body = multipartBuilder == null ? null : multipartBuilder.build();

    builder = builder.method(method.name(), body);

    return builder.build();
  }

  private MultipartBody.Builder ensureMultipartBuilder() {
    if (multipartBuilder == null) {
      multipartBuilder = new MultipartBody.Builder()
          .setType(MultipartBody.FORM);
    }

    return multipartBuilder;
  }

  public HttpResponse execute2() throws IOException {
    Request request = buildRequest();

    Response response = CLIENT.newCall(request).execute();

    return HttpResponse.from(response);
  }

  /**
   * mediaType is passed as the part's file name, and typeName is parsed as its content type.
   */
  public HttpRequestBuilder addFormFile(String name, String mediaType, String typeName, File file) {
    RequestBody body = RequestBody.create(MediaType.parse(typeName), file);
    multipartBuilder = ensureMultipartBuilder().addFormDataPart(name, mediaType, body);
    return this;
  }

  public HttpRequestBuilder addHeader(String name, String value) {
    // A repeated name replaces the earlier value.
    headers.put(name, value);
    return this;
  }

  public HttpRequestBuilder addHeaderEntry(Map.Entry<String, String> entry) {
    return addHeader(entry.getKey(), entry.getValue());
  }

  public String getMethodName() {
    return method.name();
  }

  public HttpRequestBuilder addFormField(String name, String value) {
    multipartBuilder = ensureMultipartBuilder().addFormDataPart(name, value);
    return this;
  }
}
