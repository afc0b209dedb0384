// Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb), which no registry here serves: writes
// and clears the web views' cookies through Android's CookieManager.
package com.just.agentweb;

import android.webkit.CookieManager;

public final class AgentWebConfig {
  private AgentWebConfig() {}

  /** cookie is one "name=value[; attributes]" for url. */
  public static void syncCookie(String url, String cookie) {
    CookieManager manager = CookieManager.getInstance();
    manager.setCookie(url, cookie);
    manager.flush();
  }

  public static void removeAllCookies() {
    CookieManager manager = CookieManager.getInstance();
    manager.removeAllCookies(null);
    manager.flush();
  }
}
