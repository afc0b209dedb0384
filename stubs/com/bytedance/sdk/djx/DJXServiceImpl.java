// Part of the DJX SDK stand-in (com.bytedance.sdk.djx): the content service over the catalogue.
// Like the real service it fails without a network, answers on the main thread, and logs in only
// with a sign string whose HMAC-SHA256 matches under the configured secure key.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class DJXServiceImpl implements IDJXService {
  private static final String SIGN = "&sign=";

  final DJXCatalogue catalogue;
  private final Context context;
  private final String secureKey;
  private final Handler main = new Handler(Looper.getMainLooper());

  DJXServiceImpl(Context context, String secureKey, DJXCatalogue catalogue) {
    this.context = context;
    this.secureKey = secureKey;
    this.catalogue = catalogue;
  }

  @Override
  public void requestDramaCategoryList(IDJXCallback<List<String>> callback) {
    if (online(callback)) {
      List<String> list = new ArrayList<>(catalogue.categories);
      main.post(() -> callback.onSuccess(list, new DJXOthers(list.size())));
    }
  }

  @Override
  public void requestDramaByCategory(String category, int page, int count, int order,
      IDJXCallback<List<DJXDrama>> callback) {
    answerPage(catalogue.byCategory(category, order == 1), page, count, callback);
  }

  @Override
  public void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
    answerPage(catalogue.recommend(), page, count, callback);
  }

  private void answerPage(List<DJXDrama> all, int page, int count, IDJXCallback<List<DJXDrama>> callback) {
    if (page < 1 || count < 1) {
      fail(callback, new DJXError(DJXError.BAD_ARGUMENT, "page and count start at 1"));
      return;
    }
    if (online(callback)) {
      int from = Math.min((page - 1) * count, all.size());
      List<DJXDrama> slice = new ArrayList<>(all.subList(from, Math.min(from + count, all.size())));
      main.post(() -> callback.onSuccess(slice, new DJXOthers(all.size())));
    }
  }

  @Override
  public String getSignString(String secret, String nonce, long timestamp, Map<String, String> params) {
    StringBuilder fields = new StringBuilder("nonce=").append(encode(nonce))
        .append("&timestamp=").append(timestamp);
    for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
      fields.append('&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
    }
    return fields + SIGN + hmac(secret, fields.toString());
  }

  @Override
  public void login(String signString, IDJXCallback<DJXUser> callback) {
    int at = signString == null ? -1 : signString.lastIndexOf(SIGN);
    if (at < 0 || secureKey.isEmpty() || !MessageDigest.isEqual(hmac(secureKey, signString.substring(0, at)).getBytes(),
        signString.substring(at + SIGN.length()).getBytes())) {
      fail(callback, new DJXError(DJXError.SIGN_INVALID, "signature does not match"));
      return;
    }
    String ouid = null;
    for (String item : signString.substring(0, at).split("&")) {
      if (item.startsWith("ouid=")) {
        ouid = URLDecoder.decode(item.substring(5), StandardCharsets.UTF_8);
      }
    }
    if (ouid == null) {
      fail(callback, new DJXError(DJXError.BAD_ARGUMENT, "no ouid signed"));
    } else if (online(callback)) {
      DJXUser u = new DJXUser(ouid);
      main.post(() -> callback.onSuccess(u, null));
    }
  }

  private boolean online(IDJXCallback<?> callback) {
    ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    if (info != null && info.isConnected()) {
      return true;
    }
    fail(callback, new DJXError(DJXError.NO_NETWORK, "no network"));
    return false;
  }

  private void fail(IDJXCallback<?> callback, DJXError error) {
    main.post(() -> callback.onError(error));
  }

  private static String encode(String s) {
    return URLEncoder.encode(s, StandardCharsets.UTF_8);
  }

  private static String hmac(String key, String data) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
      StringBuilder hex = new StringBuilder();
      for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
