// Stand-in for TopOn (AnyThink) SDK's com.anythink.china.api.ATAppDownloadListener: app download
// events of ads; the app only clears it, and this stand-in's ads download nothing.
package com.anythink.china.api;

public interface ATAppDownloadListener {
}
