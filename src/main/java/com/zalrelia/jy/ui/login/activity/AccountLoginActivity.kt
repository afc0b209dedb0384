package com.zalrelia.jy.ui.login.activity

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

import com.zalrelia.jy.common.base.BaseActivity
import com.zalrelia.jy.ui.login.vm.LoginViewModel

class AccountLoginActivity : BaseActivity() {
    @Composable
    override fun ContentView() {
        // Scoped to this activity, so the same instance survives recomposition and configuration
        // changes.
        val viewModel: LoginViewModel = viewModel()
        AccountLoginPage(
            onLogin = { username, password ->
                viewModel.login(username, password)
            }
        )
    }
}
