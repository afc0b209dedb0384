/*
 * Shows the settings page, whose callback closes this activity with finish().
 */
package com.zalrelia.jy.ui.main.activity

import androidx.compose.runtime.Composable

import com.zalrelia.jy.common.base.BaseActivity

class SettingsActivity : BaseActivity() {

    @Composable
    override fun ContentView() {
        SettingsPage { finish() }
    }
}
