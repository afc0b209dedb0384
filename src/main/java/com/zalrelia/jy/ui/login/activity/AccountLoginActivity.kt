/*
 * Builds the account login screen. The activity gets a LoginViewModel and passes its login call
 * into AccountLoginPage. The page keeps the typed account and password in local Compose state and
 * emits both when the button is clicked.
 */
package com.zalrelia.jy.ui.login.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.zalrelia.jy.common.base.BaseActivity
import com.zalrelia.jy.ui.login.vm.LoginViewModel

class AccountLoginActivity : BaseActivity() {
    @Composable
    override fun ContentView() {
        // viewModel() returns the instance scoped to this activity, so the same LoginViewModel
        // outlives recomposition and configuration changes.
        val viewModel: LoginViewModel = viewModel()
        AccountLoginPage(
            onLogin = { username, password ->
                viewModel.login(username, password)
            }
        )
    }
}

/**
 * Account and password fields and the 登录 button, which hands both entries to onLogin as typed.
 */
@Composable
fun AccountLoginPage(onLogin: (String, String) -> Unit) {
    // Both fields start empty and are held with remember, so they reset if the activity is
    // recreated; empty entries are passed on as they are.
    var account by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each keystroke writes back into state, which recomposes the field with the new text;
        // singleLine keeps the entry on one line.
        OutlinedTextField(
            value = account,
            onValueChange = { account = it },
            label = AccountLoginContent.accountLabel,
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // PasswordVisualTransformation only masks what is drawn, so the password state still holds
        // the plain text that is passed to onLogin.
        OutlinedTextField(
            value = password,
            onValueChange = { password = it },
            label = AccountLoginContent.passwordLabel,
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            modifier = Modifier.fillMaxWidth()
        )
        // Reads account and password at click time, so the latest typed values are sent; the
        // button is never disabled, so each tap calls onLogin again.
        Button(
            onClick = { onLogin(account, password) },
            modifier = Modifier.fillMaxWidth().height(50.dp),
            shape = RoundedCornerShape(8.dp),
            content = AccountLoginContent.loginButtonText
        )
    }
}
