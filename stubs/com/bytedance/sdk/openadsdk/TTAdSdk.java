// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.TTAdSdk: init keeps the config, start
// succeeds once init has run (fails with code 4000 before).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
  private static TTAdConfig config;
  private static boolean ready;

  public interface Callback {
    void success();

    void fail(int code, String msg);
  }

  public static boolean init(Context context, TTAdConfig adConfig) {
    config = adConfig;
    return true;
  }

  public static void start(Callback callback) {
    if (config == null) {
      callback.fail(4000, "TTAdSdk.init must run before start");
      return;
    }
    ready = true;
    callback.success();
  }
}
