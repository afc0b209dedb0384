/*
 * Shows the withdraw page as this activity's content and closes the activity when the page's back
 * callback fires.
 */
package com.zalrelia.jy.ui.main.activity

import androidx.compose.runtime.Composable
import com.zalrelia.jy.common.base.BaseActivity

class WithdrawActivity : BaseActivity() {

    @Composable
    override fun ContentView() {
        WithdrawPage(
            onBack = {
                finish()
            },
            {}
        )
    }
}
