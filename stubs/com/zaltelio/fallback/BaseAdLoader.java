// Stand-in for the zaltelio ad core's com.zaltelio.fallback.BaseAdLoader: base of the core's
// loaders. Its helpers resolve and check slots and record results on the task.
package com.zaltelio.fallback;

import com.zaltelio.core.utils.error.ErrorInfo;

public abstract class BaseAdLoader {
  protected AdLoadTask task;

  public abstract void start(AdLoadTask task);

  protected boolean isFinished(AdLoadTask task) {
    return task == null || task.finished;
  }

  protected void logMessage(String tag, String msg) {
    AdLog.log(tag, msg);
  }

  protected int resolveOriginType(int adSourceType) {
    return adSourceType;
  }

  /** The source type the factory knows: flag * 100 + source id, e.g. flag "1", source 5: 105. */
  protected int resolveSourceType(String flag, int sourceId) {
    return Integer.parseInt(flag) * 100 + sourceId;
  }

  protected ErrorInfo validateSlot(AdSlot.SlotConfig config, AdLoadTask task) {
    if (config.adSourceType <= 0) return new ErrorInfo("400303", "invalid ad source type " + config.adSourceType);
    return null;
  }

  protected boolean isSourceEnabled(AdLoadTask task, AdSlot.SlotConfig config) {
    return !task.settings.disabledSources.contains(config.sourceId);
  }

  protected void reportLoadError(AdLoadTask task, AdSlot.SlotConfig config, ErrorInfo errorInfo) {
    task.reports.add(errorInfo.code + ":" + config.placementId);
  }

  protected void reportCode(AdLoadTask task, AdResponse response, String code) {
    task.reports.add(code + ":" + response.getBaseAdConfig().config.placementId);
  }

  protected void onAdFailed(AdLoadTask task, AdSlot slot, ErrorInfo errorInfo) {
    task.failures.add(errorInfo);
  }

  protected void handleRenderFail(AdLoadTask task, AdSlot slot, ErrorInfo errorInfo) {
    task.failures.add(errorInfo);
  }

  protected void onAdLoaded(AdLoadTask task, AdResponse response) {
    task.loaded.add(response);
  }

  protected void handleCacheSuccess(AdLoadTask task, AdSlot slot, AdResponse response) {
    AdLog.log("BaseAdLoader", "cached " + slot.config.placementId);
  }

  protected void onAdAccepted(AdLoadTask task, AdResponse response) {
    task.accepted.add(response);
  }

  protected AdSource toCachedSource(AdLoadTask task, AdSource source) {
    return source;
  }
}
