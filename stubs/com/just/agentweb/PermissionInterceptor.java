// Stand-in for AgentWeb's PermissionInterceptor (com.just.agentweb), which no registry here serves.
package com.just.agentweb;

public interface PermissionInterceptor {
  /** true keeps the page from asking for the permissions. */
  boolean intercept(String url, String[] permissions, String action);
}
