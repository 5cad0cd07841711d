/*
 * Wraps an InputStream, forwards every call to it, and reports progress to the i0_2 object passed
 * in. Each read or skip adds to a running byte count that goes to metrics.p. The first read that
 * returns -1 sends the timer.c() value to metrics.o and then calls metrics.f. Any IOException is
 * recorded the same way by every method that can throw it. close finishes the record with
 * whichever of the count, start time and end time are set.
 */
package app.perf.transport;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.firebase_perf.i0_2;
import com.google.android.gms.internal.firebase_perf.v0_2;

import java.io.IOException;
import java.io.InputStream;

public final class MetricsInputStream extends InputStream {

    private final i0_2 metrics;

    private final InputStream stream;

    private final v0_2 timer;

    /**
     * -1 marks a counter or time as not yet set; close forwards bytesRead and startTime only when
     * they hold something else.
     */
    private long bytesRead = -1L;

    /**
     * startTime is filled from metrics.d() in the constructor, so the startTime == -1 checks in
     * the read and skip methods only take effect when d() returned -1.
     */
    private long startTime = -1L;
    private long endTime = -1L;

    public MetricsInputStream(InputStream stream, i0_2 metrics, v0_2 timer) {
        this.timer = timer;
        this.stream = stream;
        this.metrics = metrics;
        startTime = metrics.d();
    }

    @Override
    public final int available() throws IOException {
        try {
            return stream.available();
        } catch (IOException e) {
            // Each IOException from the wrapped stream takes the same path: the timer.c() value
            // goes to metrics.o, the metrics object is handed to HttpMetricsUtils.reportError, and
            // the original exception is rethrown unchanged.
            metrics.o(timer.c());
            HttpMetricsUtils.reportError(metrics);
            throw e;
        }
    }

    @Override
    public final void close() throws IOException {
        // The time is taken before closing but kept only when no end-of-stream read has set
        // endTime already, so a stream read to its end keeps the time of that final read.
        long timeMicros = timer.c();
        if (endTime == -1L) {
            endTime = timeMicros;
        }
        try {
            stream.close();
            if (bytesRead != -1L) {
                metrics.p(bytesRead);
            }
            if (startTime != -1L) {
                metrics.n(startTime);
            }
            // metrics.o and metrics.f run on every successful close, even when an earlier
            // end-of-stream read already called them.
            metrics.o(endTime);
            metrics.f();
        } catch (IOException e) {
            metrics.o(timer.c());
            HttpMetricsUtils.reportError(metrics);
            throw e;
        }
    }

    @Override
    public final int read() throws IOException {
        try {
            int result = stream.read();
            long timeMicros = timer.c();
            if (startTime == -1L) {
                startTime = timeMicros;
            }
            // Only the first -1 result records an end time; after that endTime stays fixed, and
            // close reuses it.
            if (result == -1 && endTime == -1L) {
                endTime = timeMicros;
                metrics.o(endTime);
                metrics.f();
            } else {
                bytesRead += 1l;
                metrics.p(bytesRead);
            }
            return result;
        } catch (IOException e) {
            metrics.o(timer.c());
            HttpMetricsUtils.reportError(metrics);
            throw e;
        }
    }

    @Override
    public final void reset() throws IOException {
        try {
            // reset leaves bytesRead unchanged, so bytes read again after a reset are added to the
            // count again.
            stream.reset();
        } catch (IOException e) {
            metrics.o(timer.c());
            HttpMetricsUtils.reportError(metrics);
            throw e;
        }
    }

    @Override
    public final long skip(long bytesSkipped) throws IOException {
        try {
            long skipped = stream.skip(bytesSkipped);
            long timeMicros = timer.c();
            if (startTime == -1L) {
                startTime = timeMicros;
            }
            if (skipped == -1 && endTime == -1L) {
                endTime = timeMicros;
                metrics.o(endTime);
            } else {
                // Skipped bytes go into the same counter as read bytes. Unlike the read methods,
                // the end branch here never calls metrics.f.
                bytesRead += skipped;
                metrics.p(bytesRead);
            }
            return skipped;
        } catch (IOException e) {
            metrics.o(timer.c());
            HttpMetricsUtils.reportError(metrics);
            throw e;
        }
    }

    @Override
    public final int read(@NonNull byte[] b, int offset, int length) throws IOException {
        try {
            int result = stream.read(b, offset, length);
            long timeMicros = timer.c();
            if (startTime == -1) {
                startTime = timeMicros;
            }
            if (result == -1 && endTime == -1L) {
                endTime = timeMicros;
                metrics.o(endTime);
                metrics.f();
            } else {
                // result is the number of bytes placed into b for this call, so the counter grows
                // by what was actually read rather than by length.
                bytesRead += result;
                metrics.p(bytesRead);
            }
            return result;
        } catch (IOException e) {
            metrics.o(timer.c());
            HttpMetricsUtils.reportError(metrics);
            throw e;
        }
    }

    @Override
    public final int read(@NonNull byte[] b) throws IOException {
        try {
            int result = stream.read(b);
            long timeMicros = timer.c();
            if (startTime == -1L) {
                startTime = timeMicros;
            }
            if (result == -1 && endTime == -1) {
                endTime = timeMicros;
                metrics.o(endTime);
                metrics.f();
            } else {
                bytesRead += result;
                metrics.p(bytesRead);
            }
            return result;
        } catch (IOException e) {
            metrics.o(timer.c());
            HttpMetricsUtils.reportError(metrics);
            throw e;
        }
    }

    @Override
    public final void mark(int readlimit) {
        // mark cannot throw IOException, so it and markSupported only delegate and record nothing.
        stream.mark(readlimit);
    }

    @Override
    public final boolean markSupported() {
        return stream.markSupported();
    }
}
