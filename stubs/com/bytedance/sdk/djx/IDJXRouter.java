// Stand-in for the DJX SDK's router (com.bytedance.sdk.djx.IDJXRouter): the app logs the user in
// when DJX asks.
package com.bytedance.sdk.djx;

public interface IDJXRouter {
  void onLogin(IDJXService.IDJXCallback<Boolean> callback);
}
