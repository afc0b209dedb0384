/*
 * Wraps an OkHttp call so that upload and download bodies report progress. The callbacks come from
 * the request's tags, and a tag that is absent leaves that side of the call unchanged.
 */
package ixsavo.oknet.request;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        UploadPrgCallback uploadPrgCallback = request.tag(UploadPrgCallback.class);
        // The body is wrapped only when there is both a callback and a body, so requests without a
        // body, such as GETs, pass through as they are.
        if (uploadPrgCallback != null && request.body() != null) {
            request = request.newBuilder().method(
                    request.method(),
                    new RequestProgressBody(request.body(), uploadPrgCallback))
                    .build();
        }
        Response response = chain.proceed(request);
        DownloadPrgCallback downloadPrgCallback = request.tag(DownloadPrgCallback.class);
        if (downloadPrgCallback != null && response.body() != null) {
            return response.newBuilder().body(new ResponseProgressBody(response.body(), downloadPrgCallback)).build();
        } else return response;
    }
}
