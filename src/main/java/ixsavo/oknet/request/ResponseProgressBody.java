/*
 * Decorates an OkHttp ResponseBody so that reading it reports progress. The content type and
 * length pass straight through, and source() wraps the body's source in a counting Okio
 * ForwardingSource. Each read that returns data adds to a running total and calls the
 * DownloadPrgCallback with it and contentLength().
 */
package ixsavo.oknet.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reads the wrapped body and reports each chunk read to the callback.
 */
public class ResponseProgressBody extends ResponseBody {
    private final ResponseBody body;
    private final DownloadPrgCallback callback;
    private BufferedSource source;

    public ResponseProgressBody(ResponseBody body, DownloadPrgCallback callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller shares one buffered source and one running total;
        // wrapping again would restart the count at zero.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                private long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // -1 marks the end of the stream; it is neither added nor reported.
                    if (n != -1) {
                        read += n;
                        callback.onProgress(read, contentLength());
                    }
                    return n;
                }
            });
        }
        return source;
    }
}
