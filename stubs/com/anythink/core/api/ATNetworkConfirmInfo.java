// Stand-in for TopOn (AnyThink) SDK's com.anythink.core.api.ATNetworkConfirmInfo: a network's download
// confirmation, handed to onDownloadConfirm (never sent here: no downloads).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
