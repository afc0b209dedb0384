// Stand-in for the zaltelio ad core's com.zaltelio.fallback.AdLoaderConfig: a loader's settings
// (the fallback loader reads none).
package com.zaltelio.fallback;

public class AdLoaderConfig {
}
