/*
 * Glide target that receives a downloaded file and ties progress reporting to the download's URL.
 * It registers itself with ProgressHelper when the load starts and unregisters on success, failure
 * or clearing, so callbacks stop once the load ends. Subclasses supply the progress callbacks and
 * may extend the result hooks, calling super to keep the unregistering.
 */
package app.imageloader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import com.bumptech.glide.util.Util;

public abstract class ImageTarget implements Target<File>, ProgressHelper.ProgressCallback {
  private final int width;
  private final int height;

  /**
   * Set by Glide when the target is bound; RequestManager.clear uses it to find and cancel the
   * load.
   */
  private Request request;

  /**
   * progress需要
   */
  private final String url;

  protected ImageTarget(String url) {
    // Both dimensions are Integer.MIN_VALUE, so getSize() throws unless Util.isValidDimensions accepts
    // that pair.
    this(Integer.MIN_VALUE, Integer.MIN_VALUE, url);
  }

  private ImageTarget(int width, int height, String url) {
    this.width = width;
    this.height = height;
    this.url = url;
  }

  /**
   * Reports the fixed size at once; Glide waits for this callback before starting the load.
   */
  @Override public final void getSize(SizeReadyCallback cb) {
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

  @Override public void removeCallback(SizeReadyCallback cb) {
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

  @Override public void onStop() {
  }

  @Override public void onDestroy() {
  }

  @Override public void onLoadCleared(Drawable drawable) {
    ProgressHelper.unregister(url);
  }

  /**
   * Registered under the URL with its query removed, which matches how the interceptor looks it
   * up.
   */
  @Override public void onLoadStarted(Drawable drawable) {
    ProgressHelper.register(url, this);
  }

  @Override public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
    ProgressHelper.unregister(url);
  }

  @Override
  public void onLoadFailed(Drawable drawable) {
    ProgressHelper.unregister(url);
  }
}
