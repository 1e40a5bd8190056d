/*
 * Wraps Compose content in AppCompatTheme, which builds its Material theme from the surrounding
 * Context's AppCompat theme attributes.
 */
package com.rallavex.pawfit.compose.ui.theme

import androidx.compose.runtime.Composable
import com.google.accompanist.appcompattheme.AppCompatTheme

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    AppCompatTheme {
        content()
    }
}
