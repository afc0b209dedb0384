// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.event.LoseReasonEnum: why a YouTui bid lost.
package com.alliance.ssp.ad.event;

public enum LoseReasonEnum { PRICE_LOW, LOAD_TIMEOUT, NO_SHOWING, OTHER }
