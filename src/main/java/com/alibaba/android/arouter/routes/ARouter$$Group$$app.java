/*
 * Fills ARouter's route table for group "app". Each path maps to a RouteMeta that holds the target
 * activity or provider class, the path and group again, and the type codes of its extras. The last
 * two arguments, priority and extra, have the same values for every route here. ARouter$$Root$$app
 * points group "app" at this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalrelia.jy.common.utils.JsonServiceImpl;
import com.zalrelia.jy.ui.common.activity.CommonWebActivity;
import com.zalrelia.jy.ui.login.activity.AccountLoginActivity;
import com.zalrelia.jy.ui.login.activity.LoginActivity;
import java.util.Map;

/** The routes of group "app": path to activity or service, with the @Autowired extras' types. */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The keys are the names of the extras injected into the page. url and title share one type
    // code and the four flags share another, so a new extra needs an entry here under its exact
    // name.
    atlas.put("/app/home/commonWeb", RouteMeta.build(RouteType.ACTIVITY, CommonWebActivity.class, "/app/home/commonWeb", "app", new java.util.HashMap<String, Integer>() {{put("url", 8); put("title", 8); put("hideTitle", 0); put("hideTitleBar", 0); put("isImmersive", 0); put("showBottomBannerAd", 0);}}, -1, -2147483648));
    atlas.put("/app/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/login", "app", null, -1, -2147483648));
    atlas.put("/app/login/account", RouteMeta.build(RouteType.ACTIVITY, AccountLoginActivity.class, "/app/login/account", "app", null, -1, -2147483648));
    atlas.put("/app/service/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/app/service/json", "app", null, -1, -2147483648));
    atlas.put("/app/home", RouteMeta.build(RouteType.ACTIVITY, com.zalrelia.jy.ui.main.activity.MainActivity.class, "/app/home", "app", null, -1, -2147483648));
    atlas.put("/app/drama/detail", RouteMeta.build(RouteType.ACTIVITY, com.zalrelia.jy.ui.drama.DramaDetailActivity.class, "/app/drama/detail", "app", java.util.Collections.singletonMap("dramaId", 4), -1, -2147483648));
  }
}
