// Stand-in for the zaltelio ad core's com.zaltelio.fallback.DataRequest: a request to the core's
// server, named by its path.
package com.zaltelio.fallback;

public abstract class DataRequest {
  public abstract String getPath();
}
