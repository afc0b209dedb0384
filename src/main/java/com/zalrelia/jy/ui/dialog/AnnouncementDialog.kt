/*
 * Builds a modal announcement card that can be closed only by tapping the underlined label below
 * it, because the dialog itself ignores dismiss requests. The card's body comes from
 * AnnouncementDialogContent.letter. The shared colours and WarningItem give warning lines one
 * look. The caller owns visibility: onDismiss must stop showing the dialog.
 */
package com.zalrelia.jy.ui.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * PaperWhite and TextOrange are private, while the internal colours are visible across the module.
 */
private val PaperWhite = Color(0xFFFDFBF7)
internal val BeigeBackground = Color(0xFFEFEBE0)
internal val DashedLineColor = Color(0xFFE0D0B0)
internal val TextRed = Color(0xFFE53935)
private val TextOrange = Color(0xFFFF7F50)
internal val TextBrown = Color(0xFF8B4513)
internal val TextDarkBrown = Color(0xFF5D4037)

@Composable
fun AnnouncementDialog(
    onDismiss: () -> Unit
) {
    // Back press and outside taps do nothing, so the dialog stays until the caller stops showing
    // it after onDismiss.
    Dialog(
        onDismissRequest = { /* 不可取消 */ },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // With usePlatformDefaultWidth off, the dialog can span the screen, so this 30dp padding
        // keeps side margins.
        Column(
            modifier = Modifier.padding(horizontal = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The card's width is clamped to 280–320dp.
            Surface(
                modifier = Modifier.widthIn(min = 280.dp, max = 320.dp),
                shape = RoundedCornerShape(12.dp),
                color = PaperWhite,
                content = AnnouncementDialogContent.letter
            )

            Spacer(modifier = Modifier.height(24.dp))

            // This is the only path to onDismiss. Because clickable comes before padding, the 8dp
            // padding is part of the tap target.
            Text(
                text = "我已知晓",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier
                    .clickable { onDismiss() }
                    .padding(8.dp)
            )
        }
    }
}

@Composable
internal fun WarningItem(text: String) {
    Row(verticalAlignment = Alignment.Top) {
        // Top alignment keeps the icon beside the first line of wrapped text, and the 2dp offset
        // centres the 16dp icon on that 16sp line.
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = null,
            tint = TextOrange,
            modifier = Modifier
                .size(16.dp)
                .offset(y = 2.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = text, color = TextDarkBrown, fontSize = 12.sp, lineHeight = 16.sp)
    }
}

@Preview
@Composable
fun PreviewAnnouncementDialog(){
    // The empty lambda means tapping the label in preview does nothing.
    AnnouncementDialog{}
}
