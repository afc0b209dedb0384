/*
 * Handles the material whitelist fetch: it supplies the request, parses the returned bytes into a
 * MaterialWlist, and on success replaces the shared MaterialCache.data map on a pool thread before
 * writing it to a file in the external directory. Parse failures go to onErrorReceived, which only
 * logs.
 */
package com.zaltelio.fallback;

import com.zaltelio.utils.BaseUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 素材资源白名单
 */
public class MaterialWlistProcessor extends BaseProcessor {
    @Override
    public DataRequest createRequest() {
        return new MaterialRequest();
    }

    @Override
    public void onErrorReceived(ErrorInfo2 error) {
        AdLog.log("------MaterialWlistProcessor", "onErrorReceived 失败" + error.msg);
    }

    @Override
    public void onDataReceived(Response2 response) throws Exception {
        byte[] resp = response.getData();

        // A null result means the bytes could not be parsed; that path reports error -9008.
        MaterialWlist result = MaterialWlist.parse(ResponseParser.parse(resp));
        if (result != null) {
            if (AdLog.enabled) {
                AdLog.log("------MaterialWlistProcessor", "onDataReceived 000 " + JsonUtils.toJson(result));
            }
            // A non-zero code, or code 0 with null data, is dropped silently, with no log or error
            // callback.
            if (result.code == 0 && result.data != null) {
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Map data = result.data;
                            if (data != null) {
                                // The cache is replaced by a new map, not edited in place.
                                MaterialCache.data = new ConcurrentHashMap<>(data);
                                // Without an external directory the file write is skipped, but the
                                // in-memory cache is still updated.
                                if (BaseUtils.getExternalDir() != null) {
                                    CacheWriter.write(BaseUtils.getExternalDir().getPath() + File.separator + MaterialCache.fileName, MaterialCache.fileName, MaterialCache.data);
                                }
                            } else {
                                onErrorReceived(new ErrorInfo2("-9008", "pb 解析失败！"));
                            }
                        } catch (Exception e) {
                            // Exceptions on the pool thread are only logged, never passed to
                            // onErrorReceived.
                            AdLog.log("------MaterialWlistProcessor", "onDataReceived Exception " + e.getMessage());
                        }
                    }
                });
            }
        } else {
            AdLog.log("------MaterialWlistProcessor", "onDataReceived 失败");
            onErrorReceived(new ErrorInfo2("-9008", "pb 解析失败！"));
        }
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.REQUESTAD;
    }
}
