// Stand-in for the DJX SDK's start config (com.bytedance.sdk.djx.DJXSdkConfig): the secure key
// that logins are signed with.
package com.bytedance.sdk.djx;

public final class DJXSdkConfig {
  final String secureKey;

  private DJXSdkConfig(Builder b) {
    secureKey = b.secureKey;
  }

  public static final class Builder {
    private String secureKey = "";

    public Builder secureKey(String secureKey) {
      this.secureKey = secureKey;
      return this;
    }

    public DJXSdkConfig build() {
      return new DJXSdkConfig(this);
    }
  }
}
