/*
 * Retrofit callback base that sends each 2xx response to onSuccess2 and everything else to
 * onError2. Non-2xx responses become a HomifyException through fromHttpError, and network failures
 * through fromIOException, and both pass through handleError. Subclasses must implement onSuccess2
 * and may override onError2, whose default does nothing.
 */
package com.online.homify.api;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Response;

import app.network.ApiResponse;
import app.network.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;

import logging.AppLogger;

public abstract class RestCallback<T> implements Callback<T> {

  private Type responseType;

  public abstract void onSuccess2(Call<T> call, ApiResponse<T> response);

  protected void onError2(HomifyException error) {

  }

  private void handleError(String url, Throwable error) {

    HomifyException homifyException;

    if (error instanceof HomifyException) {
      homifyException = (HomifyException) error;
      onError2(homifyException);
    } else {
      // Any other throwable is replaced by a generic HomifyException with the default message,
      // kind 1 and code 999, and its text is only logged.
      homifyException = new HomifyException(ErrorMessages.DEFAULT_MESSAGE, url, null,
          1, null, 999);
      AppLogger.tag("RestCallback").info("HomifyException is null" + error.toString());
      onError2(homifyException);
    }
  }

  @Override public final void onFailure(Call<T> call, Throwable t) {

    AppLogger.tag("RestCallback").error(t);
    // The IOException wraps t's message and t's cause, not t itself.
    handleError(call.request().url().toString(),
        HomifyException.fromIOException(call.request().url().toString(),
            new IOException(t.getMessage(), t.getCause())));
  }

  @Override public final void onResponse(Call<T> call, Response<T> response) {

    ApiResponse<T> apiResponse = new ApiResponse<>(response);
    if (response.isSuccessful()) {
      onSuccess2(call, apiResponse);
    } else {
      handleError(call.request().url().toString(),
          HomifyException.fromHttpError(call.request().url().toString(), response));
    }
  }

  Type getResponseType() {
    return responseType;
  }

  void setResponseType(Type responseType) {
    this.responseType = responseType;
  }
}
