/*
 * Hosts a Compose layout instead of inflated views: initContent sets a full-size white Column
 * themed from the AppCompat theme, whose body is content(). content() provides window insets but
 * draws nothing inside them. The companion's createIntent builds the explicit intent other screens
 * use to open it.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.google.accompanist.insets.ProvideWindowInsets
import com.rallavex.pawfit.common.base.BaseComposeActivity

class UserProfileComposeActivity : BaseComposeActivity() {

    override fun initContent(savedInstanceState: Bundle?) {
        setContent {
            // AppCompatTheme carries the activity's AppCompat theme values over into the Compose
            // content.
            AppCompatTheme() {
                Column(
                    modifier= Modifier
                        .fillMaxSize()
                        .background(Color.White)
                ) {
                    content()
                }
            }
        }
    }

    @Preview(showBackground = true)
    @Composable
    fun content() {
        // Children placed in this block would get window inset values.
        ProvideWindowInsets {
        }
    }

    companion object{
        @JvmStatic
        fun createIntent(context: Context): Intent{
            // No extras are attached; the screen needs only the context.
            return Intent(context,UserProfileComposeActivity::class.java)
        }
    }
}
