// Stand-in for the CSJ ad SDK's download library (com.ss.android), which no registry here serves: the activities the app names
// (SkitApplication leaves them out of AutoSize scaling), as plain activities.
package com.ss.android.socialbase.appdownloader.view

import android.app.Activity

open class DownloadTaskDeleteActivity : Activity()
open class JumpUnknownSourceActivity : Activity()
