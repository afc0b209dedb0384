// Stand-in for AndroidAutoSize (me.jessyan.autosize.utils): the screen size in px.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {
  private ScreenUtils() {}

  public static int[] getScreenSize(Context context) {
    DisplayMetrics metrics = new DisplayMetrics();
    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
    return new int[] {metrics.widthPixels, metrics.heightPixels};
  }
}
