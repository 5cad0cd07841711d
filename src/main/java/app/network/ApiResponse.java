package app.network;

import okhttp3.Headers;
import retrofit2.Response;

/**
 * A successful Retrofit response as RestCallback.onSuccess2 hands it on: its parsed body, status
 * code and headers.
 */
public class ApiResponse<T> {

  private final Response<T> response;

  /**
   * Wraps without copying: body, code and headers are read from the response on every call.
   */
  public ApiResponse(Response<T> response) {
    this.response = response;
  }

  public T body() {
    return response.body();
  }

  public T getBody() {
    return response.body();
  }

  public int code() {
    return response.code();
  }

  public Headers headers() {
    return response.headers();
  }
}
