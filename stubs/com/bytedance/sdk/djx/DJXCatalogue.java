// Part of the DJX SDK stand-in (com.bytedance.sdk.djx): the drama catalogue shipped with it as
// djx_catalogue.json (categories in display order, dramas with their category, episode count and
// watch count), read from the class path.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DJXCatalogue {
  final List<String> categories = new ArrayList<>();
  final List<DJXDrama> dramas = new ArrayList<>();

  static DJXCatalogue load() throws IOException, JSONException {
    InputStream in = DJXCatalogue.class.getResourceAsStream("djx_catalogue.json");
    if (in == null) {
      throw new IOException("djx_catalogue.json not on the class path");
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (InputStream s = in) {
      byte[] buf = new byte[8192];
      for (int n; (n = s.read(buf)) > 0; ) {
        out.write(buf, 0, n);
      }
    }
    JSONObject root = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
    DJXCatalogue c = new DJXCatalogue();
    JSONArray cats = root.getJSONArray("categories");
    for (int i = 0; i < cats.length(); i++) {
      c.categories.add(cats.getString(i));
    }
    JSONArray list = root.getJSONArray("dramas");
    for (int i = 0; i < list.length(); i++) {
      JSONObject o = list.getJSONObject(i);
      DJXDrama d = new DJXDrama();
      d.id = o.getLong("id");
      d.title = o.getString("title");
      d.type = o.getString("category");
      d.total = o.getInt("total");
      d.hot = o.getLong("hot");
      c.dramas.add(d);
    }
    return c;
  }

  /** Catalogue order, or most watched first when byHot. */
  List<DJXDrama> byCategory(String category, boolean byHot) {
    List<DJXDrama> out = new ArrayList<>();
    for (DJXDrama d : dramas) {
      if (d.type.equals(category)) {
        out.add(d);
      }
    }
    return byHot ? sortByHot(out) : out;
  }

  List<DJXDrama> recommend() {
    return sortByHot(new ArrayList<>(dramas));
  }

  DJXDrama find(long id) {
    for (DJXDrama d : dramas) {
      if (d.id == id) {
        return d;
      }
    }
    return null;
  }

  private static List<DJXDrama> sortByHot(List<DJXDrama> list) {
    Collections.sort(list, (a, b) -> a.hot != b.hot ? Long.compare(b.hot, a.hot) : Long.compare(a.id, b.id));
    return list;
  }
}
