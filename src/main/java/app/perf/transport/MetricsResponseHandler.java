/*
 * Wraps an Apache ResponseHandler: on each response it records a timer.c() value, the status code,
 * and, when HttpMetricsUtils can supply them, the content length and content type. It then calls
 * metrics.f and hands the response to the delegate.
 */
package app.perf.transport;

import com.google.android.gms.internal.firebase_perf.i0_2;
import com.google.android.gms.internal.firebase_perf.v0_2;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import java.io.IOException;

public final class MetricsResponseHandler<T> implements ResponseHandler<T> {

    private final i0_2 metrics;
    private final ResponseHandler<? extends T> delegate;
    private final v0_2 timer;

    public MetricsResponseHandler(ResponseHandler<? extends T> delegate, v0_2 timer, i0_2 metrics) {
        this.delegate = delegate;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public final T handleResponse(final HttpResponse response) throws IOException {
        metrics.o(timer.c());
        metrics.g(response.getStatusLine().getStatusCode());
        Long bytes = HttpMetricsUtils.getContentLength(response);
        if (bytes != null) {
            metrics.p(bytes);
        }
        String contentType = HttpMetricsUtils.getContentType(response);
        if (contentType != null) {
            metrics.j(contentType);
        }
        // metrics.f runs before the delegate, so an exception thrown by the delegate is not
        // reflected in these metrics.
        metrics.f();
        return delegate.handleResponse(response);
    }
}
