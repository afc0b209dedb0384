// Stand-in for the AMPS ad mediation SDK (xyz.calretra.amps.base): the base of every channel
// adapter. startBid (client-side bidding) or loadNetworkAd takes the space's settings and the
// host's listener; the on* calls pass the channel's events on. A failure goes to the load listener
// once loadNetworkAd has handed one over, before that to the bidding listener.
package xyz.calretra.amps.base;

import android.content.Context;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public abstract class AMPSBaseAdapter<L extends AMPSAdAdapterListener> {
  protected boolean isBidding;
  protected AMPSInitAdapterConfig mInitAdapterConfig;
  protected String mSpaceId;
  protected int expressViewWidth;
  protected L mAdapterListener;
  protected AMPSAdBiddingListener mBiddingListener;

  private void take(AMPSAdapterModel model) {
    mInitAdapterConfig = model.getInitAdapterConfig();
    mSpaceId = model.getSpaceId();
    expressViewWidth = model.getExpressViewWidth();
  }

  public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, L adapterListener) {
    take(adapterModel);
    mAdapterListener = adapterListener;
  }

  public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
    take(adapterModel);
    isBidding = true;
    mBiddingListener = biddingListener;
  }

  public void onC2SBiddingSuccess(double ecpm) {
    if (mBiddingListener != null) mBiddingListener.onC2SBiddingSuccess(ecpm);
  }

  public void onAdLoad() {
    if (mAdapterListener != null) mAdapterListener.onAdLoad();
  }

  public void onAdFailed(String code, String message) {
    AMPSError error = new AMPSError(code, message);
    if (mAdapterListener != null) mAdapterListener.onAdFailed(error);
    else if (mBiddingListener != null) mBiddingListener.onC2SBiddingFail(error);
  }

  public void onAdShow() {
    if (mAdapterListener != null) mAdapterListener.onAdShow();
  }

  public void onAdClicked() {
    if (mAdapterListener != null) mAdapterListener.onAdClicked();
  }

  public void onAdDismiss() {
    if (mAdapterListener != null) mAdapterListener.onAdDismiss();
  }

  public void onAdShowFailed(String code, String message) {
    if (mAdapterListener != null) mAdapterListener.onAdShowFailed(new AMPSError(code, message));
  }

  public void sendWinNotice(AMPSBidResult bidResult) {
    AMPSLogUtil.d("amps_log_tag", mSpaceId + " won" + (bidResult == null ? "" : " at " + bidResult.getEcpm()));
  }

  public void sendLossNotice(AMPSBidResult bidResult) {
    AMPSLogUtil.d("amps_log_tag", mSpaceId + " lost" + (bidResult == null ? "" : " to " + bidResult.getEcpm()));
  }

  public void destroy() {
    AMPSLogUtil.d("amps_log_tag", mSpaceId + " destroyed");
  }
}
