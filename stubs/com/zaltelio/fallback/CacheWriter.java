// Stand-in for the zaltelio ad core's com.zaltelio.fallback.CacheWriter: writes a cache map to its
// file as JSON.
package com.zaltelio.fallback;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class CacheWriter {
  public static void write(String path, String name, Map<String, Object> data) throws IOException {
    File file = new File(path);
    if (file.getParentFile() != null) file.getParentFile().mkdirs();
    Files.write(file.toPath(), JsonUtils.toJson(data).getBytes(StandardCharsets.UTF_8));
    AdLog.log("CacheWriter", name + " written, " + data.size() + " entries");
  }
}
