/*
 * Robolectric tests, run under AppTestRunner, check that the compiled resources and the generated
 * binding classes inflate under the app theme, and that the screens a signed-in user with one pet
 * opens show the expected texts, icons, lists and numbers. The first test pins two numeric ids.
 * The second finds every binding class by listing the directory that holds one known binding
 * class, calls each class's static inflate by reflection and gathers the root cause of each
 * failure. The third needs the account and pet set up before any activity is built, and it
 * advances the main looper through idle so that posted work runs.
 */
package com.rallavex.pawfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallavex.pawfit.databinding.RvHeaderBottomDialogBinding;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.ui.activity.AboutActivity;
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity;
import com.rallavex.pawfit.mvp.ui.activity.BasePetSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.MainActivity;
import com.rallavex.pawfit.mvp.ui.activity.MapSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity;
import com.rallavex.pawfit.mvp.ui.activity.SelectPetBreedActivity;
import com.rallavex.pawfit.mvp.ui.activity.UserSettingActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The aapt-built resources: a layout of the tree inflates through its own binding class. */
@RunWith(AppTestRunner.class)
public class ResourcesTest {
    @Test
    public void bindingInflatesItsLayoutUnderTheAppThemeWithThePinnedIds() {
        // The layout id is compared against a fixed number, so this fails whenever the build
        // assigns the layout a different id.
        assertEquals(2131493421, R.layout.rv_header_bottom_dialog);
        // Theme attributes referenced by the layout resolve against AppTheme through this wrapper,
        // as they would inside the app.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RvHeaderBottomDialogBinding binding = RvHeaderBottomDialogBinding.inflate(LayoutInflater.from(context));
        // assertSame demands the very view object found under the fixed id, not merely an equal
        // one.
        assertSame(binding.tvTitle, binding.getRoot().findViewById(0x7f09080b));
    }

    @Test
    public void everyBindingClassInTheBuildInflatesItsLayout() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The directory is found from a known binding class, which works only while classes sit as
        // files on disk, since new File(URI) needs a file URI.
        File dir = new File(getClass().getClassLoader()
                .getResource("com/rallavex/pawfit/databinding/RvHeaderBottomDialogBinding.class").toURI()).getParentFile();
        File[] files = dir.listFiles((d, n) -> n.endsWith("Binding.class"));
        List<String> failures = new ArrayList<>();
        for (File file : files) {
            // The class name comes from the file name, so RvHeaderBottomDialogBinding.class
            // becomes com.rallavex.pawfit.databinding.RvHeaderBottomDialogBinding.
            Class<?> type = Class.forName("com.rallavex.pawfit.databinding." + file.getName().replace(".class", ""));
            // A fresh inflater and parent for each class keep views that one merge layout attached
            // out of the next layout's parent.
            LayoutInflater inflater = LayoutInflater.from(context);
            android.widget.FrameLayout parent = new android.widget.FrameLayout(context);
            try {
                Method inflate;
                try {
                    // With attachToParent false, the parent only supplies layout params and the
                    // root is not added to it.
                    inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
                    inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) { // <merge> layouts attach to their parent
                    // The two-argument form adds the inflated views straight to the parent, which
                    // is why that parent is new for each class.
                    inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
                    inflate.invoke(null, inflater, parent);
                }
            } catch (Exception e) {
                // Reflection wraps errors in InvocationTargetException, and inflation wraps its
                // own. Walking to the deepest cause and its first frame names the real failing
                // spot. A missing two-argument inflate also lands here.
                Throwable root = e;
                while (root.getCause() != null) root = root.getCause();
                failures.add(type.getSimpleName() + ": " + root + " at " + root.getStackTrace()[0]);
            }
        }
        // This stops the test passing vacuously when the directory search finds only one binding
        // class or none.
        assertTrue(files.length > 1);
        // Every failure is joined into the message, so one run reports all the broken layouts
        // rather than only the first.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * The screens a new user opens show their texts, numbers and lists. The main screen's
     * tabs carry their names below the content, the profile tab's first guide shows its tip, the
     * trips tab draws its day bar, the safe-zone screen shows its type icons, the breed step lists
     * the breeds, the activity tab shows its numbers with units and its Day tab's title, the
     * settings screens and their rows their titles, About the app's version, and the map slider reaches the range the
     * code uses.
     */
    @Test
    public void screensANewUserOpensShowTheirTextsNumbersAndLists() {
        // The pet is added before MainActivity starts, and later screens take its pid.
        TestAccount.signIn();
        PetRecord pet = TestAccount.addPet("Rex");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                BaseMainActivity.newIntentWithCallback(RuntimeEnvironment.getApplication(), null)).setup().get();
        idle();
        View bar = main.findViewById(R.id.bottom_bar);
        // The bar's top must be at or below the content frame's bottom, so the tabs sit under the
        // content rather than over it.
        assertTrue(bar.getTop() >= main.findViewById(R.id.fl_main).getBottom());
        assertEquals("Trips", ((TextView) main.findViewById(R.id.atv_trip).findViewById(R.id.tv_item_name)).getText().toString());
        assertNotNull(((ImageView) main.findViewById(R.id.atv_map).findViewById(R.id.iv_icon)).getDrawable());

