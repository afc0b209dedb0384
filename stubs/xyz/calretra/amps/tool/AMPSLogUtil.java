// Stand-in for the AMPS ad mediation SDK's xyz.calretra.amps.tool.AMPSLogUtil.
package xyz.calretra.amps.tool;

import android.util.Log;

public class AMPSLogUtil {
  public static void d(String tag, String msg) {
    Log.d(tag, msg);
  }
}
