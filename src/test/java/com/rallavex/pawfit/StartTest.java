package com.rallavex.pawfit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rallavex.pawfit.mvp.ui.activity.SplashActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1, the launch: App's start-up runs, then the splash, which checks Play services first. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContextKt.stopKoin(); // App.onCreate starts it for each test
    }

    @Test
    public void splashShowsAndOffersThePlayServicesErrorOnADeviceWithout() {
        assertNotNull(App.Companion.getInstance());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.getSupportFragmentManager().findFragmentByTag("checkPlayServices") != null);
        assertFalse(splash.isFinishing()); // it finishes only once the dialog is dismissed
    }
}
