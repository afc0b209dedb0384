// Stand-in for the AMPS ad mediation SDK's xyz.calretra.amps.model.AMPSAdapterModel: what AMPS
// hands a channel adapter for one ad space.
package xyz.calretra.amps.model;

import xyz.calretra.amps.init.AMPSInitAdapterConfig;

public class AMPSAdapterModel {
  private final AMPSInitAdapterConfig initAdapterConfig;
  private final String spaceId;
  private final int expressViewWidth;

  public AMPSAdapterModel(AMPSInitAdapterConfig initAdapterConfig, String spaceId, int expressViewWidth) {
    this.initAdapterConfig = initAdapterConfig;
    this.spaceId = spaceId;
    this.expressViewWidth = expressViewWidth;
  }

  public AMPSInitAdapterConfig getInitAdapterConfig() {
    return initAdapterConfig;
  }

  public String getSpaceId() {
    return spaceId;
  }

  public int getExpressViewWidth() {
    return expressViewWidth;
  }
}
