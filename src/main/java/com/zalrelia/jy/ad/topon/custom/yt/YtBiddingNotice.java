/*
 * Adapts a YouTui ad's eCPM to TopOn's client-side bidding callbacks. An adapter builds one
 * instance per loaded ad with its price, calls startBid to hand TopOn a success result tied to a
 * random token, and TopOn later calls back with the win or loss outcome. Those outcomes are
 * forwarded to the wrapped YouTui ad, if there is one, with prices cut to whole units and a loss
 * reason mapped from TopOn's code.
 */
package com.zalrelia.jy.ad.topon.custom.yt;

import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;

import java.util.Map;
import java.util.UUID;

public class YtBiddingNotice implements ATBiddingNotice {
    private final double bidPrice;
    private final SAAllianceAd mAd;
    /**
     * A fresh random UUID per instance, so each bid result carries its own token.
     */
    public String token = UUID.randomUUID().toString();

    public YtBiddingNotice(SAAllianceAd mAd, double bidPrice) {
        this.mAd = mAd;
        this.bidPrice = bidPrice;
    }

    public ATBiddingResult startBid() {
        // Passes this object as the notice, so TopOn sends the win or loss for this bid back to
        // the same instance and its wrapped ad.
        return ATBiddingResult.success(bidPrice, token, this, getNoticePriceCurrency());
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // The bid price is declared to TopOn in RMB cents.
        return ATAdConst.CURRENCY.RMB_CENT;
    }

    @Override
    public void notifyBidDisplay(boolean isWinner, double displayPrice) {
    }

    /**
     * @param costPrice   竞胜价格，单位：分
     * @param secondPrice 次高出价
     * @param adInfo      通用信息
     */
    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> adInfo) {
        Log.e("YtBiddingNotice", "----notifyBidWin costPrice：" + costPrice + ", secondPrice: " + secondPrice);
        if (mAd != null) {
            // The double is cast to int, so any fraction is dropped: a cost price of 123.9 is
            // reported as 123.
            mAd.notifyBiddingWin((int) costPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, null);
        }
    }

    /**
     * @param lossCode     竞败原因码
     * @param winRealPrice 竞胜出价，单位：分
     * @param adInfo       通用信息
     */
    @Override
    public void notifyBidLoss(String lossCode, double winRealPrice, Map<String, Object> adInfo) {
        Log.w("YtBiddingNotice", "----notifyBidLoss lossCode：" + lossCode + ", winPrice: " + winRealPrice);
        if (mAd != null) {
            // TopOn's loss code picks the reason: a bid timeout, a lower price, or any other loss.
            LoseReasonEnum reason = LoseReasonEnum.OTHER;
            if (ATAdConst.BIDDING_TYPE.BIDDING_LOSS_WITH_BIDDING_TIMEOUT.equals(lossCode)) {
                reason = LoseReasonEnum.LOAD_TIMEOUT;
            } else if (ATAdConst.BIDDING_TYPE.BIDDING_LOSS_WITH_LOW_PRICE_IN_HB.equals(lossCode)
                    || ATAdConst.BIDDING_TYPE.BIDDING_LOSS_WITH_LOW_PRICE_IN_NORMAL.equals(lossCode)) {
                reason = LoseReasonEnum.PRICE_LOW;
            }
            // The winning price is cut to an int in the same way, and the mapped reason is sent
            // along with it.
            mAd.notifyBiddingLose((int) winRealPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, reason, null);
        }
    }
}
