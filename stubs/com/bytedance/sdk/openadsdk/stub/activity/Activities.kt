// Stand-in for the ByteDance live SDK, which no registry here serves: the activities the app names
// (SkitApplication leaves them out of AutoSize scaling), as plain activities.
package com.bytedance.sdk.openadsdk.stub.activity

import android.app.Activity

open class Stub_Activity : Activity()
open class Stub_SingleTask_Activity : Activity()
open class Stub_SingleTask_Activity_T : Activity()
open class Stub_Standard_Activity : Activity()
open class Stub_Standard_Activity_T : Activity()
open class Stub_Standard_Landscape_Activity : Activity()
open class Stub_Standard_Portrait_Activity : Activity()
