/*
 * Renders a full-screen white page that hosts the drama player and passes the paused flag straight
 * through to it. Three remembered flags decide which dialogs appear; the security and QR dialogs
 * clear their own flag when dismissed. A preview shows the page in its paused state.
 */
package com.zalrelia.jy.ui.main.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.ui.dialog.CashInsufficientDialog
import com.zalrelia.jy.ui.dialog.SecurityDialog
import com.zalrelia.jy.ui.dialog.WeChatQRDialog

@Composable
fun TheatrePage(isPaused: Boolean = false) {
    // Runs on every composition of this page, writing the current paused flag through ALog.
    ALog.eToFile("dddd","TheatrePage isPaused: $isPaused")
    // remember keeps each flag across recompositions; all three start false, so no dialog shows at
    // first.
    var showSecurityDialog by remember { mutableStateOf(false) }
    var showWeChatQRDialog by remember { mutableStateOf(false) }
    var showCashInsufficientDialog by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {

        DjxDramaDrawSkit(isPaused)
    }
    // 对话框
    if (showSecurityDialog) {
        SecurityDialog(onDismiss = { showSecurityDialog = false })
    }

    if (showWeChatQRDialog) {
        WeChatQRDialog(
            onDismiss = { showWeChatQRDialog = false },
            qrCodeResId = android.R.drawable.ic_menu_gallery,
            onSaveImage = { }
        )
    }

    if (showCashInsufficientDialog) {
        // Arguments are positional; the first lambda clears this dialog's flag.
        CashInsufficientDialog(
            "0",
            "2184",
            { showCashInsufficientDialog = false },
            { },
            { }
        )
    }
}
@Preview(
    name = "AutoEarningPage Preview",
    showBackground = true,
    showSystemUi = false,
    widthDp = 400,
    heightDp = 800
)
@Composable
fun PreviewTheatrePage() {
    TheatrePage(true)
}
