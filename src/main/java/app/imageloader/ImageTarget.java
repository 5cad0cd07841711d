package app.imageloader;

import android.graphics.drawable.Drawable;

import request.Request;

import target.SizeReadyCallback;
import target.Target;

import transition.Transition;

import java.io.File;

import util.Util;

/**
 * Receives the downloaded File and, while loading, is registered for progress under its url.
 */
public abstract class ImageTarget implements Target<File>, ProgressHelper.ProgressCallback {
  private final int width;
  private final int height;

  private Request request;

  /**
   * progress需要
   */
  private final String url;

  protected ImageTarget(String url) {
    // Both dimensions are Integer.MIN_VALUE, so a() throws unless Util.isValidDimensions accepts
    // that pair.
    this(Integer.MIN_VALUE, Integer.MIN_VALUE, url);
  }

  private ImageTarget(int width, int height, String url) {
    this.width = width;
    this.height = height;
    this.url = url;
  }

  /**
   * Reports the fixed size at once; invalid dimensions throw IllegalArgumentException instead.
   */
  @Override public final void a(SizeReadyCallback cb) {
    if (!Util.isValidDimensions(width, height)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or "
          + "Target#SIZE_ORIGINAL, but given width: "
          + width
          + " and height: "
          + height
          + ", either "
          + "provide dimensions in the constructor or call override()");
    }

    cb.onSizeReady(width, height);
  }

  @Override public void i(SizeReadyCallback cb) {
    // nothing to do
  }

  @Override public void setRequest(Request request) {
    this.request = request;
  }

  @Override public Request getRequest() {
    return request;
  }

  @Override public void onStart() {
  }

  @Override public void f() {
  }

  @Override public void h() {
  }

  @Override public void l(Drawable drawable) {
    ProgressHelper.unregister(url);
  }

  @Override public void j(Drawable drawable) {
    // Lets the progress registry route updates for this url to this target.
    ProgressHelper.register(url, this);
  }

  @Override public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
    // Every end path unregisters, so the static registry stops holding this target.
    ProgressHelper.unregister(url);
  }

  @Override
  public void g(Drawable drawable) {
    ProgressHelper.unregister(url);
  }
}
