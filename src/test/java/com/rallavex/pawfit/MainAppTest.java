package com.rallavex.pawfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallavex.pawfit.mvp.holder.PointRecordPushHolder;
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues;
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.ui.activity.AlexAuthActivity;
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity;
import com.rallavex.pawfit.mvp.ui.activity.DarkModeActivity;
import com.rallavex.pawfit.mvp.ui.activity.GoogleAuthActivity;
import com.rallavex.pawfit.mvp.ui.activity.MainActivity;
import com.rallavex.pawfit.mvp.ui.activity.MessageCenterActivity;
import com.rallavex.pawfit.mvp.ui.activity.MessageGroupActivity;
import com.rallavex.pawfit.mvp.ui.activity.MessageSearchActivity;
import com.rallavex.pawfit.mvp.ui.activity.NeoPetRegisterActivity;
import com.rallavex.pawfit.mvp.ui.activity.SplashActivity;
import com.rallavex.pawfit.mvp.ui.activity.UnitSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.UserSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.WatchLoginActivity;
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder;
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitType;
import com.rallavex.pawfit.point.PointHolder;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen and the screens around it, and the manifest. */
@RunWith(AppTestRunner.class)
public class MainAppTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** A signed-in user, with the app in the state the splash leaves it. */
    private UserRecord signIn() {
        UserRecord user = TestAccount.signIn();
        return user;
    }

    /** The next screen the activity started, past the map tab's request for the location permission. */
    private static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /**
     * A user without pets lands on the map tab, which asks for the phone's location; refused, the tab warns that
     * it has no location access; the user is taken to register a first pet; the bottom bar's tabs change by touch.
     */
    @Test
    public void mainScreenShowsTheMapTabAndAsksForAFirstPet() {
        signIn();
        MainActivity main = open(MainActivity.class, BaseMainActivity.newIntentWithCallback(app, null));
        assertTrue(main.isMapTabSelected());
        androidx.fragment.app.Fragment mapTab = main.getSupportFragmentManager().findFragmentByTag("MainTab0");
        assertNotNull(mapTab);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
        int[] refused = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(refused, android.content.pm.PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused); // the system's prompt: refused
        TestAccount.waitFor(() -> mapTab.getChildFragmentManager().findFragmentByTag("LocationPermissionDialog") != null, 10);
        android.app.Dialog warning = ((androidx.fragment.app.DialogFragment) mapTab.getChildFragmentManager()
                .findFragmentByTag("LocationPermissionDialog")).requireDialog();
        assertEquals(main.getString(R.string.content_permission_location_access_not_given),
                ((TextView) warning.findViewById(R.id.tv_content)).getText().toString());
        Finger.tap(warning.findViewById(R.id.btn_negative)); // Cancel
        Intent register = next(main);
        assertNotNull(register);
        assertEquals(NeoPetRegisterActivity.class.getName(), register.getComponent().getClassName());
        Finger.tap(main.findViewById(R.id.atv_trip)); // the bottom bar's third tab
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("MainTab2"));
        assertTrue(!main.isMapTabSelected());
    }

    /** The first-pet prompt is for users without pets only. */
    @Test
    public void mainScreenDoesNotAskAUserWithAPetToRegisterOne() {
        signIn();
        TestAccount.addPet("Rex");
        MainActivity main = open(MainActivity.class, BaseMainActivity.newIntentWithCallback(app, null));
        for (Intent i = next(main); i != null; i = next(main)) {
            assertTrue(!NeoPetRegisterActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    /** The watch's QR link signs the watch in on this account; the screen closes when the backend took it. */
    @Test
    public void watchLoginLinkSignsTheWatchIn() {
        signIn();
        WatchLoginActivity screen = open(WatchLoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("pawfit://watchlogin?uuid=watch-42&os=1")));
        assertTrue(!screen.isFinishing());
        Finger.tap(screen.findViewById(R.id.tv_login));
        TestAccount.waitFor(screen::isFinishing, 20);
    }

    /**
     * An assistant's link that comes before login is kept, the main screen reopens it after
     * login, and continuing hands the account's code back to the assistant's redirect.
     */
    @Test
    public void alexaLinkBeforeLoginIsResumedAfterLoginAndAnswersTheRedirect() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/auth?client_id=YOUR_ALEXA_CLIENT_ID"
                + "&response_type=code&state=s-1&scope=profile&redirect_uri=https://assistant.example/cb"));
        AlexAuthActivity first = open(AlexAuthActivity.class, link);
        TestAccount.waitFor(first::isFinishing, 10); // the stored-user lookup runs off the main thread
        assertNotNull(app.getAuthData());

        UserRecord user = signIn();
        MainActivity main = open(MainActivity.class, BaseMainActivity.newIntentWithCallback(app, null));
        Intent resumed = null;
        for (Intent i = next(main); i != null; i = next(main)) {
            if (AlexAuthActivity.class.getName().equals(i.getComponent().getClassName())) resumed = i;
        }
        assertNotNull(resumed);
        assertNull(app.getAuthData());
        AlexAuthActivity auth = open(AlexAuthActivity.class, resumed);
        TextView continueAs = auth.findViewById(R.id.tv_continue_as);
        TestAccount.waitFor(() -> continueAs.getText().toString().contains("Test User"), 10);
        Finger.tap(continueAs);
        Intent browser = next(auth);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://assistant.example/cb?code=" + user.getUid() + "&state=s-1&source=app",
                browser.getData().toString());
    }

    /**
     * A link that comes while the signed-in app is not in front checks the stored session with the
     * backend before offering to continue; Google's linking refuses a caller it cannot verify.
     */
    @Test
    public void assistantLinksCheckTheSessionAndTheCaller() {
        signIn();
        AlexAuthActivity auth = open(AlexAuthActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://link.example/auth?client_id=YOUR_ALEXA_CLIENT_ID&state=s-2&redirect_uri=https://assistant.example/cb")));
        TextView continueAs = auth.findViewById(R.id.tv_continue_as);
        TestAccount.waitFor(() -> continueAs.getText().toString().contains("Test User"), 10);
        assertTrue(!auth.isFinishing());

        GoogleAuthActivity google = open(GoogleAuthActivity.class,
                GoogleAuthActivity.Companion.createIntent(app).putExtra("CLIENT_ID", "YOUR_GOOGLE_HOME_CLIENT_ID"));
        assertTrue(google.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(google).getResultCode());
    }

    /** The unit chosen in the settings is saved to the account and used from then on. */
    @Test
    public void unitChosenInSettingsIsSavedToTheAccount() {
        signIn();
        UserSettingActivity settings = AccountTest.settings(AccountTest.mainScreen());
        AccountTest.tap(settings, R.id.ppiv_unit);
        Intent unitIntent = AccountTest.next(settings, UnitSettingActivity.class);
        UnitType before = UnitHolder.INSTANCE.getUnit().getUnitType();
        UnitSettingActivity units = Robolectric.buildActivity(UnitSettingActivity.class, unitIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = units.findViewById(R.id.rv_units);
        Finger.tap(Finger.row(list, before == UnitType.METRIC ? 1 : 0));
        AccountTest.tap(units, R.id.include_save);
        TestAccount.waitFor(units::isFinishing, 20);
        assertTrue(UnitHolder.INSTANCE.getUnit().getUnitType() != before);
    }

    /** Dark mode chosen in the settings: the navigation bar turns black and keeps light icons (dark icons on the light grey). */
    @Test
    public void darkModeChosenInSettingsKeepsTheNavigationBarIconsVisible() {
        signIn();
        UserSettingActivity settings = AccountTest.settings(AccountTest.mainScreen());
        AccountTest.tap(settings, R.id.ppiv_dark_mode);
        DarkModeActivity mode = AccountTest.open(DarkModeActivity.class, AccountTest.next(settings, DarkModeActivity.class));
        View decor = mode.getWindow().getDecorView();
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0);
        AccountTest.tap(mode, R.id.spiv_dark_mode);
        AccountTest.tap(mode, R.id.item_dark_mode);
        AccountTest.tap(mode, R.id.include_save);
        Finger.picture(mode, "dark-mode-saved");
        assertTrue(app.getDarkUtils().getDark());
        assertEquals(Color.BLACK, mode.getWindow().getNavigationBarColor());
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    /** The splash leaves the phone's navigation bar showing; brought back to restart the main screen, it hides the bar meanwhile. */
    @Test
    public void splashHidesTheNavigationBarOnlyWhileItRestartsTheMainScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        View decor = splash.get().getWindow().getDecorView();
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        splash.newIntent(SplashActivity.createRestartIntent(app));
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }

    /** A message kept for the user's pet shows in the message center and opens its group. */
    @Test
    public void messageCenterListsAKeptMessageAndOpensItsGroup() {
        UserRecord user = signIn();
        PetRecord pet = TestAccount.addPet("Rex");
        MessageRecord message = new MessageRecord();
        message.setUid(user.getId());
        message.setPid(pet.getPid());
        message.setMsgTypeId(10001L);
        message.setTemplateId(20001L);
        message.setReceiveTime(System.currentTimeMillis());
        message.setValues(new TemplateValues(new Pair<>("TYPE_STR_VALUE", "Basic"), new Pair<>("TYPE_NUMBER_VALUE", "3")));
        app.getMessageDataRepository().insertMessage(user, message, null);
        MessageCenterActivity center = AccountTest.messageCenter(AccountTest.mainScreen());
        RecyclerView list = center.findViewById(R.id.rv_message);
        TestAccount.waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1 && list.getChildCount() == 1, 20);
        // the search offers the pet's name, finds the message by it, and its Cancel goes back
        Finger.tap(center.findViewById(R.id.view_search_title));
        MessageSearchActivity search = AccountTest.open(MessageSearchActivity.class, AccountTest.next(center, MessageSearchActivity.class));
        Finger.picture(search, "message-search");
        Finger.tap(Finger.row(search.findViewById(R.id.rv_search_tag), 0));
        RecyclerView found = search.findViewById(R.id.rv_message_search);
        TestAccount.waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size() == 1, 20);
        Finger.picture(search, "message-search-found");
        Finger.tap(search.findViewById(R.id.tv_cancel));
        assertTrue(search.isFinishing());
        Finger.tap(Finger.row(list, 0));
        AccountTest.next(center, MessageGroupActivity.class);
    }

    /**
     * Once the main screen is up, the server's app preferences set the GPS accuracy filters;
     * a tip tapped on the activity tab is recorded, and the records reach the server in a batch.
     */
    @Test
    public void mainScreenTakesTheServersPreferencesAndUploadsAnalytics() {
        signIn();
        MainActivity main = open(MainActivity.class, BaseMainActivity.newIntentWithCallback(app, null));
        Finger.tap(main.findViewById(R.id.atv_activity));
        Finger.tap(main.getSupportFragmentManager().findFragmentByTag("MainTab1").requireView()
                .findViewById(R.id.touch_active_hours)); // its active-hours tip
        for (int i = 0; i < PointRecordPushHolder.BATCH_SIZE; i++) { // enough records for a batch
            app.getPointRecordPushHolder().enqueue(PointHolder.INSTANCE.newClickRecord("clk_test", new HashMap<>()));
        }
        TestAccount.waitFor(() -> uploadedPoints().contains("clk_act_tips_activity"), 40);
        TestAccount.waitFor(() -> app.getRecordDataRepository().getDistanceThreshold() == 30.0, 10);
        assertEquals(50.0, app.getRecordDataRepository().getBatteryThreshold(), 0);
    }

    /** The analytics records the stand-in was sent (its point-log table), as text. */
    private static String uploadedPoints() {
        try {
            Field tables = AppTestRunner.backend.getClass().getDeclaredField("tables");
            tables.setAccessible(true);
            return String.valueOf(((Map<?, ?>) tables.get(AppTestRunner.backend)).get("pointlogs"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Every activity and service class of the app that is no other's base is declared in the manifest (its
     * receivers are all registered at run time).
     */
    @Test
    public void manifestDeclaresEveryActivityAndService() throws Exception {
        Path root = new File(getClass().getClassLoader().getResource("com/rallavex/pawfit/App.class").toURI())
                .toPath().getParent().getParent().getParent().getParent();
        List<Class<?>> components = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve("com/rallavex"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (!name.endsWith(".class")) continue;
                Class<?> type = Class.forName(name.replace(".class", "").replace(File.separatorChar, '.'), false,
                        getClass().getClassLoader());
                if (!Modifier.isAbstract(type.getModifiers())
                        && (Activity.class.isAssignableFrom(type) || Service.class.isAssignableFrom(type))) {
                    components.add(type);
                }
            }
        }
        PackageManager pm = app.getPackageManager();
        List<String> missing = new ArrayList<>();
        for (Class<?> type : components) {
            if (components.stream().anyMatch(c -> c.getSuperclass() == type)) continue;
            try {
                if (Activity.class.isAssignableFrom(type)) pm.getActivityInfo(new ComponentName(app, type), 0);
                else pm.getServiceInfo(new ComponentName(app, type), 0);
            } catch (PackageManager.NameNotFoundException e) {
                missing.add(type.getName());
            }
        }
        assertTrue(components.size() > 150);
        assertTrue(String.join("\n", missing), missing.isEmpty());
    }
}
