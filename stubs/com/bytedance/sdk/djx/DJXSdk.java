// Stand-in for the DJX short-drama SDK's entry point (com.bytedance.sdk.djx.DJXSdk), which no
// registry serves. init() takes the config, start() loads the drama catalogue shipped with the
// stand-in (djx_catalogue.json) and, once started, asks the registered router to log the user in.
package com.bytedance.sdk.djx;

import android.content.Context;

public final class DJXSdk {
  private static Context context;
  private static DJXSdkConfig config;
  private static IDJXRouter router;
  private static DJXServiceImpl service;

  private DJXSdk() {}

  public interface StartListener {
    void onStartComplete(boolean success, String message);
  }

  public static void init(Context ctx, DJXSdkConfig cfg) {
    context = ctx.getApplicationContext();
    config = cfg;
  }

  public static void setRouter(IDJXRouter r) {
    router = r;
  }

  /** Loads the catalogue; reports the result, then asks the router to log in. */
  public static void start(StartListener listener) {
    if (config == null) {
      listener.onStartComplete(false, "init() was not called");
      return;
    }
    try {
      service = new DJXServiceImpl(context, config.secureKey, DJXCatalogue.load());
    } catch (Exception e) {
      listener.onStartComplete(false, "catalogue: " + e.getMessage());
      return;
    }
    listener.onStartComplete(true, "ok");
    if (router != null) {
      router.onLogin(new IDJXService.IDJXCallback<Boolean>() {
        @Override public void onSuccess(Boolean data, com.bytedance.sdk.djx.model.DJXOthers others) {}
        @Override public void onError(com.bytedance.sdk.djx.model.DJXError error) {}
      });
    }
  }

  public static boolean isStartSuccess() {
    return service != null;
  }

  /** Null until start() succeeded. */
  public static IDJXService service() {
    return service;
  }

  /** Null until start() succeeded. */
  public static IDJXWidgetFactory factory() {
    return service == null ? null : DJXWidgetFragment.FACTORY;
  }

  static DJXServiceImpl impl() {
    return service;
  }
}
