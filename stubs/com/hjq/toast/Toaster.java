// Stand-in for Toaster (com.hjq.toast), which no registry here serves: shows a toast made from the
// layout given to setView (its TextView android:id/message, or the root when that is a TextView)
// at the gravity given to setGravity, on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class Toaster {
  private static Application application;
  private static int layoutId;
  private static int gravity;
  private static int xOffset;
  private static int yOffset;

  private Toaster() {}

  public static void init(Application app) {
    application = app;
  }

  public static void setView(int id) {
    layoutId = id;
  }

  public static void setGravity(int g, int x, int y) {
    gravity = g;
    xOffset = x;
    yOffset = y;
  }

  public static void showLong(int id) {
    showLong(application.getString(id));
  }

  public static void showLong(CharSequence text) {
    new Handler(Looper.getMainLooper()).post(() -> {
      Toast toast = new Toast(application);
      if (layoutId != 0) {
        View view = LayoutInflater.from(application).inflate(layoutId, null);
        TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        message.setText(text);
        toast.setView(view);
      } else {
        toast = Toast.makeText(application, text, Toast.LENGTH_LONG);
      }
      if (gravity != 0) {
        toast.setGravity(gravity, xOffset, yOffset);
      }
      toast.setDuration(Toast.LENGTH_LONG);
      toast.show();
    });
  }
}
