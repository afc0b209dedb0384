// Stand-in for the DJX SDK's logged-in user (com.bytedance.sdk.djx.model.DJXUser).
package com.bytedance.sdk.djx.model;

public class DJXUser {
  /** The app's own user id the login was signed for. */
  public final String ouid;

  public DJXUser(String ouid) {
    this.ouid = ouid;
  }
}
