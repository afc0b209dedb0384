// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: puts an Android WebView
// with a thin progress line over it into the parent given, with the clients given, loads the url,
// goes back in the page history and passes pause, resume and destroy on to the web view.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {
  /** Only STRICT_CHECK: it guards JavaScript interfaces on Android before 4.2, so it changes nothing here. */
  public enum SecurityType { STRICT_CHECK }

  public interface WebCreator {
    WebView getWebView();
  }

  public interface WebLifeCycle {
    void onPause();

    void onResume();

    void onDestroy();
  }

  private final WebView webView;

  private AgentWeb(WebView webView) {
    this.webView = webView;
  }

  public static AgentBuilder with(Activity activity) {
    return new AgentBuilder(activity);
  }

  public WebCreator getWebCreator() {
    return () -> webView;
  }

  /** Goes one page back when the history has one; false when there is none. */
  public boolean back() {
    if (!webView.canGoBack()) {
      return false;
    }
    webView.goBack();
    return true;
  }

  /** The back key goes back in the page history; true when that happened. */
  public boolean handleKeyEvent(int keyCode, KeyEvent event) {
    return keyCode == KeyEvent.KEYCODE_BACK && back();
  }

  public WebLifeCycle getWebLifeCycle() {
    return new WebLifeCycle() {
      @Override
      public void onPause() {
        webView.onPause();
      }

      @Override
      public void onResume() {
        webView.onResume();
      }

      @Override
      public void onDestroy() {
        webView.stopLoading();
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
          parent.removeView(webView);
        }
        webView.destroy();
      }
    };
  }

  public static final class AgentBuilder {
    private final Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private int indicatorColor = -1;
    private int indicatorHeightDp;
    private WebChromeClient chromeClient = new WebChromeClient();
    private WebViewClient viewClient = new WebViewClient();
    private WebView webView;
    private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    private boolean interceptUnknownUrl;

    AgentBuilder(Activity activity) {
      this.activity = activity;
    }

    public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
      this.parent = parent;
      this.layoutParams = layoutParams;
      return this;
    }

    /** color -1 keeps the theme's color; height in dp. */
    public AgentBuilder useDefaultIndicator(int color, int heightDp) {
      indicatorColor = color;
      indicatorHeightDp = heightDp;
      return this;
    }

    public AgentBuilder setWebChromeClient(WebChromeClient client) {
      chromeClient = client;
      return this;
    }

    public AgentBuilder setWebViewClient(WebViewClient client) {
      viewClient = client;
      return this;
    }

    public AgentBuilder setSecurityType(SecurityType type) {
      return this;
    }

    /** The web view to show; null makes a new one. */
    public AgentBuilder setWebLayout(WebView webView) {
      this.webView = webView;
      return this;
    }

    public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
      openOtherPageWays = ways;
      return this;
    }

    /** Links the web view can't load are not handed to it. */
    public AgentBuilder interceptUnkownUrl() {
      interceptUnknownUrl = true;
      return this;
    }

    public PreAgentWeb createAgentWeb() {
      WebView view = webView != null ? webView : new WebView(activity);
      FrameLayout frame = new FrameLayout(activity);
      frame.addView(view, new FrameLayout.LayoutParams(-1, -1));
      if (indicatorHeightDp > 0) {
        ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        if (indicatorColor != -1) {
          indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
        }
        int height = Math.round(indicatorHeightDp * activity.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        chromeClient.indicator = indicator;
      }
      viewClient.openOtherPageWays = openOtherPageWays;
      viewClient.interceptUnknownUrl = interceptUnknownUrl;
      view.setWebViewClient(viewClient);
      view.setWebChromeClient(chromeClient);
      if (parent != null) {
        parent.addView(frame, layoutParams);
      }
      return new PreAgentWeb(new AgentWeb(view));
    }
  }

  public static final class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
      this.agentWeb = agentWeb;
    }

    /** Turns on what web pages expect: JavaScript and DOM storage. */
    public PreAgentWeb ready() {
      WebSettings settings = agentWeb.webView.getSettings();
      settings.setJavaScriptEnabled(true);
      settings.setDomStorageEnabled(true);
      return this;
    }

    public AgentWeb go(String url) {
      agentWeb.webView.loadUrl(url);
      return agentWeb;
    }
  }
}
