// Stand-in for the zaltelio ad core's com.zaltelio.fallback.ResponseParser: the core's server
// answers in JSON here; null for an empty or unreadable answer.
package com.zaltelio.fallback;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ResponseParser {
  public static JSONObject parse(byte[] data) {
    if (data == null || data.length == 0) return null;
    try {
      return new JSONObject(new String(data, StandardCharsets.UTF_8));
    } catch (Exception e) {
      return null;
    }
  }
}
