/*
 * Loads fallback ads for a task. start stores the task and schedules requestFallbackAds after the
 * configured delay. That method stamps the load params, then resolves an ad source for each slot
 * of the fallback group and requests it. Each request passes validation before being loaded on the
 * main thread. Its callback routes results to the base loader's handlers, and cached results are
 * reported and filtered by material status, then either kept in the task's cached sources or
 * destroyed.
 */
package com.zaltelio.fallback;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.utils.BaseUtils;

import java.lang.ref.WeakReference;

/**
 * fallback的广告请求者
 */
public class FallbackAdLoader extends BaseAdLoader {
    private String logTag = "----ubix_in_fallbackControl:";
    /**
     * Held weakly, so a pending delayed request does not keep the context alive; if it has been
     * cleared by request time, requestAdSource does nothing and no callback fires.
     */
    public WeakReference<Context> contextRef;

    public FallbackAdLoader(Context context, AdLoaderConfig config) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * The anonymous callbacks below pass FallbackAdLoader.this here to get the tag.
     */
    public static String getLogTag(FallbackAdLoader loader) {
        return loader.logTag;
    }

    @Override
    public void start(AdLoadTask task) {
        try {
            // The task must be stored before the delayed run, because requestFallbackAds and every
            // callback read this.task; any exception while scheduling is only logged.
            this.task = task;
            //延迟请求兜底广告
            BaseUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestFallbackAds();
                }
            }, task.adConfig.delay);
        } catch (Exception e) {
            AdLog.logError(e);
        }
    }

    /**
     * 执行单个请求
     */
    private void loadFallbackItem(AdConfig.FallbackGroup group, AdSlot item) {

        int origin = resolveOriginType(item.config.adSourceType);
        // With flag "1" and origin type 2 the source type is resolved with "7"; every other
        // combination uses the task's own flag, e.g. flag "1" with origin 1 resolves with "1".
        int sourceTypeEn;
        if (task.settings.flag.equals("1") && origin == 2) {
            sourceTypeEn = resolveSourceType("7", item.config.sourceId);
        } else {
            sourceTypeEn = resolveSourceType(task.settings.flag, item.config.sourceId);
        }
        AdSource source = AdSourceFactory.create(sourceTypeEn);
        // The factory may return null; the null source is still passed on so requestAdSource can
        // report error 400302.
        if (source != null) {
            source.originType = origin;
        }
        requestAdSource(source, item);
    }

    /**
     * 获取单条广告
     */
    private void requestAdSource(AdSource source, final AdSlot slot) {

        if (isFinished(task)) return;

        AdLoadListener callback = new AdLoadListener() {
            @Override
            public void onNoAdError(ErrorInfo errorInfo) {
                // Codes 400301 to 400304 and 500041 are only logged here, not passed to
                // onAdFailed.
                if (!"400301".equals(errorInfo.code) && !"400302".equals(errorInfo.code)
                        && !"400303".equals(errorInfo.code) && !"400304".equals(errorInfo.code)
                        && !"500041".equals(errorInfo.code)) {
                    onAdFailed(task, slot, errorInfo);
                }
                logMessage(logTag, "【requestAdSource】 onNoAdError:" + errorInfo.toString());
            }

            @Override
            public void onAdDataLoaded(AdResponse adResponse) {
                AdLog.log(logTag, logTag + AdLog.text("g4") + adResponse.getBaseAdConfig().config.placementId);
                onAdLoaded(task, adResponse);
            }

            @Override
            public void onAdRenderFail(ErrorInfo errorInfo) {
                logMessage(logTag, "【wfAdSource】 onAdRenderFail: " + errorInfo.msg);
                handleRenderFail(task, slot, errorInfo);
            }

            @Override
            public void onAdCacheSuccess(AdResponse adResponse) {
                AdLog.log(logTag, AdLog.text("g5") + adResponse.getBaseAdConfig().config.placementId +
                        AdLog.text("k8") + adResponse.getBaseAdConfig().config.sourceId);
                handleCacheSuccess(task, slot, adResponse);
                // Only the first matching branch reports, so status 3 reports 500515 even when
                // nativeException is 3. Status 500510 applies to positive statuses other than 3, 6
                // or 7 on non-video material, and 500512 is reported only when no earlier branch
                // matched.
                int checkMaterialStatus = adResponse.checkMaterialStatus;
                //按物料状态上报对应的code
                if (checkMaterialStatus == 3) {
                    reportCode(task, adResponse, "500515");
                } else if (checkMaterialStatus == 6) {
                    reportCode(task, adResponse, "500514");
                } else if (checkMaterialStatus == 7) {
                    reportCode(task, adResponse, "500516");
                } else if (checkMaterialStatus > 0 && !adResponse.isMaterialTypeVideo) {
                    reportCode(task, adResponse, "500510");
                } else if (adResponse.nativeException == 3) {
                    reportCode(task, adResponse, "500512");
                }
                //物料过滤
                checkMaterialStatus = adResponse.checkMaterialStatus;
                // Statuses 1, 2, 3, 4, 6 and 7 stop processing after logging; any other value goes
                // on to the exception checks.
                if (checkMaterialStatus == 1) {
                    logMessage(getLogTag(FallbackAdLoader.this), "【过滤原因】 素材审核中");
                    return;
                }
                if (checkMaterialStatus == 2) {
                    logMessage(getLogTag(FallbackAdLoader.this), "【过滤原因】 开启审核，视频直接过滤");
                    return;
                }
                if (checkMaterialStatus == 3) {
                    logMessage(getLogTag(FallbackAdLoader.this), "【过滤原因】 素材审核接口异常");
                    return;
                }
                if (checkMaterialStatus == 4) {
                    logMessage(getLogTag(FallbackAdLoader.this), "【过滤原因】 审核拒绝 未通过");
                    return;
                }
                if (checkMaterialStatus == 6) {
                    logMessage(getLogTag(FallbackAdLoader.this), "【过滤原因】 try catch 到 Exception");
                    return;
                }
                if (checkMaterialStatus == 7) {
                    logMessage(getLogTag(FallbackAdLoader.this), "【过滤原因】 素材物料有问题");
                    return;
                }
                //底价、异常与渲染方式过滤
                int nativeException = adResponse.nativeException;
                // nativeException values 1, 2 and 3 each end processing; other values continue.
                if (nativeException == 1) {
                    logMessage(getLogTag(FallbackAdLoader.this), "【过滤原因】  信息流被全部底价过滤");
                    return;
                }
                if (nativeException == 2) {
                    logMessage(getLogTag(FallbackAdLoader.this), "【过滤原因】 发生未知异常导致广告被过滤了");
                    return;
                }
                if (nativeException == 3) {
                    logMessage(getLogTag(FallbackAdLoader.this), "【过滤原因】 渲染方式不匹配导致广告被过滤了");
                    return;
                }

                // Acceptance needs status 0 and a mode other than 1. A response with status 5, for
                // example, passes every filter but is not accepted, yet it is still cached below
                // when fallback is enabled.
                if (GlobalConfig.mode != 1 && checkMaterialStatus == 0) {
                    onAdAccepted(task, adResponse);
                }

                // Cached under cacheKeyPrefix plus the placement id; when fallback is disabled the
                // source is released instead.
                if (task.adConfig.fallbackEnabled) {
                    AdLog.log(getLogTag(FallbackAdLoader.this), AdLog.text("g7") + adResponse.checkMaterialStatus);
                    task.adConfig.cachedSources.put(task.adConfig.cacheKeyPrefix + adResponse.getBaseAdConfig().config.placementId, toCachedSource(task, source));
                } else {
                    source.destory();
                }
            }


            @Override
            public void onTimeout() {
            }
        };
        if (null != contextRef.get()) {
            //校验通过后执行请求
            ErrorInfo validationError = validateSlot(slot.config, task);
            // Checks run in a fixed order and the first failure ends the request: slot validation,
            // then whether the source is enabled, then the null source, then an empty placement or
            // app id.
            if (null != validationError) {
                callback.onNoAdError(validationError);
                return;
            }

            if (!isSourceEnabled(task, slot.config)) {
                callback.onNoAdError(new ErrorInfo("400301", "没有接入该广告源"));
                return;
            }
            // 400302 and 400304 go to reportLoadError before the callback, but 400301 does not.
            if (source == null) {
                ErrorInfo errorInfo = new ErrorInfo("400302", "没有接入Adapter");
                reportLoadError(task, slot.config, errorInfo);
                callback.onNoAdError(errorInfo);
                return;
            }
            if (TextUtils.isEmpty(slot.config.placementId) || TextUtils.isEmpty(slot.config.appId)) {
                ErrorInfo errorInfo = new ErrorInfo("400304", "广告位ID或者appid为空");
                reportLoadError(task, slot.config, errorInfo);
                callback.onNoAdError(errorInfo);
                return;
            }

            // Loading is posted to the main thread. The context is read again inside the runnable
            // and may be null by then.
            BaseUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    AdLog.log(getLogTag(FallbackAdLoader.this), AdLog.text("g10") + AdTypeNames.names.nameOf(slot.config.sourceId) + " slotId:" + slot.config.placementId);
                    // The task's load params are copied onto the slot so the source sees them
                    // during innerLoad.
                    slot.loadParams = task.loadParams;
                    //去加载广告
                    source.innerLoad(contextRef.get(), slot, callback);
                }
            });

        }

    }

    public void requestFallbackAds() {
        // Stops if the task is finished or fallback was disabled during the delay.
        if (isFinished(this.task) || !task.adConfig.fallbackEnabled) {
            return;
        }

        logMessage(logTag, "request fallback ad floor.");
        // Records the monotonic elapsedRealtime under "fallBackFloor", marking when the fallback
        // floor began.
        task.loadParams.extras.values.put("fallBackFloor", SystemClock.elapsedRealtime());
        AdConfig.FallbackGroup fallbackGroup = this.task.adConfig.fallbackGroup;
        if (null != fallbackGroup) {
            AdLog.log(logTag, AdLog.text("g2") + fallbackGroup.slots.size());
            // All slots are requested in turn without waiting for results; each request gets its
            // own callback, so results can arrive in any order.
            for (AdSlot item : fallbackGroup.slots) {
                loadFallbackItem(fallbackGroup, item);
            }
        }
    }

}
