package app.data;

import java.util.HashMap;

/**
 * Supplies the query parameters that a paged list sends with each page request.
 */
public interface QueryParamsProvider {

  /**
   * Called for each page request; the map is sent as query parameters.
   */
  HashMap<String, String> getQueryParams();
}
