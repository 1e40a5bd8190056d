/*
 * Checks the first launch: the App instance must already exist, the splash is started with the
 * launcher intent, and the test polls until the splash starts another activity, which must be the
 * login screen.
 */
package com.rallavex.pawfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rallavex.pawfit.mvp.ui.activity.LoginKtActivity;
import com.rallavex.pawfit.mvp.ui.activity.SplashActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The launch: App's start-up runs, then the splash, which sends a first-time user to login. */
@RunWith(AppTestRunner.class)
public class StartTest {
    @Test
    public void firstLaunchGoesFromTheSplashToLogin() {
        assertNotNull(App.Companion.getInstance());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>(); // the user query answers on another thread
        // Each poll stores the intent because getNextStartedActivity hands out a started intent
        // only once; waitFor idles the main looper between polls and fails after 30 seconds.
        TestAccount.waitFor(() -> { next.set(shadowOf(splash).getNextStartedActivity()); return next.get() != null; }, 30);
        // Compares class names, so a started intent without a component would throw instead of
        // failing the assertion.
        assertEquals(LoginKtActivity.class.getName(), next.get().getComponent().getClassName());
    }
}
