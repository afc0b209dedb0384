// Stand-in for the AMPS ad mediation SDK's xyz.calretra.amps.base.AMPSBidResult: the auction's
// outcome as told to a channel adapter.
package xyz.calretra.amps.base;

public class AMPSBidResult {
  private final int ecpm;

  public AMPSBidResult(int ecpm) {
    this.ecpm = ecpm;
  }

  /** The winning price, in cents. */
  public int getEcpm() {
    return ecpm;
  }
}
