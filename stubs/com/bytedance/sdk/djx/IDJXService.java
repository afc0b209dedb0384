// Stand-in for the DJX SDK's content service (com.bytedance.sdk.djx.IDJXService): categories,
// dramas by category and by recommend order, paged; signed logins. Answers come on the main thread.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import java.util.List;
import java.util.Map;

public interface IDJXService {
  interface IDJXCallback<T> {
    void onSuccess(T data, DJXOthers others);

    void onError(DJXError error);
  }

  void requestDramaCategoryList(IDJXCallback<List<String>> callback);

  /** order 0: catalogue order; 1: most watched first. */
  void requestDramaByCategory(String category, int page, int count, int order,
      IDJXCallback<List<DJXDrama>> callback);

  void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<DJXDrama>> callback);

  /** The string to hand to login(): the signed fields and their HMAC-SHA256 under secret. */
  String getSignString(String secret, String nonce, long timestamp, Map<String, String> params);

  /** Logs in when the sign string's signature checks out under the configured secure key. */
  void login(String signString, IDJXCallback<DJXUser> callback);
}
