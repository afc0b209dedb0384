// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.TTAdConfig: the settings the app
// starts CSJ with.
package com.bytedance.sdk.openadsdk;

/**
 * A Builder fills in one config object, each setter writing one field and returning the builder,
 * and build hands back that same object.
 */
public class TTAdConfig {
  private String appId;
  private String appName;
  private int titleBarTheme;
  private boolean allowShowNotify;
  private boolean debug;
  private int[] directDownloadNetworkType;
  private boolean supportMultiProcess;

  public static class Builder {
    private final TTAdConfig config = new TTAdConfig();

    public Builder appId(String appId) {
      config.appId = appId;
      return this;
    }

    public Builder appName(String appName) {
      config.appName = appName;
      return this;
    }

    public Builder titleBarTheme(int theme) {
      config.titleBarTheme = theme;
      return this;
    }

    public Builder allowShowNotify(boolean allow) {
      config.allowShowNotify = allow;
      return this;
    }

    public Builder debug(boolean debug) {
      config.debug = debug;
      return this;
    }

    public Builder directDownloadNetworkType(int... types) {
      config.directDownloadNetworkType = types;
      return this;
    }

    public Builder supportMultiProcess(boolean support) {
      config.supportMultiProcess = support;
      return this;
    }

    public TTAdConfig build() {
      return config;
    }
  }
}
