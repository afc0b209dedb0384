/*
 * Shows a message as a long toast, from text or a string resource id.
 */
package com.zalrelia.jy.common.ext

import com.hjq.toast.Toaster

fun showToast(msg :String) = Toaster.showLong(msg)

fun showToast(strRes : Int) = Toaster.showLong(strRes)
