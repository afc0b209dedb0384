// Stand-in for the ByteDance live SDK, which no registry here serves: the activities the app names
// (SkitApplication leaves them out of AutoSize scaling), as plain activities.
package com.byted.live.lite

import android.app.Activity

open class Activity_bytelive_singleInstance1 : Activity()
open class Activity_bytelive_singleTask1 : Activity()
open class Activity_bytelive_singleTask2 : Activity()
open class Activity_bytelive_singleTask3 : Activity()
open class Activity_bytelive_singleTask4 : Activity()
open class Activity_bytelive_singleTop1 : Activity()
open class Activity_bytelive_singleTop2 : Activity()
open class Activity_bytelive_singleTop3 : Activity()
open class Activity_bytelive_singleTop4 : Activity()
open class Activity_bytelive_singleTop5 : Activity()
open class Activity_bytelive_singleTop6 : Activity()
open class Activity_bytelive_standard : Activity()
open class Activity_main_singleInstance1 : Activity()
open class Activity_main_singleTask1 : Activity()
open class Activity_main_singleTask2 : Activity()
open class Activity_main_singleTask3 : Activity()
open class Activity_main_singleTask4 : Activity()
open class Activity_main_singleTop1 : Activity()
open class Activity_main_singleTop2 : Activity()
open class Activity_main_singleTop3 : Activity()
open class Activity_main_singleTop4 : Activity()
open class Activity_main_singleTop5 : Activity()
open class Activity_main_singleTop6 : Activity()
open class Activity_main_standard : Activity()
