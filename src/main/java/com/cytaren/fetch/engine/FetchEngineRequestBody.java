package com.cytaren.fetch.engine;

import com.cytaren.fetch.view.FetchProgressImpl;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Request body wrapper that reports upload progress.
 */
public class FetchEngineRequestBody extends RequestBody {

    private final RequestBody mDelegate;
    private final FetchProgressImpl mProgress;
    private long mStartMillis;

    public FetchEngineRequestBody(RequestBody delegate, FetchProgressImpl progress) {
        this.mDelegate = delegate;
        this.mProgress = progress;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        mStartMillis = System.currentTimeMillis();
        final long total = contentLength();
        CountingSink countingSink = new CountingSink(sink, total);
        BufferedSink buffered = Okio.buffer(countingSink);
        mDelegate.writeTo(buffered);
        buffered.flush();
    }

    private final class CountingSink extends ForwardingSink {
        private final long total;
        private long written;

        CountingSink(Sink delegate, long total) {
            super(delegate);
            this.total = total;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            written += byteCount;
            if (mProgress != null) {
                long seconds = Math.max(1, (System.currentTimeMillis() - mStartMillis) / 1000);
                int percent = total > 0 ? (int) (written * 100 / total) : 0;
                mProgress.updateProgress(percent, written / seconds, total > 0 && written >= total);
            }
        }
    }
}
