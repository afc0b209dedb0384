// Stand-in for TopOn (AnyThink) SDK's com.anythink.nativead.api.ATNativePrepareExInfo: prepare info
// that also names the creative (call to action) click views.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
  private List<View> creativeClickViewList;

  public List<View> getCreativeClickViewList() {
    return creativeClickViewList;
  }

  public void setCreativeClickViewList(List<View> creativeClickViewList) {
    this.creativeClickViewList = creativeClickViewList;
  }
}
