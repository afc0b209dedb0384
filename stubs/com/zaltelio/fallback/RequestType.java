// Stand-in for the zaltelio ad core's com.zaltelio.fallback.RequestType: which channel a data
// request goes through.
package com.zaltelio.fallback;

public enum RequestType { REQUESTAD }
