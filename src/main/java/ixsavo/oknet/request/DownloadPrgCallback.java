package ixsavo.oknet.request;

/**
 * Attached as a request tag; told how many bytes of the response body have been read so far.
 */
public interface DownloadPrgCallback {
    void onProgress(long bytesRead, long contentLength);
}
