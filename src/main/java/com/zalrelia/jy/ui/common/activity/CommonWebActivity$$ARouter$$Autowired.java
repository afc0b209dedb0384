/*
 * Copies launch extras from a CommonWebActivity's intent into its public fields, which the
 * JvmField annotations make reachable from Java. inject casts its argument to CommonWebActivity,
 * so it works only for that activity. Each field's current value is the fallback, so an absent
 * extra keeps the Kotlin default: a launch with only "url" set leaves title as "" and all four
 * flags false.
 */
package com.zalrelia.jy.ui.common.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    ((CommonWebActivity)target).url = ((CommonWebActivity)target).getIntent().getExtras() == null ?
      ((CommonWebActivity)target).url :
      ((CommonWebActivity)target).getIntent().getExtras().getString("url", ((CommonWebActivity)target).url);
    ((CommonWebActivity)target).title = ((CommonWebActivity)target).getIntent().getExtras() == null ?
      ((CommonWebActivity)target).title :
      ((CommonWebActivity)target).getIntent().getExtras().getString("title", ((CommonWebActivity)target).title);
    ((CommonWebActivity)target).hideTitle = ((CommonWebActivity)target).getIntent().getBooleanExtra("hideTitle", ((CommonWebActivity)target).hideTitle);
    ((CommonWebActivity)target).hideTitleBar = ((CommonWebActivity)target).getIntent().getBooleanExtra("hideTitleBar", ((CommonWebActivity)target).hideTitleBar);
    ((CommonWebActivity)target).isImmersive = ((CommonWebActivity)target).getIntent().getBooleanExtra("isImmersive", ((CommonWebActivity)target).isImmersive);
    ((CommonWebActivity)target).showBottomBannerAd = ((CommonWebActivity)target).getIntent().getBooleanExtra("showBottomBannerAd", ((CommonWebActivity)target).showBottomBannerAd);
  }
}
