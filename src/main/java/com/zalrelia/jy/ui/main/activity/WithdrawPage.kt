/*
 * Keeps the withdraw screen's choices in local state: the picked WithdrawOption, the picked
 * WithdrawType and two dialog flags. The amount grid and the method list only write that state.
 * The submit button compares the picked amount with info.currentCash and either raises the
 * insufficient-cash dialog or hands the option to onWithdraw. The two dialogs chain, since the
 * insufficient one can start GameActivity or switch to the group QR dialog, and every money amount
 * on screen goes through yuan.
 */
package com.zalrelia.jy.ui.main.activity

import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalrelia.jy.ui.dialog.CashInsufficientDialog
import com.zalrelia.jy.ui.dialog.WeChatQRDialog
import com.zalrelia.jy.ui.game.GameActivity
import com.zalrelia.jy.ui.main.backIcon
import java.math.BigDecimal

/** The amounts offered, smallest first; the first is the new user's one-off. */
internal val withdrawOptions = listOf(
    WithdrawOption(0.3, 1, 0, false, true, true, isDailyOnce = true, isDirectWithdraw = true),
    WithdrawOption(0.5, 3, 30, false, true, false, isDirectWithdraw = true),
    WithdrawOption(1.0, 3, 60, false, false, false),
    WithdrawOption(5.0, 1, 0, true, false, false, isDailyOnce = true),
    WithdrawOption(10.0, 1, 0, true, false, false, isDailyOnce = true),
    WithdrawOption(20.0, 1, 0, true, false, false, isDailyOnce = true)
)

/**
 * Builds the BigDecimal from the Double's shortest decimal text so binary error never shows, then
 * drops trailing zeros: 0.3 gives 0.3, 1.0 gives 1, and 20.0 gives 20 rather than 2E+1 because
 * toPlainString is used.
 */
private fun yuan(amount: Double) = BigDecimal(amount.toString()).stripTrailingZeros().toPlainString()

/**
 * The balance of info, the amounts and the withdraw types to pick. An amount above the cash
 * balance opens CashInsufficientDialog; otherwise onWithdraw gets the picked option.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WithdrawPage(
    onBack: () -> Unit,
    onWithdraw: (WithdrawOption) -> Unit,
    info: WithdrawInfo = WithdrawInfo()
) {
    val context = LocalContext.current
    // Starts on the first option and on WeChat; remember keeps the picks only while this page
    // stays composed.
    var option by remember { mutableStateOf(withdrawOptions[0]) }
    var type by remember { mutableStateOf(WithdrawType.WECHAT) }
    // These flags drive the dialogs drawn after the page column; the join-group handler clears one
    // as it sets the other.
    var showInsufficient by remember { mutableStateOf(false) }
    var showQr by remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
        TopAppBar(
            title = { Text("提现") },
            navigationIcon = { IconButton(onClick = onBack, content = backIcon) }
        )
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color(0xFFFF7F50)).padding(16.dp)) {
                Text("现金余额", color = Color.White, fontSize = 13.sp)
                Text("${yuan(info.currentCash)}元", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                // Coins and their cash worth are shown as info gives them; the page does no
                // conversion of its own.
                Text("金币 ${info.coins} ≈ ${yuan(info.cashEquivalent)}元 · 已提现 ${yuan(info.withdrawnAmount)}元", color = Color.White, fontSize = 12.sp)
            }
            Text("提现金额", fontWeight = FontWeight.Bold)
            // chunked(3) lays the six options out in two rows of three; each cell takes weight 1f
            // of its row.
            withdrawOptions.chunked(3).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    row.forEach { item ->
                        val selected = item == option
                        Column(
                            Modifier.weight(1f).clip(RoundedCornerShape(8.dp)).background(if (selected) Color(0xFFFFF0E0) else Color.White)
                                .border(BorderStroke(1.dp, if (selected) Color(0xFFFF7F50) else Color(0xFFEEEEEE)), RoundedCornerShape(8.dp))
                                .clickable { option = item }.padding(vertical = 12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text("${yuan(item.amount)}元", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                            // The first matching flag wins, so an option with both flags shows
                            // only the new-user tag, and one with neither gets an empty Text.
                            val tag = when {
                                item.isNewUserExclusive -> "新人专享"
                                item.isNoThreshold -> "无门槛"
                                else -> ""
                            }
                            Text(tag, color = Color(0xFFFF7F50), fontSize = 11.sp)
                        }
                    }
                }
            }
            // Builds the rule line for the picked option, with listOfNotNull dropping the parts
            // that do not apply. An option that is daily-once, has no interval, needs no review
            // and pays directly reads 每天限提1次 · 无需审核 · 直接到账.
            Text(
                listOfNotNull(
                    if (option.isDailyOnce) "每天限提1次" else "每天可提${option.maxDailyTimes}次",
                    if (option.intervalMinutes > 0) "间隔${option.intervalMinutes}分钟" else null,
                    if (option.needsReview) "需审核" else "无需审核",
                    if (option.isDirectWithdraw) "直接到账" else null
                ).joinToString(" · "),
                color = Color.Gray,
                fontSize = 12.sp
            )
            Text("提现方式", fontWeight = FontWeight.Bold)
            // entries lists every WithdrawType constant in declaration order, so each constant
            // gets a row with its icon and displayName.
            WithdrawType.entries.forEach { item ->
                Row(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White).clickable { type = item }
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painterResource(item.icon), contentDescription = null, modifier = Modifier.size(24.dp))
                    Spacer(Modifier.width(12.dp))
                    Text(item.displayName, Modifier.weight(1f))
                    // The radio button sets the type through its own onClick as well as through
                    // the row's clickable.
                    RadioButton(selected = item == type, onClick = { type = item })
                }
            }
            // Compares the Double amount with currentCash, and an equal amount passes: 0.5 against
            // a 0.5 balance goes to onWithdraw, while 1.0 against 0.5 opens the dialog.
            Text(
                "立即提现",
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp)).background(Color(0xFFFF7F50))
                    .clickable { if (option.amount > info.currentCash) showInsufficient = true else onWithdraw(option) }
                    .padding(vertical = 12.dp),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center
            )
        }
    }

    if (showInsufficient) {
        // Each button clears showInsufficient first. Earning more starts GameActivity from the
        // composition's context, and joining the group swaps this dialog for the QR one.
        CashInsufficientDialog(
            cash = yuan(info.currentCash),
            coin = "${info.coins}",
            onDismissRequest = { showInsufficient = false },
            onEarnMoreClick = {
                showInsufficient = false
                context.startActivity(Intent(context, GameActivity::class.java))
            },
            onJoinGroupClick = {
                showInsufficient = false
                showQr = true
            }
        )
    }
    if (showQr) {
        // The same resource id is shown and passed to saveQrCode, so the saved image is the one on
        // screen.
        WeChatQRDialog(
            onDismiss = { showQr = false },
            qrCodeResId = groupQrCodeResId,
            onSaveImage = { saveQrCode(groupQrCodeResId) }
        )
    }
}
