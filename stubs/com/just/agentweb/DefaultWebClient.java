// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb), which no registry here serves: only
// the ways to open links to other apps (see WebViewClient).
package com.just.agentweb;

public final class DefaultWebClient {
  private DefaultWebClient() {}

  /** DERECT: a link to another app opens that app at once, without asking. */
  public enum OpenOtherPageWays { DERECT }
}
