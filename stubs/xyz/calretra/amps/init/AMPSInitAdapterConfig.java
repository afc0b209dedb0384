// Stand-in for the AMPS ad mediation SDK's xyz.calretra.amps.init.AMPSInitAdapterConfig: a
// channel's init settings.
package xyz.calretra.amps.init;

public class AMPSInitAdapterConfig {
  private final String appId;

  public AMPSInitAdapterConfig(String appId) {
    this.appId = appId;
  }

  public String getAppId() {
    return appId;
  }
}
