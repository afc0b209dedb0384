// Stand-in for the ByteDance live SDK, which no registry here serves: the activities the app names
// (SkitApplication leaves them out of AutoSize scaling), as plain activities.
package com.bytedance.android.openliveplugin.stub.activity

import android.app.Activity

open class DouyinAuthorizeActivityLiveProcessProxy : Activity()
open class DouyinAuthorizeActivityProxy : Activity()

open class StubActivity : Activity() {
    open class Activity_Portrait : Activity()
    open class Activity_Portrait2 : Activity()
    open class Activity_Portrait3 : Activity()
    open class Activity_Portrait4 : Activity()
    open class Activity_Portrait5 : Activity()
}
