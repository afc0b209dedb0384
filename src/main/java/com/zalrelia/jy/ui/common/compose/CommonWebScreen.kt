/*
 * Lays out a web page as a full-height column: an optional title bar, a LinearLayout for the web
 * view taking the remaining height, and an optional FrameLayout for a bottom ad. The caller
 * receives each container through its callback and fills it. The window's fitting to the system
 * bars follows isImmersive.
 */
package com.zalrelia.jy.ui.common.compose

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat

/**
 * A web page: the title bar (back arrow, and the title unless hideTitle) unless hideTitleBar, the
 * web view's container, and under it the ad container when showBottomBannerAd. Each container is
 * handed out once, when it is made. isImmersive lets the page draw under the status bar.
 */
@Composable
fun CommonWebScreen(
    title: String,
    hideTitle: Boolean,
    hideTitleBar: Boolean,
    isImmersive: Boolean,
    showBottomBannerAd: Boolean,
    onLeftClick: () -> Unit,
    onAdContainerAvailable: (ViewGroup) -> Unit,
    onWebViewContainerAvailable: (ViewGroup) -> Unit,
) {
    // If the context is not an Activity, the cast gives null and the window is left as it is.
    val activity = LocalContext.current as? Activity
    // Keyed on isImmersive, so the window setting reruns only when the flag changes, not on every
    // recomposition.
    LaunchedEffect(isImmersive) {
        activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, !isImmersive) }
    }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        // Hiding the bar also hides the back arrow, so onLeftClick cannot fire.
        if (!hideTitleBar) {
            Box(Modifier.fillMaxWidth().height(48.dp)) {
                IconButton(onClick = onLeftClick, modifier = Modifier.align(Alignment.CenterStart)) {
                    Icon(Icons.Default.ArrowBack, "返回")
                }
                if (!hideTitle) {
                    // The equal side padding keeps a long title off the back arrow while it stays
                    // centered; longer text ends in an ellipsis on one line.
                    Text(
                        text = title,
                        modifier = Modifier.align(Alignment.Center).padding(horizontal = 56.dp),
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
        // factory runs once when this view enters composition, so the callback gets one container.
        // weight(1f) gives it all the height the bar and the ad leave.
        AndroidView(
            factory = { context ->
                LinearLayout(context).also { onWebViewContainerAvailable(it) }
            },
            modifier = Modifier.fillMaxWidth().weight(1f)
        )
        if (showBottomBannerAd) {
            // Turning the flag off and on again builds a new FrameLayout and hands it out again.
            AndroidView(
                factory = { context -> FrameLayout(context).also { onAdContainerAvailable(it) } },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
