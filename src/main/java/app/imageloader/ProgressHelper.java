/*
 * Measures Glide's download progress by wrapping each OkHttp response body in a byte-counting
 * source and sending percentages to the callback registered for that URL. configure must run
 * before loads start. The registry's maps are static, so every interceptor shares them. Lookups
 * ignore the query string, so URLs that differ only in query share one callback.
 */
package app.imageloader;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.load.model.GlideUrl;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 通过OkHttp拦截器统计Glide图片下载进度，并按url分发给已注册的回调
 */
public class ProgressHelper {

  /**
   * Copies the given client's settings, or starts from defaults when it is null, so the caller's
   * client is left unchanged.
   */
  public static void configure(Glide glide, OkHttpClient okHttpClient) {
    OkHttpClient.Builder builder;
    if (okHttpClient != null) {
      builder = okHttpClient.newBuilder();
    } else {
      builder = new OkHttpClient.Builder();
    }
    // Added as a network interceptor, so responses served without a network call produce no
    // progress updates.
    builder.addNetworkInterceptor(createInterceptor(new ProgressRegistry()));

    glide.getRegistry()
        .replace(GlideUrl.class, InputStream.class,
            new OkHttpUrlLoader.Factory(builder.build()));
  }

  private static Interceptor createInterceptor(final ProgressInterceptorListener listener) {
    return new Interceptor() {
      @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        return response.newBuilder()
            .body(new ProgressResponseBody(request.url(), response.body(), listener))
            .build();
      }
    };
  }

  public static void register(String url, ProgressCallback progressCallback) {
    ProgressRegistry.register(url, progressCallback);
  }

  public static void unregister(String url) {
    ProgressRegistry.unregister(url);
  }

  private interface ProgressInterceptorListener {
    void update(HttpUrl url, long bytesRead, long contentLength);
  }

  private static class ProgressResponseBody extends ResponseBody {
    private final HttpUrl url;
    private final ResponseBody body;
    private final ProgressInterceptorListener listener;
    private BufferedSource cachedSource;

    ProgressResponseBody(HttpUrl url, ResponseBody body, ProgressInterceptorListener listener) {
      this.url = url;
      this.body = body;
      this.listener = listener;
    }

    /**
     * Created once, so repeated calls return the same counting stream instead of wrapping again.
     */
    @Override public BufferedSource source() {
      if (null == cachedSource) {
        cachedSource = Okio.buffer(wrapSource(body.source()));
      }
      return cachedSource;
    }

    private Source wrapSource(Source source) {
      return new ForwardingSource(
          source) {
        long bytesRead = 0L;

        @Override public long read(Buffer sink, long byteCount) throws IOException {
          long read = super.read(sink, byteCount);
          long total = body.contentLength();
          // End of stream (-1) sets the count to the full length, so the registry treats the
          // download as finished.
          if (read == -1) {
            bytesRead = total;
          } else {
            bytesRead += read;
          }
          listener.update(url, bytesRead, total);
          return read;
        }
      };
    }

    @Override public long contentLength() {
      return body.contentLength();
    }

    @Override public MediaType contentType() {
      return body.contentType();
    }
  }

  private static class ProgressRegistry implements ProgressInterceptorListener {
    /**
     * Static and synchronized, so all registry instances and threads see one set of callbacks.
     */
    private static final Map<String, ProgressCallback> callbacks =
        Collections.synchronizedMap(new HashMap<String, ProgressCallback>());
    private static final Map<String, Integer> lastPercents =
        Collections.synchronizedMap(new HashMap<String, Integer>());

    static void unregister(String url) {
      callbacks.remove(stripQuery(url));
      lastPercents.remove(stripQuery(url));
    }

    @Override public void update(HttpUrl url, final long bytesRead, final long totalBytes) {
      String stripUrl = stripQuery(url.toString());
      ProgressCallback callback = callbacks.get(stripUrl);
      if (callback == null) {
        return;
      }
      Integer lastPercent = lastPercents.get(stripUrl);
      // A missing stored percent means this is the first update since registering, which makes
      // onStart2 fire once.
      if (lastPercent == null) {
        callback.onStart2();
      }
      // When the count reaches the length, the callback finishes and is dropped; an unknown length
      // of -1 meets this on the first read.
      if (totalBytes <= bytesRead) {
        callback.onFinish();
        unregister(stripUrl);
        return;
      }
      // Truncated percent: 512 of 2048 bytes gives 25, and 2047 of 2048 gives 99.
      int percent = (int) ((float) bytesRead / totalBytes * 100);
      // Only a changed percent is stored and reported, so many small reads within one percent
      // produce a single call.
      if (lastPercent == null || percent != lastPercent) {
        lastPercents.put(stripUrl, percent);
        callback.onProgress(percent);
      }
    }

    static void register(String url, ProgressCallback progressCallback) {
      callbacks.put(stripQuery(url), progressCallback);
    }

    /**
     * 去掉url中的查询参数
     */
    private static String stripQuery(String url) {
      // Keeps everything before the first '?', so path?a=1 gives path; a URL without '?' comes
      // back unchanged.
      return url.split("\\?")[0];
    }
  }

  public interface ProgressCallback {
    public void onStart2();

    public void onProgress(int progress);

    public void onFinish();
  }
}
