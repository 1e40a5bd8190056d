package com.rallavex.pawfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rallavex.pawfit.mvp.ui.activity.LoginKtActivity;
import com.rallavex.pawfit.mvp.ui.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 1, the launch: App's start-up runs, then the splash, which sends a first-time user to login. */
@RunWith(AppTestRunner.class)
public class StartTest {
    @Test
    public void firstLaunchGoesFromTheSplashToLogin() {
        assertNotNull(App.Companion.getInstance());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginKtActivity.class.getName(), next.getComponent().getClassName());
    }
}
