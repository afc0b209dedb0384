// Stand-in for the AMPS ad mediation SDK's xyz.calretra.amps.AMPSSDK: holds the app context its
// channel adapters use.
package xyz.calretra.amps;

import android.content.Context;

public class AMPSSDK {
  private static Context context;

  public static void init(Context context) {
    AMPSSDK.context = context.getApplicationContext();
  }

  public static Context getContext() {
    return context;
  }
}
