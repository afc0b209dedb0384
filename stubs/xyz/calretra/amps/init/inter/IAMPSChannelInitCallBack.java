// Stand-in for the AMPS ad mediation SDK's xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack.
package xyz.calretra.amps.init.inter;

import xyz.calretra.amps.common.AMPSError;

public interface IAMPSChannelInitCallBack {
  void successCallBack();

  void failCallBack(AMPSError error);
}
