/*
 * Builds the mine tab and the helper that saves a QR drawable to the photo album. MinePage creates
 * one WithdrawInfo and one JoinGroupData when it enters composition, and two remembered flags
 * decide whether the QR dialog or the rules dialog is shown. Its buttons only set those flags or
 * start activities. The QR dialog's save action calls saveQrCode with the same drawable id, which
 * writes through the app's content resolver and reports the result in a toast. MineCard,
 * OrangeButton and MineRow give the cards, pill buttons and rows their shared look.
 */
package com.zalrelia.jy.ui.main.activity

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.compose.foundation.background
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.ImageUtils
import com.zalrelia.jy.R
import com.zalrelia.jy.app
import com.zalrelia.jy.common.ext.showToast
import com.zalrelia.jy.common.pay.WechatHelper
import com.zalrelia.jy.ui.dialog.ActivityRulesDialog
import com.zalrelia.jy.ui.dialog.WeChatQRDialog

/**
 * The group QR code has only a network address (JoinGroupData.qrCodeUrl) and no image loader is
 * built in, so the dialogs show this drawable, as TheatrePage does.
 */
internal val groupQrCodeResId = android.R.drawable.ic_menu_gallery

/** Saves the QR drawable as a PNG into the photo album and says whether that worked. */
internal fun saveQrCode(resId: Int) {
    // runCatching turns any thrown exception, including a failed !! below, into false, so a failed
    // save shows the failure toast instead of crashing. Otherwise the result is compress's own
    // Boolean.
    val saved = runCatching {
        val values = ContentValues().apply {
            // The millisecond timestamp gives saves made at different moments different display
            // names.
            put(MediaStore.Images.Media.DISPLAY_NAME, "qrcode_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val resolver = app.contentResolver
        // insert returns null when the media store refuses the row. The !! then throws, and the
        // save counts as failed.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        // use closes the stream even if compress throws. PNG is lossless, so the quality value 100
        // has no effect on the output.
        resolver.openOutputStream(uri)!!.use { ImageUtils.getBitmap(resId).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.getOrDefault(false)
    showToast(if (saved) "已保存到相册" else "保存失败")
}

/** The mine tab: the wallet with the withdraw entry, the group card, rules, customer service and settings. */
@Composable
fun MinePage() {
    val context = LocalContext.current
    // remember keeps these objects across recompositions, so the wallet and group values are read
    // again only when the page leaves composition and comes back.
    val info = remember { WithdrawInfo() }
    val group = remember { JoinGroupData() }
    // These flags are the page's only UI state. Each dialog below is composed only while its flag
    // is true, and its dismiss handler sets the flag back to false.
    var showQr by remember { mutableStateOf(false) }
    var showRules by remember { mutableStateOf(false) }

    // verticalScroll comes before padding, so the 16dp padding scrolls with the content rather
    // than staying fixed at the edges.
    Column(
        Modifier.fillMaxSize().background(Color(0xFFF5F5F5)).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("我的", fontSize = 22.sp, fontWeight = FontWeight.Bold)
        MineCard {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("我的金币", color = Color.Gray, fontSize = 13.sp)
                    Text("${info.coins}", fontSize = 24.sp, fontWeight = FontWeight.Bold, color = Color(0xFFFF7F50))
                    Text("约${info.cashEquivalent}元", color = Color.Gray, fontSize = 12.sp)
                }
                Column(Modifier.weight(1f)) {
                    Text("现金余额", color = Color.Gray, fontSize = 13.sp)
                    Text("${info.currentCash}元", fontSize = 24.sp, fontWeight = FontWeight.Bold)
                    Text("已提现${info.withdrawnAmount}元", color = Color.Gray, fontSize = 12.sp)
                }
                // OrangeButton has no weight, so it is measured first and the two weighted columns
                // split the remaining width equally.
                OrangeButton("去提现") { context.startActivity(Intent(context, WithdrawActivity::class.java)) }
            }
        }
        MineCard {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(group.title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(group.description, color = Color.Gray, fontSize = 13.sp)
                }
                // This only sets the flag, and the QR dialog appears on the next recomposition.
                OrangeButton("去加群") { showQr = true }
            }
        }
        MineCard {
            MineRow(rememberVectorPainter(Icons.Default.Info), "活动规则") { showRules = true }
            MineRow(painterResource(R.drawable.ic_service), "联系客服") { WechatHelper.wechatCustomerService() }
            MineRow(rememberVectorPainter(Icons.Default.Settings), "设置") {
                context.startActivity(Intent(context, SettingsActivity::class.java))
            }
        }
    }

    // The dialogs are called after the Column but inside MinePage, so they read and clear the same
    // remembered flags.
    if (showQr) {
        WeChatQRDialog(
            onDismiss = { showQr = false },
            qrCodeResId = groupQrCodeResId,
            onSaveImage = { saveQrCode(groupQrCodeResId) }
        )
    }
    if (showRules) {
        ActivityRulesDialog(onDismissRequest = { showRules = false })
    }
}

/**
 * The content goes into a padded, full-width Column, so several MineRow calls stack vertically
 * inside one card.
 */
@Composable
private fun MineCard(content: @Composable () -> Unit) {
    Card(colors = CardDefaults.cardColors(containerColor = Color.White)) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) { content() }
    }
}

/**
 * clip then background gives the rounded fill, and clickable before padding makes the whole pill
 * tappable, not just the text.
 */
@Composable
internal fun OrangeButton(text: String, onClick: () -> Unit) {
    Text(
        text,
        modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(Color(0xFFFF7F50)).clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 6.dp),
        color = Color.White,
        fontSize = 13.sp
    )
}

/**
 * A null icon leaves out both the icon and its 12dp spacer. The default empty trailing text still
 * lays out an empty Text before the arrow. The title's weight(1f) pushes the trailing text and
 * arrow to the right edge.
 */
@Composable
internal fun MineRow(icon: Painter?, title: String, trailing: String = "", onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = Color(0xFFFF7F50))
            Spacer(Modifier.width(12.dp))
        }
        Text(title, Modifier.weight(1f), fontSize = 15.sp)
        Text(trailing, color = Color.Gray, fontSize = 13.sp)
        Icon(Icons.Default.KeyboardArrowRight, contentDescription = null, tint = Color.Gray)
    }
}
