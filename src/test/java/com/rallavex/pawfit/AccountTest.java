package com.rallavex.pawfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.LoginFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.source.user.AppUser;
import com.rallavex.pawfit.mvp.ui.activity.AboutActivity;
import com.rallavex.pawfit.mvp.ui.activity.AccountControlActivity;
import com.rallavex.pawfit.mvp.ui.activity.AdActivity;
import com.rallavex.pawfit.mvp.ui.activity.AlexAuthActivity;
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity;
import com.rallavex.pawfit.mvp.ui.activity.LoginKtActivity;
import com.rallavex.pawfit.mvp.ui.activity.MainActivity;
import com.rallavex.pawfit.mvp.ui.activity.MessageCenterActivity;
import com.rallavex.pawfit.mvp.ui.activity.ResetPasswordActivity;
import com.rallavex.pawfit.mvp.ui.activity.SplashActivity;
import com.rallavex.pawfit.mvp.ui.activity.UserProfileActivity;
import com.rallavex.pawfit.mvp.ui.activity.UserRegisterActivity;
import com.rallavex.pawfit.mvp.ui.activity.UserSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.WatchLoginActivity;
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment;
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog;
import com.rallavex.pawfit.mvp.ui.view.PasswordInputView;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;
import com.tuo.customview.VerificationCodeView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Launch and session restore, log in, sign up, reset password, log out, delete account, session expiry, the watch and assistant links. */
@RunWith(AppTestRunner.class)
@Config(shadows = {AccountTest.FacebookSignedOut.class, AccountTest.FacebookUnreachable.class})
public class AccountTest {
    /**
     * The device's Facebook SDK, with no Facebook account signed in. On a phone the SDK's init
     * provider, which the manifest declares, starts it; Robolectric installs no provider of the
     * manifest, and a started SDK would fetch its settings from Facebook's servers.
     */
    @Implements(className = "com.facebook.AccessToken$Companion")
    public static class FacebookSignedOut {
        @Implementation
        protected com.facebook.AccessToken getCurrentAccessToken() {
            return null;
        }
    }

    /** Facebook's servers, which are not reached from here: every Graph request of the SDK fails at once. */
    @Implements(className = "com.facebook.GraphRequest$Companion")
    public static class FacebookUnreachable {
        @Implementation
        protected java.net.HttpURLConnection toHttpConnection(com.facebook.GraphRequestBatch requests) {
            throw new com.facebook.FacebookException("Facebook's servers are not reached from here");
        }
    }

    private final App app = (App) RuntimeEnvironment.getApplication();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The screen of that class the activity starts next, waiting for it (network work on other threads). */
    static Intent next(Activity activity, Class<? extends Activity> expected) {
        AtomicReference<Intent> next = new AtomicReference<>();
        TestAccount.waitFor(() -> {
            next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null && next.get().getComponent() != null && expected.getName().equals(next.get().getComponent().getClassName());
        }, 30);
        return next.get();
    }

    /** The launch splash, which stays at the task's root under the screens it opens. */
    private static ActivityController<SplashActivity> splash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static SplashActivity launch() {
        return splash().get();
    }

    /** The splash the app starts to go back to login (NEW_TASK, CLEAR_TOP, SINGLE_TOP): it reaches the launch splash. */
    private static LoginKtActivity backToLogin(ActivityController<SplashActivity> splash) {
        AtomicReference<Intent> intent = new AtomicReference<>();
        TestAccount.waitFor(() -> {
            intent.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return intent.get() != null && intent.get().getComponent() != null && SplashActivity.class.getName().equals(intent.get().getComponent().getClassName());
        }, 30);
        splash.newIntent(intent.get());
        return open(LoginKtActivity.class, next(splash.get(), LoginKtActivity.class));
    }

    /** The login screen's link (sign-up, forgot password) opens the screen, as from a first launch. */
    private static <T extends Activity> T fromLogin(int link, Class<T> screen) {
        LoginKtActivity login = open(LoginKtActivity.class, next(launch(), LoginKtActivity.class));
        Finger.tap(login.findViewById(link));
        return open(screen, next(login, screen));
    }

    private static LoginKtActivity fillLogin(String email, String password) {
        return fillLogin(open(LoginKtActivity.class, next(launch(), LoginKtActivity.class)), email, password);
    }

