// Stand-in for TopOn (AnyThink) SDK's com.anythink.core.api.ATAdAppInfo: the app a download ad
// promotes.
package com.anythink.core.api;

public interface ATAdAppInfo {
  String getPublisher();

  String getAppVersion();

  String getAppPrivacyUrl();

  String getAppPermissonUrl();

  String getAppName();

  String getDownloadCount();

  long getAppSize();

  String getAppPackageName();
}
