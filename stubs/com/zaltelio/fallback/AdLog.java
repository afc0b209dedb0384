// Stand-in for the zaltelio ad core's com.zaltelio.fallback.AdLog. text() looks up a hidden log
// text in the real core; the stand-in hands back the key it is given and decodes nothing.
package com.zaltelio.fallback;

import android.util.Log;

public class AdLog {
  public static boolean enabled = true;

  public static String text(String key) {
    return key;
  }

  public static void log(String tag, String msg) {
    if (enabled) Log.d(tag, msg);
  }

  public static void logError(Throwable e) {
    Log.e("AdLog", String.valueOf(e), e);
  }
}
