// Stand-in for the zaltelio ad core's com.zaltelio.fallback.Response2: a data request's answer.
package com.zaltelio.fallback;

public class Response2 {
  private final byte[] data;

  public Response2(byte[] data) {
    this.data = data;
  }

  public byte[] getData() {
    return data;
  }
}
