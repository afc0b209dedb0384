// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.event.AdnTypeEnum: which network won or lost
// against YouTui.
package com.alliance.ssp.ad.event;

public enum AdnTypeEnum { OTHER }
