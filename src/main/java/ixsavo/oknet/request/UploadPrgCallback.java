package ixsavo.oknet.request;

/**
 * Attached as a request tag; told how many bytes of the request body have been written so far.
 */
public interface UploadPrgCallback {
    void onProgress(long bytesWritten, long contentLength);
}
