// Stand-in for the AMPS ad mediation SDK's xyz.calretra.amps.init.inter.AMPSChannelInitMediation:
// base of a channel's init, which answers its caller through these two.
package xyz.calretra.amps.init.inter;

import xyz.calretra.amps.common.AMPSError;

public abstract class AMPSChannelInitMediation {
  protected void initSDKSuccess(IAMPSChannelInitCallBack callBack) {
    if (callBack != null) callBack.successCallBack();
  }

  protected void initSDKFail(IAMPSChannelInitCallBack callBack, AMPSError error) {
    if (callBack != null) callBack.failCallBack(error);
  }
}
