// Stand-in for the zaltelio ad core's com.zaltelio.fallback.ErrorInfo2: a failed data request.
package com.zaltelio.fallback;

public class ErrorInfo2 {
  public final String code;
  public final String msg;

  public ErrorInfo2(String code, String msg) {
    this.code = code;
    this.msg = msg;
  }
}