        Finger.tap(main.findViewById(R.id.atv_profile));
        // The guide may not exist right after the tap, so this waits until both the guide layout
        // and its tip view can be found.
        TestAccount.waitFor(() -> main.findViewById(R.id.profile_guide_layout) != null
                && main.findViewById(R.id.profile_guide_layout).findViewById(R.id.tv_guide_tip) != null, 10);
        TextView tip = main.findViewById(R.id.profile_guide_layout).findViewById(R.id.tv_guide_tip);
        assertEquals(main.getString(R.string.tip_scan_code), tip.getText().toString());

        Finger.tap(main.findViewById(R.id.atv_trip));
        idle();
        View window = main.getWindow().getDecorView(); // drawn as the phone draws it
        // Drawing the whole decor view into a window-sized bitmap runs every view's draw code. The
        // step has no assertion and passes as long as drawing throws nothing.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));

        Finger.tap(main.findViewById(R.id.atv_activity));
        idle();
        String calories = ((TextView) main.findViewById(R.id.cai_tv_content_calori_burn)).getText().toString();
        // matches needs the whole string to fit, so "123 kcal" passes while "kcal" or "-1 kcal"
        // fails.
        assertTrue(calories, calories.matches("\\d.* kcal"));
        assertEquals("Day", ((TextView) main.findViewById(R.id.tv_tab)).getText().toString()); // the first of its Day/Week/Month tabs

        SafeZoneActivity zone = Robolectric.buildActivity(SafeZoneActivity.class, SafeZoneActivity.newIntent(
                main, -1L, false, pet.getPid(), SafeZoneActivity.START_TYPE_NORMAL, null)).setup().get();
        idle();
        assertNotNull(((ImageView) zone.findViewById(R.id.iv_safe_home).findViewById(R.id.iv_safe_icon)).getDrawable());
        // The screen must not have finished itself during setup.
        assertTrue(!zone.isFinishing());

        SelectPetBreedActivity breeds = Robolectric.buildActivity(SelectPetBreedActivity.class,
                SelectPetBreedActivity.createIntent(main, "", false, 1)).setup().get();
        RecyclerView list = breeds.findViewById(R.id.rv_breeds);
        // The list has to reach at least eleven items, more than ten.
        TestAccount.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 10, 10);

        PetSettingActivity petSettings = Robolectric.buildActivity(PetSettingActivity.class,
                BasePetSettingActivity.Companion.createIntent(main, pet.getPid(), null)).setup().get();
        assertEquals("Safe zone", title(petSettings.findViewById(R.id.ppiv_safe_zone)));
        assertEquals("Setting", ((TextView) petSettings.findViewById(R.id.tv_title)).getText().toString()); // the bar's title
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class,
                new Intent(main, UserSettingActivity.class)).setup().get();
        assertEquals("About", title(settings.findViewById(R.id.ppiv_about)));
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.tv_title)).getText().toString());
        Finger.tap(settings.findViewById(R.id.ppiv_about));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("Version: 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        MapSettingActivity map = Robolectric.buildActivity(MapSettingActivity.class, MapSettingActivity.createIntent(main)).setup().get();
        View slider = map.findViewById(R.id.seekbar);
        // Pressing and releasing at x equal to the slider's width touches its far right edge,
        // which moves it to its maximum.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth(), 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, slider.getWidth(), 1, 0));
        assertEquals("1640 ft", ((TextView) map.findViewById(R.id.tv_float)).getText().toString()); // 500 m, the range end, in the US unit
    }

    /**
     * The settings rows each hold their own tv_title view, and this reads the text of the one
     * inside the given row.
     */
    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void idle() {
        // Advancing the main looper's clock by one second runs every task due within that second,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}
