// Stand-in for the CSJ ad SDK's download library (com.ss.android), which no registry here serves: the activities the app names
// (SkitApplication leaves them out of AutoSize scaling), as plain activities.
package com.ss.android.downloadlib.activity

import android.app.Activity

open class JumpKllkActivity : Activity()
open class TTDelegateActivity : Activity()
