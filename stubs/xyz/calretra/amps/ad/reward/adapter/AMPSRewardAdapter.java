// Stand-in for the AMPS ad mediation SDK's xyz.calretra.amps.ad.reward.adapter.AMPSRewardAdapter:
// base of a channel's rewarded video adapter, with the video's own events.
package xyz.calretra.amps.ad.reward.adapter;

import java.util.Map;

import xyz.calretra.amps.base.AMPSBaseAdapter;

public abstract class AMPSRewardAdapter extends AMPSBaseAdapter<AMPSRewardVideoAdAdapterListener> {
  public void onRewardVideoCached() {
    if (mAdapterListener != null) mAdapterListener.onRewardVideoCached();
  }

  public void onRewardArrived(boolean verified, int amount, Map<String, Object> extra) {
    if (mAdapterListener != null) mAdapterListener.onRewardArrived(verified, amount, extra);
  }

  public void onVideoComplete() {
    if (mAdapterListener != null) mAdapterListener.onVideoComplete();
  }
}