    private static LoginKtActivity fillLogin(LoginKtActivity login, String email, String password) {
        ((PetEditorItemView) login.findViewById(R.id.peiv_account)).setContent(email);
        ((PasswordInputView) login.findViewById(R.id.peiv_password)).setContent(password);
        Finger.picture(login, "login");
        Finger.tap(login.findViewById(R.id.btn_confirm));
        return login;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A new session of the account in the stand-in, as another phone of the user would hold: its ids for a request's path. */
    private static String session(String email) {
        JsonObject session = JsonParser.parseString(TestAccount.http("POST", "login/1/1",
                "user=" + email + "&pwd=" + TestAccount.PASSWORD)).getAsJsonObject().getAsJsonObject("data");
        return session.get("userId").getAsString() + "/" + session.get("sessionId").getAsString();
    }

    /** A pet with a tracker, made in the stand-in for the account, as another phone of the user would; answers the pet's form. */
    private static String petInStandIn(String email, String name) {
        String ids = session(email);
        String pet = JsonParser.parseString(TestAccount.http("POST", "addpet/1/1/" + ids, "name=" + name
                + "&type=0&breed=Beagle&male=true&mixed=false&enable=true&birthday=0&goal=-1&goaltype=0&weight=-1.0"))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        TestAccount.http("POST", "bindtracker/1/1/" + ids, "pet=" + pet + "&identity=860000000000004");
        return "pet=" + pet;
    }

    /** Frees the tracker for the next test (it binds to one pet at a time). */
    private static void unbindInStandIn(String email, String pet) {
        TestAccount.http("POST", "unbindtracker/1/1/" + session(email), pet);
    }

    /** A user the stand-in holds logs in through the login screen and the main screen shows the pets. */
    @Test
    public void loginScreenSignsInAndMainScreenShowsTheUsersPets() {
        String email = TestAccount.newEmail();
        TestAccount.create(email, TestAccount.PASSWORD);
        String pet = petInStandIn(email, "Rex");
        LoginKtActivity login = fillLogin(email, TestAccount.PASSWORD);
        AdActivity ad = open(AdActivity.class, next(login, AdActivity.class));
        MainActivity main = open(MainActivity.class, next(ad, MainActivity.class));
        assertEquals(email, AppUser.getCurrentUser().getAccount());
        assertEquals("Rex", AppUser.getCurrentUser().getPets().get(0).getName());
        TestAccount.waitFor(() -> shows(main.getWindow().getDecorView(), "Rex"), 10);
        unbindInStandIn(email, pet);
    }

    /** The login screen refuses an empty email itself; a wrong password gets the stand-in's 103 and its message. */
    @Test
    public void loginRefusesAnEmptyEmailAndAWrongPassword() {
        String email = TestAccount.newEmail();
        TestAccount.create(email, TestAccount.PASSWORD);
        LoginKtActivity login = fillLogin("", TestAccount.PASSWORD);
        assertEquals(login.getString(R.string.user_register_email_invalid), toast());
        ((PetEditorItemView) login.findViewById(R.id.peiv_account)).setContent(email);
        ((PasswordInputView) login.findViewById(R.id.peiv_password)).setContent("Wrong999");
        tap(login, R.id.btn_confirm);
        TestAccount.waitFor(() -> login.getString(R.string.error_invalid_account).equals(toast()), 20);
        assertTrue(AppUser.getCurrentUser() == null);
    }

    /** With the SDK started as its provider does on a phone, the login screen's Facebook button opens Facebook's login screen with the request. */
    @Test
    public void facebookButtonOpensFacebooksLoginScreen() {
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        LoginKtActivity login = open(LoginKtActivity.class, next(launch(), LoginKtActivity.class));
        Finger.tap(login.findViewById(R.id.iv_facebook));
        assertNotNull(next(login, FacebookActivity.class).getBundleExtra(LoginFragment.REQUEST_KEY));
    }

    private static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** A second launch with a stored user goes from the splash through the ad screen to the main screen. */
    @Test
    public void secondLaunchRestoresTheStoredUser() {
        long id = TestAccount.signIn().getId();
        AppUser.setCurrentUser(null); // a new process: only what was stored remains
        AdActivity ad = open(AdActivity.class, next(launch(), AdActivity.class));
        open(MainActivity.class, next(ad, MainActivity.class));
        assertEquals(id, AppUser.getCurrentUser().getId());
    }

    /** A session the server ended (the account logged in elsewhere) sends the launch to login, saying so. */
    @Test
    public void expiredSessionAtLaunchGoesToLoginWithTheWarning() {
        String email = TestAccount.newEmail();
        TestAccount.create(email, TestAccount.PASSWORD);
        TestAccount.signIn(email, TestAccount.PASSWORD);
        TestAccount.http("POST", "login/1/1", "user=" + email + "&pwd=" + TestAccount.PASSWORD);
        LoginKtActivity login = open(LoginKtActivity.class, next(launch(), LoginKtActivity.class));
        TextView warning = login.findViewById(R.id.tv_warning_text);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(login.getString(R.string.error_session_id_expired), warning.getText().toString());
    }

    private static void type(Activity screen, int id, String text) {
        View view = screen.findViewById(id);
        if (view instanceof PasswordInputView) ((PasswordInputView) view).setContent(text);
        else if (view instanceof PetEditorItemView) ((PetEditorItemView) view).setContent(text);
        else ((VerificationCodeView) view).getEditText().setText(text);
    }

    /** A tap at a person's pace: the app's buttons drop a second tap within half a second (real time). */
    static void tap(Activity screen, int id) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Finger.tap(screen.findViewById(id));
    }

