// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb), which no registry here serves: an
// Android WebChromeClient that moves AgentWeb's progress line and hides it when the page is loaded.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class WebChromeClient extends android.webkit.WebChromeClient {
  ProgressBar indicator;

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    if (indicator != null) {
      indicator.setProgress(newProgress);
      indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
  }
}
