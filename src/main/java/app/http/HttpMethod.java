/*
 * The four HTTP verbs a request can be sent with.
 */
package app.http;

public enum HttpMethod {
  GET, POST, PUT, DELETE
}
