package app.network;

import app.browse.BookmarkType;

/**
 * Messages shown for failed requests, by the error code the backend puts in its error body.
 */
public final class ErrorMessages {

  public static final String DEFAULT_MESSAGE = "Something went wrong. Please try again.";
  public static final String INVALID_ERROR = "This could not be done. Please try again.";
  public static final String FACEBOOK_ERROR = "Signing in with Facebook failed. Please try again.";

  public static final String badRequest = "The request was not accepted. Please check your input.";
  public static final String generalError = "Something went wrong. Please try again later.";
  public static final String serviceUnavailable = "The service is unavailable right now. Please try again later.";

  /**
   * error487 asks the user to sign in; the other codes are only named in their text.
   */
  public static final String error486 = "This request was refused (error 486).";
  public static final String error487 = "Please sign in to continue.";
  public static final String error488 = "This request was refused (error 488).";
  public static final String error489 = "This request was refused (error 489).";
  public static final String error491 = "This request was refused (error 491).";
  public static final String error492 = "This request was refused (error 492).";
  public static final String error495 = "This request was refused (error 495).";

  private ErrorMessages() {
  }

  /**
   * The message for a bookmark that could not be saved, naming what was being bookmarked.
   */
  public static String forBookmarkType(BookmarkType type) {
    // Uses the constant's name in lower case: a constant named PROJECTS would give "your
    // bookmarked projects". A null type throws.
    return "This could not be saved to your bookmarked " + type.name().toLowerCase() + ".";
  }
}
