// Stand-in for the zaltelio ad core's com.zaltelio.fallback.AdLoadTask: one ad request of the
// app. It carries the settings loaders read and what they report back (lists, read by the host).
package com.zaltelio.fallback;

import com.zaltelio.core.utils.error.ErrorInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdLoadTask {
  public static class Settings {
    /** The source family the ids resolve in, e.g. "1". */
    public String flag = "1";
    public final Set<Integer> disabledSources = ConcurrentHashMap.newKeySet();
  }

  public static class Extras {
    public final Map<String, Object> values = new ConcurrentHashMap<>();
  }

  public static class LoadParams {
    public final Extras extras = new Extras();
  }

  public final AdConfig adConfig;
  public final Settings settings = new Settings();
  public final LoadParams loadParams = new LoadParams();
  /** Set by the host once the request is answered; loaders then stop. */
  public volatile boolean finished;

  public final List<AdResponse> loaded = new CopyOnWriteArrayList<>();
  public final List<AdResponse> accepted = new CopyOnWriteArrayList<>();
  public final List<ErrorInfo> failures = new CopyOnWriteArrayList<>();
  /** Reported codes, as "code:placementId". */
  public final List<String> reports = new CopyOnWriteArrayList<>();

  public AdLoadTask(AdConfig adConfig) {
    this.adConfig = adConfig;
  }
}