    /** Taps the step screen's Next, then waits for the view of the next step. */
    private static void step(Activity screen, int nextView) {
        tap(screen, R.id.fl_next);
        TestAccount.waitFor(() -> screen.findViewById(nextView) != null && screen.findViewById(nextView).isShown(), 20);
    }

    /** The email and code steps that sign-up and reset share: the code is the one the stand-in sent. */
    private static void emailAndCode(Activity screen, String email, int after) {
        type(screen, R.id.peiv_user_email_verification, email);
        step(screen, R.id.vcv_verification);
        type(screen, R.id.vcv_verification, AppTestRunner.backend.verificationCode(email));
        step(screen, after);
    }

    /** Sign-up walks name, email, mailed code, password, contact and photo, then logs the new user in. */
    @Test
    public void signUpRegistersWithTheMailedCodeAndLogsIn() {
        String email = TestAccount.newEmail();
        UserRegisterActivity signUp = fromLogin(R.id.tv_sign_up, UserRegisterActivity.class);
        type(signUp, R.id.peiv_user_first_name, "Ann");
        type(signUp, R.id.peiv_user_last_name, "Lee");
        step(signUp, R.id.peiv_user_email_verification);
        emailAndCode(signUp, email, R.id.peiv_user_password);
        type(signUp, R.id.peiv_user_password, "Secret123");
        type(signUp, R.id.peiv_user_password_again, "Secret123");
        step(signUp, R.id.peiv_user_contract_number);
        tap(signUp, R.id.fl_next);
        shadowOf(Looper.getMainLooper()).idle();
        tap(signUp, R.id.fl_next);
        TestAccount.waitFor(signUp::isFinishing, 30);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        assertEquals(email, AppUser.getCurrentUser().getAccount());
    }

    /** Sign-up goes on after its screen is recreated (the phone turned): Next on the name step opens the email step. */
    @Test
    public void signUpGoesOnAfterItsScreenIsRecreated() {
        LoginKtActivity login = open(LoginKtActivity.class, next(launch(), LoginKtActivity.class));
        Finger.tap(login.findViewById(R.id.tv_sign_up));
        ActivityController<UserRegisterActivity> screen = Robolectric.buildActivity(UserRegisterActivity.class,
                next(login, UserRegisterActivity.class)).setup().visible();
        type(screen.get(), R.id.peiv_user_first_name, "Ann");
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        UserRegisterActivity signUp = screen.get();
        type(signUp, R.id.peiv_user_first_name, "Ann");
        type(signUp, R.id.peiv_user_last_name, "Lee");
        step(signUp, R.id.peiv_user_email_verification);
    }

