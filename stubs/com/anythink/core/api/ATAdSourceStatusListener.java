// Stand-in for TopOn (AnyThink) SDK's com.anythink.core.api.ATAdSourceStatusListener: per-ad-source
// load events; the app only clears it, and this stand-in has one source, so it has no events.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
}
