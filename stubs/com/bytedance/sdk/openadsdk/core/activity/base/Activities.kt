// Stand-in for the ByteDance live SDK, which no registry here serves: the activities the app names
// (SkitApplication leaves them out of AutoSize scaling), as plain activities.
package com.bytedance.sdk.openadsdk.core.activity.base

import android.app.Activity

open class TTDelegateActivity : Activity()
open class TTNativePageActivity : Activity()
open class TTVideoScrollWebPageActivity : Activity()
open class TTVideoWebPageActivity : Activity()
open class TTWebPageActivity : Activity()