    /** A code that is not the one sent is refused (100) and the step shows that message. */
    @Test
    public void wrongCodeKeepsSignUpOnTheCodeStep() {
        UserRegisterActivity signUp = fromLogin(R.id.tv_sign_up, UserRegisterActivity.class);
        type(signUp, R.id.peiv_user_first_name, "Ann");
        type(signUp, R.id.peiv_user_last_name, "Lee");
        step(signUp, R.id.peiv_user_email_verification);
        String email = TestAccount.newEmail();
        type(signUp, R.id.peiv_user_email_verification, email);
        step(signUp, R.id.vcv_verification);
        type(signUp, R.id.vcv_verification, "999999".equals(AppTestRunner.backend.verificationCode(email)) ? "999998" : "999999");
        tap(signUp, R.id.fl_next);
        View code = signUp.findViewById(R.id.vcv_verification);
        TextView warning = ((View) code.getParent()).findViewById(R.id.tv_warning_text);
        TestAccount.waitFor(() -> warning.isShown(), 20);
        assertEquals(signUp.getString(R.string.error_invalid_verification_code), warning.getText().toString());
        assertTrue(code.isShown());
    }

    /** The mailed code resets the password, and the new one logs in. */
    @Test
    public void resetPasswordWithTheMailedCodeLetsTheNewPasswordLogIn() {
        String email = TestAccount.newEmail();
        TestAccount.create(email, TestAccount.PASSWORD);
        ResetPasswordActivity reset = fromLogin(R.id.tv_forgot_password, ResetPasswordActivity.class);
        emailAndCode(reset, email, R.id.peiv_user_password);
        type(reset, R.id.peiv_user_password, "Changed456");
        type(reset, R.id.peiv_user_password_again, "Changed456");
        tap(reset, R.id.fl_next);
        TestAccount.waitFor(reset::isFinishing, 20);
        assertEquals(email, TestAccount.signIn(email, "Changed456").getAccount());
    }

    /** Logs in on the launch splash's login screen and goes on to the main screen, held to drive its life. */
    private static ActivityController<MainActivity> loginToMain(ActivityController<SplashActivity> splash, String email) {
        LoginKtActivity login = fillLogin(open(LoginKtActivity.class, next(splash.get(), LoginKtActivity.class)),
                email, TestAccount.PASSWORD);
        AdActivity ad = open(AdActivity.class, next(login, AdActivity.class));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(ad, MainActivity.class)).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Log out from main (after the activity tab was opened), profile tab, profile, settings ends the session and
     * reaches login, with no warning; the main screen closes quietly; a new login works.
     */
    @Test
    public void logoutFromSettingsReachesLoginAndANewLoginWorks() {
        String email = TestAccount.newEmail();
        TestAccount.create(email, TestAccount.PASSWORD);
        ActivityController<SplashActivity> splash = splash();
        ActivityController<MainActivity> mainScreen = loginToMain(splash, email);
        MainActivity main = mainScreen.get();
        tap(main, R.id.atv_activity);
        TestAccount.waitFor(() -> {
            androidx.fragment.app.Fragment tab = main.getSupportFragmentManager().findFragmentByTag("MainTab1");
            return tab != null && tab.getView() != null && tab.getView().isShown();
        }, 20);
        UserRecord user = AppUser.getCurrentUser();
        UserSettingActivity settings = settings(main);
        tap(settings, R.id.btn_logout);
        RecyclerView items = BottomSheetItemDialog.find(settings.getSupportFragmentManager()).requireDialog()
                .findViewById(R.id.rv_items);
        Finger.tap(Finger.row(items, 0));
        LoginKtActivity login = backToLogin(splash);
        mainScreen.pause().stop().destroy(); // the splash's CLEAR_TOP closes the main screen above it, as Android does
        assertEquals(403, sessionStatus(user));
        assertEquals(View.GONE, login.findViewById(R.id.tv_warning_text).getVisibility());
        // a new launch finds no stored login either, and a new login there works
        LoginKtActivity again = open(LoginKtActivity.class, next(launch(), LoginKtActivity.class));
        assertEquals(View.GONE, again.findViewById(R.id.tv_warning_text).getVisibility());
        fillLogin(again, email, TestAccount.PASSWORD);
        next(again, AdActivity.class);
        assertEquals(email, AppUser.getCurrentUser().getAccount());
    }

