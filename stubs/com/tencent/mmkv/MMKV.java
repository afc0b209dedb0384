// Stand-in for MMKV (com.tencent.mmkv): its native library is built for Android devices only and
// cannot load under Robolectric. Keeps the values in a properties file under the root directory
// given to initialize(), written on every change, so they outlive a restart.
package com.tencent.mmkv;

import android.content.Context;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
  private static String rootDir;
  private static MMKV defaultInstance;

  private final File file;
  private final Properties values = new Properties();

  private MMKV(File file) {
    this.file = file;
    if (file.exists()) {
      try (InputStream in = new FileInputStream(file)) {
        values.load(in);
      } catch (IOException e) {
        throw new IllegalStateException("MMKV: cannot read " + file, e);
      }
    }
  }

  public static String initialize(Context context, String rootDir) {
    new File(rootDir).mkdirs();
    MMKV.rootDir = rootDir;
    defaultInstance = null;
    return rootDir;
  }

  public static synchronized MMKV defaultMMKV() {
    if (rootDir == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    if (defaultInstance == null) {
      defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
    }
    return defaultInstance;
  }

  public boolean encode(String key, String value) {
    if (value == null) {
      values.remove(key);
    } else {
      values.setProperty(key, value);
    }
    return save();
  }

  public boolean encode(String key, int value) {
    return encode(key, Integer.toString(value));
  }

  public String decodeString(String key, String defaultValue) {
    return values.getProperty(key, defaultValue);
  }

  public int decodeInt(String key, int defaultValue) {
    String value = values.getProperty(key);
    return value == null ? defaultValue : Integer.parseInt(value);
  }

  private synchronized boolean save() {
    try (OutputStream out = new FileOutputStream(file)) {
      values.store(out, null);
      return true;
    } catch (IOException e) {
      return false;
    }
  }
}
