// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.event.CurrencyEnum: a bid notice's currency.
package com.alliance.ssp.ad.event;

public enum CurrencyEnum { CNY }
