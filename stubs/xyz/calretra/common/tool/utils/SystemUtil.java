// Stand-in for the AMPS ad mediation SDK's xyz.calretra.common.tool.utils.SystemUtil.
package xyz.calretra.common.tool.utils;

public class SystemUtil {
  /** Whether the class is on the class path. */
  public static boolean hasSdk(String className) {
    try {
      Class.forName(className);
      return true;
    } catch (Throwable e) {
      return false;
    }
  }
}
