// Stand-in for the zaltelio ad core's com.zaltelio.fallback.MaterialRequest: asks for the material
// whitelist.
package com.zaltelio.fallback;

public class MaterialRequest extends DataRequest {
  @Override
  public String getPath() {
    return "material/wlist";
  }
}
