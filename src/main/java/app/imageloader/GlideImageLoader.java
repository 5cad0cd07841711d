/*
 * Downloads images to files through Glide for the ImageLoader interface, reporting progress and
 * whether each file came from cache or network. Each load gets an ImageTarget stored under its
 * task id, so a new load for the same id first cancels the old one. Progress comes from
 * ProgressHelper's network interceptor, which the constructor installs into Glide before any load
 * starts.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import okhttp3.OkHttpClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.github.piasy.biv.loader.glide.GlideLoaderException;

import com.github.piasy.biv.metadata.ImageInfoExtractor;

import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.loader.glide.PrefetchTarget;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过Glide下载图片文件，并回调加载进度与结果
 */
public class GlideImageLoader implements ImageLoader {
  /**
   * Maps task id to its live target; guarded by this object's lock through the synchronized
   * methods.
   */
  private final Map<Integer, ImageTarget> targets = new HashMap<>(3);
  protected final RequestManager requestManager;


  /**
   * Installs the interceptor into the app-wide Glide instance, so it affects every Glide URL load,
   * not only this loader's.
   */
  protected GlideImageLoader(Context context, OkHttpClient okHttpClient) {
    ProgressHelper.configure(Glide.get(context), okHttpClient);
    requestManager = Glide.with(context);
  }

  private synchronized void putTarget(int taskId, ImageTarget target) {
    targets.put(taskId, target);
  }

  @Override public synchronized void cancel(int taskId) {
    // Removes the id first, then clears its Glide request; an unknown id yields null, which is
    // ignored.
    cancelTarget(targets.remove(taskId));
  }

  @Override public void loadImage(int taskId, Uri uri, final ImageLoader.Callback loadCallback) {
    // One-element array so the anonymous target can set the flag; it becomes true only when the
    // network interceptor reports progress.
    final boolean[] started = new boolean[1];

    final ImageTarget target = new ImageTarget(uri.toString()) {
      @Override public void onStart2() {
        started[0] = true;
        loadCallback.onStart();
      }

      @Override public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        loadCallback.onFail(new GlideLoaderException(drawable));
      }

      @Override public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
        super.onResourceReady(resource, glideAnimation);
        // A network download calls onStart2 before the file is ready; a file from Glide's cache
        // never passes the interceptor, so it counts as a hit.
        if (started[0]) {
          loadCallback.onCacheMiss(ImageInfoExtractor.getImageType(resource), resource);
        } else {
          loadCallback.onCacheHit(ImageInfoExtractor.getImageType(resource), resource);
        }
        loadCallback.onSuccess(resource);
      }

      @Override public void onFinish() {
        loadCallback.onFinish();
      }

      @Override public void onProgress(int progress) {
        loadCallback.onProgress(progress);
      }
    };

    // 1、取消该任务之前的加载
    cancel(taskId);
    // 2、将target保存在集合中
    putTarget(taskId, target);
    // 3、开始载入
    startLoad(uri, target);
  }

  /**
   * Clears the request of every stored target, iterating over a copy of the values.
   */
  @Override public synchronized void cancelAll() {
    List<ImageTarget> current = new ArrayList<>(targets.values());
    for (ImageTarget target : current) {
      cancelTarget(target);
    }
  }

  protected void startLoad(Uri uri, Target<File> target) {
    requestManager.downloadOnly().load(uri).into(target);
  }

  private void cancelTarget(ImageTarget target) {
    if (target != null) {
      requestManager.clear(target);
    }
  }

  public static GlideImageLoader create(final Context context, OkHttpClient okHttpClient) {
    return new GlideImageLoader(context, okHttpClient);
  }

  /**
   * The PrefetchTarget is not stored, so a prefetch cannot be cancelled by task id.
   */
  @Override public void prefetch(Uri uri) {
    startLoad(uri, new PrefetchTarget());
  }
}
