/*
 * Picks the Material 3 color scheme for SkitTheme: the wallpaper-based dynamic scheme when it is
 * asked for and supported, else the fixed dark or light scheme.
 */
package com.zalrelia.jy.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

private val LightColors = lightColorScheme(primary = Color(0xFFFF6B35), secondary = Color(0xFF6200EE))
private val DarkColors = darkColorScheme(primary = Color(0xFFFF8A5C), secondary = Color(0xFFBB86FC))

@Composable
fun SkitTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // The branches are tried in order, so dynamicColor true on Android 11 with a dark system theme
    // falls through to DarkColors.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // The context is read only in the dynamic branch, the only one that needs it.
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColors
        else -> LightColors
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
