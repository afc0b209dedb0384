// Stand-in for the DJX SDK's error (com.bytedance.sdk.djx.model.DJXError): a code and a message.
package com.bytedance.sdk.djx.model;

public class DJXError {
  public static final int NO_NETWORK = 1001;
  public static final int BAD_ARGUMENT = 1002;
  public static final int SIGN_INVALID = 2001;

  public final int code;
  public final String msg;

  public DJXError(int code, String msg) {
    this.code = code;
    this.msg = msg;
  }

  @Override
  public String toString() {
    return "DJXError{code=" + code + ", msg=" + msg + "}";
  }
}
