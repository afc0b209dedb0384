// Stand-in for the zaltelio ad core's com.zaltelio.core.utils.error.ErrorInfo: an error code and
// message.
package com.zaltelio.core.utils.error;

public class ErrorInfo {
  public final String code;
  public final String msg;

  public ErrorInfo(String code, String msg) {
    this.code = code;
    this.msg = msg;
  }

  @Override
  public String toString() {
    return "ErrorInfo{code=" + code + ", msg=" + msg + "}";
  }
}
