/*
 * Shows a dialog with a white card holding a titled QR image and a save label, and a round close
 * button below the card. The dialog keeps no state of its own: the caller owns everything and
 * hears about taps only through onSaveImage and onDismiss. Tapping save runs onSaveImage alone and
 * does not dismiss the dialog.
 */
package com.zalrelia.jy.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The WeChat group QR code (a drawable) with a save button; back, an outside tap and the close
 * button call onDismiss, so the caller must stop composing it.
 */
@Composable
fun WeChatQRDialog(
    onDismiss: () -> Unit,
    qrCodeResId: Int,
    onSaveImage: () -> Unit
) {
    // usePlatformDefaultWidth = false drops the platform's default dialog width, so the card's 280
    // to 320dp bounds and the 30dp side padding set the size instead.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(horizontal = 30.dp)) {
            // widthIn keeps the card between 280 and 320dp wide whatever its text needs, as far as
            // the window allows.
            Surface(modifier = Modifier.widthIn(min = 280.dp, max = 320.dp), shape = RoundedCornerShape(12.dp), color = Color.White) {
                Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("微信扫码加群", color = Color(0xFF333333), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(16.dp))
                    // qrCodeResId must name a drawable that painterResource can load, and the
                    // image is drawn in a 200dp square whatever its own size.
                    Image(painterResource(qrCodeResId), contentDescription = "二维码", modifier = Modifier.size(200.dp))
                    Spacer(Modifier.height(16.dp))
                    // Modifier order matters here: clip before background rounds the orange fill,
                    // clickable before padding makes the whole padded pill tappable, and padding
                    // last puts the space inside the coloured area.
                    Text(
                        "保存图片",
                        modifier = Modifier.clip(RoundedCornerShape(24.dp)).background(OrangeColor)
                            .clickable(onClick = onSaveImage).padding(horizontal = 40.dp, vertical = 10.dp),
                        color = Color.White,
                        fontSize = 16.sp
                    )
                }
            }
            Spacer(Modifier.height(24.dp))
            // The close button sits outside the card, below it. Clipping before clickable keeps
            // the press ripple inside the circle.
            Box(
                modifier = Modifier.size(36.dp).clip(CircleShape).background(Color.White).clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Default.Close, contentDescription = "关闭", modifier = Modifier.size(20.dp), tint = Color.Gray)
            }
        }
    }
}
