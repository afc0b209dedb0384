// Stand-in for the zaltelio ad core's com.zaltelio.utils.BaseUtils: main-thread helpers and the
// core's external files folder (none until init hands it a context).
package com.zaltelio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class BaseUtils {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private static Context context;

  public static void init(Context context) {
    BaseUtils.context = context.getApplicationContext();
  }

  public static void postDelayed(Runnable runnable, long delayMs) {
    MAIN.postDelayed(runnable, delayMs);
  }

  public static void runInMainThread(Runnable runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
    else MAIN.post(runnable);
  }

  public static File getExternalDir() {
    return context == null ? null : context.getExternalFilesDir(null);
  }
}
