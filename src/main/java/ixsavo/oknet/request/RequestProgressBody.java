/*
 * Decorates an OkHttp RequestBody: the content type and length pass straight through, and writeTo
 * puts a counting Okio ForwardingSink between the wrapped body and the real sink. Every write that
 * passes adds to a running total, which goes to the UploadPrgCallback.
 */
package ixsavo.oknet.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Writes the wrapped body and reports each chunk written to the callback.
 */
public class RequestProgressBody extends RequestBody {
    private final RequestBody body;
    private final UploadPrgCallback callback;

    public RequestProgressBody(RequestBody body, UploadPrgCallback callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing; OkHttp's -1 for an unknown length reaches the callback as is.
        long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The total grows only after super.write returns, so a write that throws is not
                // counted.
                super.write(source, byteCount);
                written += byteCount;
                callback.onProgress(written, total);
            }
        });
        body.writeTo(counting);
        // Pushes what the buffer still holds through the counting sink; without it the last bytes
        // would be neither written nor reported.
        counting.flush();
    }
}
