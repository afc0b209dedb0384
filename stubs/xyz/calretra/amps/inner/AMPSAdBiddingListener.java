// Stand-in for the AMPS ad mediation SDK's xyz.calretra.amps.inner.AMPSAdBiddingListener: AMPS's
// side of a channel adapter's client-side bid.
package xyz.calretra.amps.inner;

import xyz.calretra.amps.common.AMPSError;

public interface AMPSAdBiddingListener {
  void onC2SBiddingSuccess(double ecpm);

  void onC2SBiddingFail(AMPSError error);
}
