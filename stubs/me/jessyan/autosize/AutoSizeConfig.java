// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves. From the
// first getInstance() on, each new activity not on the cancel list is scaled: its density
// becomes the screen width (or height) in px over the design width (or height) in dp, between
// the adapt listener's onAdaptBefore and onAdaptAfter.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;
import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSizeConfig {
  private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

  private Application application;
  private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();
  private boolean baseOnWidth = true;
  private int designWidthInDp;
  private int designHeightInDp;
  private int screenWidth;
  private int screenHeight;
  private onAdaptListener onAdaptListener;

  /**
   * First use here calls init with the current application; the real getInstance only returns the
   * instance, and its init runs from the library's content provider.
   */
  public static AutoSizeConfig getInstance() {
    Application application = ActivityThread.currentApplication();
    if (application != null && application != INSTANCE.application) {
      INSTANCE.init(application);
    }
    return INSTANCE;
  }

  private void init(Application application) {
    this.application = application;
    int[] size = ScreenUtils.getScreenSize(application);
    screenWidth = size[0];
    screenHeight = size[1];
    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        adapt(activity);
      }
      @Override public void onActivityStarted(Activity activity) {}
      @Override public void onActivityResumed(Activity activity) {}
      @Override public void onActivityPaused(Activity activity) {}
      @Override public void onActivityStopped(Activity activity) {}
      @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
      @Override public void onActivityDestroyed(Activity activity) {}
    });
  }

  private void adapt(Activity activity) {
    // A design width of 0 silently skips scaling here; the real library requires a positive
    // design_width_in_dp from the manifest.
    if (externalAdaptManager.isCancelAdapt(activity.getClass()) || designWidthInDp == 0) {
      return;
    }
    if (onAdaptListener != null) {
      onAdaptListener.onAdaptBefore(activity, activity);
    }
    float density = baseOnWidth
        ? screenWidth * 1f / designWidthInDp
        : screenHeight * 1f / designHeightInDp;
    // Only these activity metrics change; the real library also rewrites the application's metrics
    // and xdpi.
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    metrics.scaledDensity = density * (metrics.scaledDensity / metrics.density);
    metrics.density = density;
    metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    if (onAdaptListener != null) {
      onAdaptListener.onAdaptAfter(activity, activity);
    }
  }

  public ExternalAdaptManager getExternalAdaptManager() {
    return externalAdaptManager;
  }

  public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
    this.baseOnWidth = baseOnWidth;
    return this;
  }

  public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
    this.designWidthInDp = designWidthInDp;
    return this;
  }

  public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
    this.designHeightInDp = designHeightInDp;
    return this;
  }

  public AutoSizeConfig setScreenWidth(int screenWidth) {
    this.screenWidth = screenWidth;
    return this;
  }

  public AutoSizeConfig setScreenHeight(int screenHeight) {
    this.screenHeight = screenHeight;
    return this;
  }

  public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
    this.onAdaptListener = onAdaptListener;
    return this;
  }
}
