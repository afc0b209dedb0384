// Stand-in for the ByteDance live SDK, which no registry here serves: the activities the app names
// (SkitApplication leaves them out of AutoSize scaling), as plain activities.
package com.bytedance.sdk.openadsdk.core.component.reward.activity

import android.app.Activity

open class TTRewardVideoActivity : Activity()
open class TTFullScreenVideoActivity : Activity()
open class TTRewardVideoLandscapeActivity : Activity()
open class TTFullScreenVideoLandscapeActivity : Activity()
