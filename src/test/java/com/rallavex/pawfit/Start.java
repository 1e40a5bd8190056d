package com.rallavex.pawfit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app in Robolectric as the launcher would (AppTestRunner: against the backend
 * stand-in on this machine, on a device with Google Play services). It creates the real App, starts SplashActivity with the launcher intent, lets the
 * main looper run until the app settles (following the activities it starts), then prints the
 * class of the activity on top and the texts it shows, and writes a PNG of its window.
 * Usage: Start [png-file]
 */
public class Start {
    static final String[] START_CLASSES = {
            "com.rallavex.pawfit.App", "com.rallavex.pawfit.mvp.ui.activity.SplashActivity"};

    public static void main(String[] args) throws Exception {
        // A system property, not a field: Launch runs in Robolectric's class loader, which has its own Start.
        if (args.length > 0) System.setProperty("start.png", args[0]);
        List<String> missing = new ArrayList<>();
        for (String name : START_CLASSES) {
            try {
                Class.forName(name, false, Start.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            System.err.println("Start classes still left out of the build: " + String.join(", ", missing));
            System.exit(1);
        }
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        AppTestRunner.backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(AppTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.rallavex.pawfit", START_CLASSES[1]);
            Activity top = start(intent);
            for (int i = 0; i < 20; i++) {
                Intent next = shadowOf(top).getNextStartedActivity();
                if (next == null || next.getComponent() == null) break;
                top = start(next);
            }
            System.out.println("Activity on top: " + top.getClass().getName());
            View root = top.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            texts.forEach(t -> System.out.println("  " + t));
            String png = System.getProperty("start.png", "start.png");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Window written to " + png);
        }

        @SuppressWarnings("unchecked")
        private static Activity start(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        }

        private static void settle() {
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }

        private static void collectTexts(View view, List<String> texts) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) texts.add(text.toString());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
