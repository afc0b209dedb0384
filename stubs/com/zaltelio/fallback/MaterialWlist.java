// Stand-in for the zaltelio ad core's com.zaltelio.fallback.MaterialWlist: the material whitelist
// answer, {"code": 0, "data": {material: value, ...}}.
package com.zaltelio.fallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MaterialWlist {
  public int code;
  public Map<String, Object> data;

  /** Null when there is nothing to read. */
  public static MaterialWlist parse(JSONObject json) {
    if (json == null) return null;
    MaterialWlist wlist = new MaterialWlist();
    wlist.code = json.optInt("code", -1);
    JSONObject data = json.optJSONObject("data");
    if (data != null) {
      wlist.data = new HashMap<>();
      for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
        String key = keys.next();
        wlist.data.put(key, data.isNull(key) ? null : data.opt(key));
      }
    }
    return wlist;
  }
}
