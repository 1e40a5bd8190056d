package com.rallavex.pawfit;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * A finger on the screen, for the job tests: each tap is a touch (DOWN, then UP) dispatched to the
 * window that shows the view, at the centre of the view's visible part, after dragging the pages
 * that hold it until it shows. It fails when the view can't be brought onto the screen, when
 * another window (a dialog) lies over it, and when the touch lands on no view that handles it or
 * on another view than the one meant (a view drawn over it, a sibling). A view that handles the
 * touch for the view meant (its row, its list) is the view meant.
 */
final class Finger {
    private Finger() {
    }

    /** A finger's tap on the view. */
    static void tap(View view) {
        bringIntoSight(view);
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || shown.isEmpty()) {
            fail("Not on the screen, so no finger can tap it: " + describe(view) + " at " + where(view));
        }
        float least = 6 * view.getResources().getDisplayMetrics().density;
        if (shown.width() < least || shown.height() < least) {
            fail("Too small a part shows for a finger: " + shown.toShortString() + " of " + describe(view) + " at " + where(view));
        }
        View root = view.getRootView();
        // A finger waits while a window (a loading dialog) lies over the view, as long as a user would.
        View[] over = {null};
        try {
            TestAccount.waitFor(() -> (over[0] = windowOver(root, shown.exactCenterX(), shown.exactCenterY())) == null, 10);
        } catch (AssertionError stays) {
            if (over[0] == null) throw stays;
            fail("A window lies over " + describe(view) + ": " + describe(over[0]) + " " + over[0].getLayoutParams());
        }
        long now = SystemClock.uptimeMillis();
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        boolean handled = root.dispatchTouchEvent(down);
        // A view that takes itself off the window as the finger comes down (a tip that goes at a touch) took the touch.
        View target = !handled ? null : view.isAttachedToWindow() ? touchTarget(root) : view;
        MotionEvent up = MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        if (target == null || target == root) {
            fail("The touch on " + describe(view) + " at (" + x + ", " + y + ") lands on no view that handles it");
        }
        if (target != view && !isWithin(target, view) && !isWithin(view, target)) {
            fail("The touch on " + describe(view) + " at (" + x + ", " + y + ") lands on " + describe(target));
        }
    }

    /** The row of the list (a RecyclerView or a ListView) at the adapter position, dragging the list until it holds it. */
    static View row(ViewGroup list, int position) {
        for (int tries = 0; tries < 60; tries++) {
            int first, last;
            if (list instanceof androidx.recyclerview.widget.RecyclerView) {
                androidx.recyclerview.widget.RecyclerView recycler = (androidx.recyclerview.widget.RecyclerView) list;
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
                if (holder != null) return holder.itemView;
                first = recycler.getChildAdapterPosition(recycler.getChildAt(0));
                last = recycler.getChildAdapterPosition(recycler.getChildAt(recycler.getChildCount() - 1));
            } else {
                android.widget.AdapterView<?> adapterView = (android.widget.AdapterView<?>) list;
                first = adapterView.getFirstVisiblePosition();
                last = adapterView.getLastVisiblePosition();
                if (position >= first && position <= last) return adapterView.getChildAt(position - first);
            }
            Rect frame = new Rect();
            if (!list.getGlobalVisibleRect(frame)) fail("The list is not on the screen: " + describe(list));
            boolean across = !list.canScrollVertically(1) && !list.canScrollVertically(-1);
            int sign = position < first ? 1 : -1;
            if (position > last == position < first) fail("No row " + position + " in " + describe(list));
            drag(list.getRootView(), frame.exactCenterX(), frame.exactCenterY(),
                    across ? sign * frame.width() / 3f : 0, across ? 0 : sign * frame.height() / 3f);
        }
        throw new AssertionError("No row " + position + " came into " + describe(list));
    }

    /** Drags the pages that hold the view (innermost first) until the whole view shows, or they end. */
    static void bringIntoSight(View view) {
        for (int tries = 0; tries < 40; tries++) {
            ViewGroup page = null;
            int dx = 0, dy = 0;
            Rect shown = new Rect(), whole = windowRect(view);
            for (ViewParent parent = view.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
                ViewGroup group = (ViewGroup) parent;
                Rect frame = new Rect();
                if (!group.getGlobalVisibleRect(frame)) continue;
                dy = distance(whole.top, whole.bottom, frame.top, frame.bottom);
                dx = distance(whole.left, whole.right, frame.left, frame.right);
                if ((dy != 0 && group.canScrollVertically(dy > 0 ? -1 : 1))
                        || (dx != 0 && group.canScrollHorizontally(dx > 0 ? -1 : 1))) {
                    page = group;
                    if (!group.canScrollVertically(dy > 0 ? -1 : 1)) dy = 0;
                    if (!group.canScrollHorizontally(dx > 0 ? -1 : 1)) dx = 0;
                    break;
                }
            }
            if (page == null || (view.getGlobalVisibleRect(shown) && shown.equals(whole))) return;
            Rect frame = new Rect();
            page.getGlobalVisibleRect(frame);
            int stepX = Math.max(-frame.width() / 3, Math.min(frame.width() / 3, dx));
            int stepY = Math.max(-frame.height() / 3, Math.min(frame.height() / 3, dy));
            int beforeX = page.getScrollX(), beforeY = page.getScrollY();
            Rect before = windowRect(view);
            drag(page.getRootView(), frame.exactCenterX(), frame.exactCenterY(), stepX, stepY);
            if (page.getScrollX() == beforeX && page.getScrollY() == beforeY && windowRect(view).equals(before)) return;
        }
    }

    /**
     * A finger put down at the place of the window, moved by (dx, dy) slowly (so that the page
     * follows it and doesn't fling), held still, and lifted.
     */
    static void drag(View root, float x, float y, float dx, float dy) {
        int slop = android.view.ViewConfiguration.get(root.getContext()).getScaledTouchSlop() + 1;
        float length = (float) Math.hypot(dx, dy);
        float fullX = length == 0 ? 0 : dx + Math.signum(dx) * slop * Math.abs(dx) / length;
        float fullY = length == 0 ? 0 : dy + Math.signum(dy) * slop * Math.abs(dy) / length;
        long start = SystemClock.uptimeMillis(), time = start;
        root.dispatchTouchEvent(MotionEvent.obtain(start, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The first move goes just past the slop, where a page takes the drag: a page that takes it
        // from a child counts from there, so no more of the drag than the slop is lost.
        float slopX = fullX - dx, slopY = fullY - dy;
        time += 40;
        root.dispatchTouchEvent(MotionEvent.obtain(start, time, MotionEvent.ACTION_MOVE, x + slopX, y + slopY, 0));
        int steps = Math.max(1, (int) (length / 8));
        for (int i = 1; i <= steps; i++) {
            time += 40;
            root.dispatchTouchEvent(MotionEvent.obtain(start, time, MotionEvent.ACTION_MOVE,
                    x + slopX + dx * i / steps, y + slopY + dy * i / steps, 0));
        }
        time += 400;
        root.dispatchTouchEvent(MotionEvent.obtain(start, time, MotionEvent.ACTION_MOVE, x + fullX, y + fullY, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(start, time + 10, MotionEvent.ACTION_UP, x + fullX, y + fullY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a PNG of the activity's window to the folder the system property `finger.pictures` names, if any. */
    static void picture(Activity activity, String name) {
        String folder = System.getProperty("finger.pictures");
        if (folder == null) return;
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.setDensity(root.getResources().getDisplayMetrics().densityDpi); // as the window draws: views drawn through a layer keep their size
        root.draw(new Canvas(bitmap));
        File file = new File(folder, name + ".png");
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** How far content at [from, to] must move to lie within [low, high]: 0 when it does. */
    private static int distance(int from, int to, int low, int high) {
        if (from >= low && to <= high) return 0;
        if (to - from > high - low || from < low) return low - from;
        return high - to;
    }

    private static Rect windowRect(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The view that took the DOWN just dispatched: the end of the root's chain of touch targets. */
    private static View touchTarget(View root) {
        View target = root;
        while (target instanceof ViewGroup) {
            Object first = ReflectionHelpers.getField(target, "mFirstTouchTarget");
            if (first == null) break;
            target = ReflectionHelpers.getField(first, "child");
        }
        return target;
    }

    private static boolean isWithin(View inner, View outer) {
        for (ViewParent parent = inner.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent == outer) return !(outer == inner.getRootView());
        }
        return false;
    }

    /**
     * A window over the view's own that takes a touch at the place: a dialog, a sheet, a popup. As
     * on a phone, the windows of a later screen lie over an earlier screen's, and a screen's dialogs
     * over its own window (even one shown before that window was added); else the later lies over.
     */
    private static View windowOver(View root, float x, float y) {
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(Finger.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(global, "mParams");
        if (!views.contains(root)) fail("Not in a window: " + describe(root));
        int own = views.indexOf(root);
        for (int i = 0; i < views.size(); i++) {
            View window = views.get(i);
            int flags = params.get(i).flags;
            if (i == own || !above(params, i, own) || !window.isShown()
                    || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0 || isGone(window)) continue;
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            int[] at = new int[2], rootAt = new int[2];
            window.getLocationOnScreen(at);
            root.getLocationOnScreen(rootAt);
            float sx = x + rootAt[0], sy = y + rootAt[1];
            if (modal || (sx >= at[0] && sx < at[0] + window.getWidth() && sy >= at[1] && sy < at[1] + window.getHeight())) {
                return window;
            }
        }
        return null;
    }

    /** Whether window a lies over window b: by their screens' order, then a screen's own window lowest, then the later. */
    private static boolean above(List<WindowManager.LayoutParams> params, int a, int b) {
        int screenA = screenOrder(params, a), screenB = screenOrder(params, b);
        if (screenA != screenB) return screenA > screenB;
        boolean baseA = params.get(a).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        boolean baseB = params.get(b).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        if (baseA != baseB) return baseB;
        return a > b;
    }

    /** When the screen of the window (its token) added its own window; the window's own place when it has none. */
    private static int screenOrder(List<WindowManager.LayoutParams> params, int window) {
        for (int i = 0; i < params.size(); i++) {
            if (params.get(i).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && params.get(i).token != null
                    && params.get(i).token == params.get(window).token) return i;
        }
        return window;
    }

    /** A window of an activity that has finished, which a phone no longer shows. */
    private static boolean isGone(View window) {
        android.content.Context context;
        try {
            context = ((Window) ReflectionHelpers.getField(window, "mWindow")).getContext();
        } catch (RuntimeException notADecor) {
            context = window.getContext();
        }
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    private static String describe(View view) {
        String id = "";
        try {
            if (view.getId() != View.NO_ID) id = " " + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException unnamed) {
            id = " #" + view.getId();
        }
        return view.getClass().getSimpleName() + id + " (" + view.getWidth() + "x" + view.getHeight() + ")";
    }

    private static String where(View view) {
        Rect rect = windowRect(view);
        return rect.toShortString() + " in a window of " + view.getRootView().getWidth() + "x" + view.getRootView().getHeight();
    }
}
