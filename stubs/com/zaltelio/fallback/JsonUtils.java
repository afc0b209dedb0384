// Stand-in for the zaltelio ad core's com.zaltelio.fallback.JsonUtils.
package com.zaltelio.fallback;

import com.google.gson.Gson;

public class JsonUtils {
  private static final Gson GSON = new Gson();

  public static String toJson(Object value) {
    return GSON.toJson(value);
  }
}
