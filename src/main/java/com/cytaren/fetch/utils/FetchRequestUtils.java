package com.cytaren.fetch.utils;

import com.cytaren.fetch.callback.FetchDownloadCallback;
import com.cytaren.fetch.request.FetchRequestFile;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Request/response body helpers.
 */
public final class FetchRequestUtils {

    private FetchRequestUtils() {
    }

    /**
     * @return the media type, application/octet-stream when unknown.
     */
    public static MediaType getMediaTypeFor(String contentType) {
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        return type != null ? type : MediaType.parse("application/octet-stream");
    }

    public static RequestBody createRequestBody(FetchRequestFile file) {
        return RequestBody.create(getMediaTypeFor(file.getContentType()), file.getFile());
    }

    /**
     * Wraps a response body so reading it reports download progress to the callback.
     */
    public static ResponseBody create(ResponseBody body, FetchDownloadCallback callback) {
        return new ProgressResponseBody(body, callback);
    }

    private static final class ProgressResponseBody extends ResponseBody {
        private final ResponseBody delegate;
        private final FetchDownloadCallback callback;
        private final long startMillis = System.currentTimeMillis();
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody delegate, FetchDownloadCallback callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(progressSource(delegate.source()));
            }
            return bufferedSource;
        }

        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                long read;
                int lastPercent = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    if (count > 0) {
                        read += count;
                    }
                    long total = contentLength();
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    if (callback != null && (percent != lastPercent || count == -1)) {
                        lastPercent = percent;
                        long seconds = Math.max(1, (System.currentTimeMillis() - startMillis) / 1000);
                        callback.onProgress(count == -1 && total <= 0 ? 100 : percent, read / seconds);
                    }
                    return count;
                }
            };
        }
    }
}
