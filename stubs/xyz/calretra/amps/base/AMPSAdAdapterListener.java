// Stand-in for the AMPS ad mediation SDK (xyz.calretra.amps.base): AMPS's side of a channel
// adapter's load and show events, shared by every ad format.
package xyz.calretra.amps.base;

import xyz.calretra.amps.common.AMPSError;

public interface AMPSAdAdapterListener {
  void onAdLoad();

  void onAdFailed(AMPSError error);

  void onAdShow();

  void onAdClicked();

  void onAdDismiss();

  void onAdShowFailed(AMPSError error);
}
