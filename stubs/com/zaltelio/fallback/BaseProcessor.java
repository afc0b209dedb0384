// Stand-in for the zaltelio ad core's com.zaltelio.fallback.BaseProcessor: base of the handlers of
// the core's data requests; the core sends createRequest() and hands the answer or the error back.
package com.zaltelio.fallback;

public abstract class BaseProcessor {
  public abstract DataRequest createRequest();

  public abstract void onErrorReceived(ErrorInfo2 error);

  public abstract void onDataReceived(Response2 response) throws Exception;

  public abstract RequestType getRequestType();
}
