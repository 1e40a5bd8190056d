/*
 * Holds ready-made composable lambdas for a user profile screen: a white back icon, the contents
 * of a top bar row, and the screen body. The body makes the status bar transparent, then draws a
 * gradient surface as tall as the status bar inset plus 48 dp. Inside it, a top app bar padded by
 * that inset uses the row lambda, which in turn uses the icon lambda. As vals of an object, each
 * lambda is built once and shared by every caller.
 */
package com.rallavex.pawfit.mvp.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.rallavex.pawfit.R
import com.rallavex.pawfit.compose.ui.theme.backgroundColor
import com.rallavex.pawfit.compose.ui.theme.surfaceColor
import com.rallavex.pawfit.mvp.model.FontConstant

object ComposableSingletonsUserProfileComposeActivityKt {

    /**
     * The 18 dp icon sits centred inside the 48 dp touch target that the IconButton below gives
     * it.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier.width(18.dp).height(18.dp),
            tint = Color.White
        )
    }

    /**
     * Runs in the app bar's RowScope, so weight(1f) gives the title all width left after the 48 dp
     * button; a long title is cut to one line with an ellipsis.
     */
    val topBarContent: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            modifier = Modifier.width(48.dp).height(48.dp),
            content = backIcon
        )
        Text(
            "User Profile",
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6.copy(
                color = Color.White,
                fontSize = 18.sp,
                fontFamily = FontFamily(FontConstant.fontBold),
                shadow = Shadow(Color(0x30000000), Offset(2f, 2f), 24f)
            )
        )
    }

    /**
     * The status bar inset is read once here and reused for both the surface height and the app
     * bar padding, so the two always agree.
     */
    val content: @Composable () -> Unit = {
        val systemUiController = rememberSystemUiController()
        val insetsPadding = rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars)
        // Transparent status bar with light icons over the gradient header
        SideEffect {
            // SideEffect runs after each successful composition, so the colour is set again on
            // every recomposition.
            systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)
        }
        Surface(
            modifier = Modifier
                .height(48.dp + insetsPadding.calculateTopPadding())
                .fillMaxWidth()
                .background(Brush.radialGradient(listOf(backgroundColor, surfaceColor), radius = 90f))
        ) {
            Column {
                // The top padding from the inset keeps the bar's icon and title below the system
                // status icons.
                TopAppBar(contentPadding = insetsPadding, content = topBarContent)
                Text("Hello")
            }
        }
    }
}
