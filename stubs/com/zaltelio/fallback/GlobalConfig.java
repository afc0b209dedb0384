// Stand-in for the zaltelio ad core's com.zaltelio.fallback.GlobalConfig: the core's run mode
// (1 takes no ad as accepted).
package com.zaltelio.fallback;

public class GlobalConfig {
  public static volatile int mode;
}
