// Stand-in for the DJX SDK's widget (com.bytedance.sdk.djx.IDJXWidget): a fragment to host.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
  Fragment getFragment();
}
