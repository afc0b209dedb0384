// Stand-in for TopOn (AnyThink) SDK's com.anythink.nativead.api.ATNativePrepareInfo: the views of a
// self-rendered native ad that the app hands to prepare().
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareInfo {
  private View mainImageView;
  private List<View> clickViewList;

  public View getMainImageView() {
    return mainImageView;
  }

  public void setMainImageView(View mainImageView) {
    this.mainImageView = mainImageView;
  }

  public List<View> getClickViewList() {
    return clickViewList;
  }

  public void setClickViewList(List<View> clickViewList) {
    this.clickViewList = clickViewList;
  }
}
