package app.network;

/**
 * Hands a request's outcome to its caller: the parsed body, or what went wrong.
 */
public interface ResponseCallback<T> {

  void onSuccess(T data);

  void onError(Throwable t);
}
