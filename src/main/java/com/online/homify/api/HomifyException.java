/*
 * Exception carrying a failed request's URL, response, kind and HTTP code. fromHttpError builds it
 * for non-2xx responses (kind 1), and fromIOException builds it for transport errors (kind 0, code
 * 0). getErrorBody parses the response's error JSON on first use and caches it.
 */
package com.online.homify.api;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

import app.network.RetrofitClient;

public class HomifyException extends Exception {

  private final int kind;
  private final Response response;
  private final String url;
  private final int httpCode;

  private ErrorBody errorBody = null;

  public HomifyException(String message, String url, Response response, int kind, Throwable error,
      int httpCode) {
    super(message, error);
    this.url = url;
    this.response = response;
    this.kind = kind;
    this.httpCode = httpCode;
  }

  static HomifyException fromHttpError(String url, Response response) {

    String message = "httpError: " + response.code() + " " + response.message() + " @ " + url;
    return new HomifyException(message, url, response, 1, null, response.code());
  }

  /**
   * Uses the DIY converter when the URL contains the DIY host, else the default one. It returns an
   * empty ErrorBody when there is no response or body, when conversion throws IOException or
   * NullPointerException, or when conversion yields null, so its result is never null.
   */
  private ErrorBody parseErrorBody() {

    Converter<ResponseBody, ErrorBody> converter;
    if (url != null && url.contains("https://diy.example/")) {
      converter = RetrofitClient.INSTANCE.createDiyResponseConverter(ErrorBody.class,
          new Annotation[0]);
    } else {
      converter = RetrofitClient.INSTANCE.createResponseConverter(ErrorBody.class, new Annotation[0]);

    }
    ErrorBody error;
    try {
      if (getResponse() != null && getResponse().errorBody() != null) {
        error = converter.convert(getResponse().errorBody());
        // A body of JSON null converts to null; it reads as an empty error body too.
        if (error == null) error = new ErrorBody();
      } else {
        error = new ErrorBody();
      }
    } catch (IOException | NullPointerException e) {
      error = new ErrorBody();
    }
    return error;
  }

  public ErrorBody getErrorBody() {

    // Caching matters because a ResponseBody can be read only once; later calls return the same
    // object.
    if (errorBody == null) {
      errorBody = parseErrorBody();
    }
    return errorBody;
  }

  public static HomifyException fromIOException(String url, IOException ioException) {
    return new HomifyException(ioException.getMessage(), url, null, 0, ioException, 0);
  }

  public int getHttpCode() {
    return httpCode;
  }

  public int getKind() {
    return kind;
  }

  public Response getResponse() {
    return response;
  }

  public String getUrl() {
    return url;
  }

  public class ErrorBody {
    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("error_description")
    private String errorDescription;


    public int getErrorCode() {
      return errorCode;
    }
  }
}
