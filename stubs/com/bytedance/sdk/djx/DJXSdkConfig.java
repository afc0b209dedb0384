// Stand-in for the DJX SDK's start config (com.bytedance.sdk.djx.DJXSdkConfig): debug flag and
// the secure key that logins are signed with.
package com.bytedance.sdk.djx;

public final class DJXSdkConfig {
  final boolean debug;
  final String secureKey;

  private DJXSdkConfig(Builder b) {
    debug = b.debug;
    secureKey = b.secureKey;
  }

  public static final class Builder {
    private boolean debug;
    private String secureKey = "";

    public Builder debug(boolean debug) {
      this.debug = debug;
      return this;
    }

    public Builder secureKey(String secureKey) {
      this.secureKey = secureKey;
      return this;
    }

    public DJXSdkConfig build() {
      return new DJXSdkConfig(this);
    }
  }
}
