package app.data;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Turns a raw list response into its items, for responses that are not a plain list of the model
 * type; a null result lets the caller read the body as a plain list.
 */
public interface ResponseParser<T> {

  /**
   * Return null to have the caller read the body as a plain list.
   */
  List<T> parse(JsonElement response, Type type);
}
