// Stand-in for TopOn (AnyThink) SDK's com.anythink.core.api.ATShowConfig: options of one show (the
// scenario it counts under).
package com.anythink.core.api;

public class ATShowConfig {
  private final String scenarioId;

  private ATShowConfig(String scenarioId) {
    this.scenarioId = scenarioId;
  }

  public static class Builder {
    private String scenarioId = "";

    public Builder scenarioId(String scenarioId) {
      this.scenarioId = scenarioId;
      return this;
    }

    public ATShowConfig build() {
      return new ATShowConfig(scenarioId);
    }
  }
}