    /** The main screen as the app opens it after a login, for the signed-in user. */
    static MainActivity mainScreen() {
        return open(MainActivity.class, BaseMainActivity.newIntentWithCallback(RuntimeEnvironment.getApplication(), null));
    }

    /** The main screen's profile tab, tapped, with the tips it shows a new user tapped away. */
    static void profileTab(MainActivity main) {
        tap(main, R.id.atv_profile);
        TestAccount.waitFor(() -> main.findViewById(R.id.av_center) != null, 10);
        MoneyTest.dismissTips(main);
    }

    /** The user profile, reached by touch from the main screen: the profile tab and its header. */
    static UserProfileActivity userProfile(MainActivity main) {
        profileTab(main);
        tap(main, R.id.av_center);
        return open(UserProfileActivity.class, next(main, UserProfileActivity.class));
    }

    /** The settings, reached by touch from the main screen: the profile tab, its header, the profile's Settings row. */
    static UserSettingActivity settings(MainActivity main) {
        UserProfileActivity profile = userProfile(main);
        tap(profile, R.id.ppiv_settings);
        return open(UserSettingActivity.class, next(profile, UserSettingActivity.class));
    }

    /** The message center, reached by touch from the main screen: the profile tab's message button. */
    static MessageCenterActivity messageCenter(MainActivity main) {
        profileTab(main);
        tap(main, R.id.iv_profile_message);
        return open(MessageCenterActivity.class, next(main, MessageCenterActivity.class));
    }

