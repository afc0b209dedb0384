// Stand-in for AgentWeb's WebViewClient (com.just.agentweb), which no registry here serves: an
// Android WebViewClient that loads http(s) links in the web view and, as AgentWeb was set up, opens
// other links (tel:, weixin:, ...) in the app that takes them.
package com.just.agentweb;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
  DefaultWebClient.OpenOtherPageWays openOtherPageWays;
  boolean interceptUnknownUrl;

  /** Throws ActivityNotFoundException when no app takes a link that is opened directly. */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    Uri uri = request.getUrl();
    String scheme = uri.getScheme();
    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
      return false;
    }
    if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.DERECT) {
      view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
      return true;
    }
    return interceptUnknownUrl;
  }
}
