package com.rallavex.pawfit.compose.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Compose Color is a value class, so Java code sees each color in its packed long form.
 */
val backgroundColor = Color(4294420554L)
val surfaceColor = Color(4294415389L)