    /** Account control's delete, reached by touch from the main screen (settings, About, Account control); answers the dialog it shows. */
    private static AppInfoDialogFragment deleteAndAwaitDialog() {
        UserSettingActivity settings = settings(mainScreen());
        tap(settings, R.id.ppiv_about);
        AboutActivity about = open(AboutActivity.class, next(settings, AboutActivity.class));
        tap(about, R.id.tpiv_account_control);
        AccountControlActivity control = open(AccountControlActivity.class, next(about, AccountControlActivity.class));
        tap(control, R.id.btn_delete_account);
        AtomicReference<AppInfoDialogFragment> dialog = new AtomicReference<>();
        TestAccount.waitFor(() -> {
            control.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AppInfoDialogFragment)
                    .findFirst().ifPresent(f -> dialog.set((AppInfoDialogFragment) f));
            return dialog.get() != null;
        }, 20);
        return dialog.get();
    }

    /** With no open subscription the account is deleted and the app reaches login, where the account is refused. */
    @Test
    public void deleteAccountReachesLoginAndTheAccountCanNoLongerLogIn() {
        UserRecord user = TestAccount.signIn();
        Finger.tap(deleteAndAwaitDialog().requireDialog().findViewById(R.id.btn_positive));
        AtomicReference<Intent> splash = new AtomicReference<>();
        TestAccount.waitFor(() -> {
            splash.set(shadowOf(app).getNextStartedActivity());
            return splash.get() != null && splash.get().getComponent() != null && SplashActivity.class.getName().equals(splash.get().getComponent().getClassName());
        }, 30);
        LoginKtActivity login = open(LoginKtActivity.class, next(open(SplashActivity.class, splash.get()), LoginKtActivity.class));
        fillLogin(login, user.getAccount(), TestAccount.PASSWORD);
        TestAccount.waitFor(() -> login.getString(R.string.error_invalid_account).equals(toast()), 20);
        assertTrue(AppUser.getCurrentUser() == null);
    }

    /** An open (paid) subscription blocks deletion: the screen says so and the account stays. */
    @Test
    public void openSubscriptionBlocksDeletingTheAccount() throws Exception {
        UserRecord user = TestAccount.signIn();
        TestAccount.http("POST", "billing/additem/1/1/" + user.getUid() + "/" + user.getSid(), "target=T-1&plan=1");
        payBillingItems(); // test-only: the stand-in never pays
        TextView content = deleteAndAwaitDialog().requireDialog().findViewById(R.id.tv_content);
        assertEquals(app.getString(R.string.content_delete_account_has_subscriptions), content.getText().toString());
        assertEquals("true", accountExists(user.getAccount()));
    }

    /** Marks every billing item in the stand-in paid (ACTIVE), through its kept records (another class loader's Gson). */
    @SuppressWarnings("unchecked")
    private static void payBillingItems() throws Exception {
        java.lang.reflect.Field tables = AppTestRunner.backend.getClass().getDeclaredField("tables");
        tables.setAccessible(true);
        for (Object item : ((java.util.Map<String, java.util.Map<String, Object>>) tables.get(AppTestRunner.backend))
                .get("billingitems").values()) {
            item.getClass().getMethod("addProperty", String.class, String.class).invoke(item, "status", "ACTIVE");
        }
    }

    /** A request answered 403 (the account logged in elsewhere) while on the main screen returns to login with the warning. */
    @Test
    public void expiredSessionOnTheMainScreenReturnsToLoginWithTheWarning() {
        String email = TestAccount.newEmail();
        TestAccount.create(email, TestAccount.PASSWORD);
        String pet = petInStandIn(email, "Rex");
        ActivityController<SplashActivity> splash = splash();
        try {
            MainActivity main = loginToMain(splash, email).get();
            closeBluetoothPrompt();
            session(email); // the account logs in elsewhere
            tap(main, R.id.atv_activity); // the activity tab loads the pet's activity
            TextView warning = backToLogin(splash).findViewById(R.id.tv_warning_text);
            assertEquals(View.VISIBLE, warning.getVisibility());
            assertEquals(app.getString(R.string.error_session_id_expired), warning.getText().toString());
        } finally {
            unbindInStandIn(email, pet);
        }
    }

    /** Closes the prompt to switch Bluetooth on that the map tab puts over the main screen for a pet's tracker, as the user does. */
    static void closeBluetoothPrompt() {
        AtomicReference<View> prompt = new AtomicReference<>();
        TestAccount.waitFor(() -> {
            Object windows = org.robolectric.util.ReflectionHelpers.callStaticMethod(
                    org.robolectric.util.ReflectionHelpers.loadClass(AccountTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
            for (View window : org.robolectric.util.ReflectionHelpers.<java.util.List<View>>getField(windows, "mViews")) {
                if (window.isShown() && window.findViewById(R.id.iv_bluetooth) != null) prompt.set(window);
            }
            return prompt.get() != null;
        }, 20);
        Finger.tap(prompt.get().findViewById(R.id.btn_negative));
    }

    /** The watch's QR link and the assistant's https link open their screens from outside the app. */
    @Test
    public void watchAndAlexaLinksResolveToTheirScreens() {
        PackageManager pm = app.getPackageManager();
        Intent watch = new Intent(Intent.ACTION_VIEW, Uri.parse("pawfit://watchlogin?uuid=watch-1&os=1"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(WatchLoginActivity.class.getName(), pm.resolveActivity(watch, 0).activityInfo.name);
        Intent alexa = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.alexa_link_host)
                + "/auth?client_id=YOUR_ALEXA_CLIENT_ID&state=s-1")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(AlexAuthActivity.class.getName(), pm.resolveActivity(alexa, 0).activityInfo.name);
        UserRecord user = TestAccount.signIn(); // signed in, the assistant's link offers the account; Continue hands it back
        AlexAuthActivity link = open(AlexAuthActivity.class, new Intent(alexa).setData(alexa.getData().buildUpon()
                .appendQueryParameter("redirect_uri", "https://assistant.example/back").build()));
        TextView go = link.findViewById(R.id.tv_continue_as);
        TestAccount.waitFor(() -> go.getText().toString().endsWith(user.getUserSettingRecord().getCustomer()), 30);
        Finger.picture(link, "assistant-link");
        Finger.tap(go);
        assertEquals("https://assistant.example/back?code=" + user.getId() + "&state=s-1&source=app",
                shadowOf(link).getNextStartedActivity().getDataString());
    }

    private static int sessionStatus(UserRecord user) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppTestRunner.backend.baseUrl()
                    + "getuser/1/1/" + user.getUid() + "/" + user.getSid()).openConnection();
            return c.getResponseCode();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String accountExists(String email) {
        return JsonParser.parseString(TestAccount.http("GET", "accountexist/1/1?account=" + email, null))
                .getAsJsonObject().get("data").getAsString();
    }
}
