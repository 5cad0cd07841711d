/*
 * Wraps an OutputStream and forwards every call to it while keeping a running count of written
 * bytes, which goes to metrics.k after each successful write. close sends the count and a
 * timer.c() value to the metrics object before closing the wrapped stream. Any IOException is
 * recorded through metrics.o and HttpMetricsUtils.reportError, then rethrown.
 */
package app.perf.transport;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.firebase_perf.i0_2;
import com.google.android.gms.internal.firebase_perf.v0_2;

import java.io.IOException;
import java.io.OutputStream;

public final class MetricsOutputStream extends OutputStream {

    private OutputStream stream;
    private i0_2 metrics;
    /**
     * -1 means nothing has been written yet; close sends the count to metrics.k only once a write
     * has changed it.
     */
    private long bytesWritten = -1L;
    private final v0_2 timer;

    public MetricsOutputStream(OutputStream stream, i0_2 metrics, v0_2 timer) {
        this.stream = stream;
        this.metrics = metrics;
        this.timer = timer;
    }

    @Override
    public final void close() throws IOException {
        // The count and the timer.c() value passed to metrics.m are recorded before the wrapped
        // stream is closed, so they are kept even when close throws.
        if (bytesWritten != -1L) {
            metrics.k(bytesWritten);
        }
        metrics.m(timer.c());
        try {
            stream.close();
        } catch (IOException e) {
            metrics.o(timer.c());
            HttpMetricsUtils.reportError(metrics);
            throw e;
        }
    }

    @Override
    public final void flush() throws IOException {
        try {
            // A flush failure is reported like a write failure, but a flush never changes the byte
            // count.
            stream.flush();
        } catch (IOException e) {
            metrics.o(timer.c());
            HttpMetricsUtils.reportError(metrics);
            throw e;
        }
    }

    @Override
    public final void write(int oneByte) throws IOException {
        try {
            stream.write(oneByte);
            bytesWritten += 1;
            metrics.k(bytesWritten);
        } catch (IOException e) {
            metrics.o(timer.c());
            HttpMetricsUtils.reportError(metrics);
            throw e;
        }
    }

    @Override
    public final void write(@NonNull byte[] buffer) throws IOException {
        try {
            stream.write(buffer);
            bytesWritten += buffer.length;
            metrics.k(bytesWritten);
        } catch (IOException e) {
            metrics.o(timer.c());
            HttpMetricsUtils.reportError(metrics);
            throw e;
        }
    }

    @Override
    public final void write(@NonNull byte[] buffer, int offset, int length) throws IOException {
        try {
            stream.write(buffer, offset, length);
            // Adds length rather than buffer.length, because only that slice of the buffer is
            // written.
            bytesWritten += length;
            metrics.k(bytesWritten);
        } catch (IOException e) {
            metrics.o(timer.c());
            HttpMetricsUtils.reportError(metrics);
            throw e;
        }
    }
}
