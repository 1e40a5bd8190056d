package com.rallavex.pawfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.view.View;
import android.widget.EditText;
import java.lang.reflect.Field;
import java.util.ArrayList;
import org.robolectric.android.controller.ActivityController;
import com.rallavex.pawfit.ext.AppExtKt;
import com.rallavex.pawfit.mvp.ui.activity.AboutActivity;
import com.rallavex.pawfit.mvp.ui.activity.ContactUsActivity;
import com.rallavex.pawfit.mvp.ui.activity.PushNotificationActivity;
import com.rallavex.pawfit.mvp.ui.view.SwitchExpandProfileItemView;
import com.rallavex.pawfit.mvp.ui.activity.FeedbackTypeActivity;
import com.rallavex.pawfit.mvp.ui.activity.FriendRequestActivity;
import com.rallavex.pawfit.mvp.ui.activity.LangSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.MessageCenterActivity;
import com.rallavex.pawfit.mvp.ui.activity.MessageGroupActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetProfileActivity;
import com.rallavex.pawfit.mvp.ui.activity.ReferralCodeActivity;
import com.rallavex.pawfit.mvp.ui.activity.UserEditTextActivity;
import com.rallavex.pawfit.mvp.ui.activity.UserProfileActivity;
import com.rallavex.pawfit.mvp.ui.activity.UserSettingActivity;
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder;
import com.rallavex.pawfit.mvp.ui.view.AppItemChooseView;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.NewProfileGuideLayout;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.rallavex.pawfit.broadcast.PaymentRespBroadcast;
import com.rallavex.pawfit.mvp.model.jsonbean.FeedbackType;
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentResponse;
import com.rallavex.pawfit.ext.AdExtKt;
import com.rallavex.pawfit.mvp.model.jsonbean.AdData;
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository;
import com.rallavex.pawfit.mvp.ui.adapter.SubscriptionStatusAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.source.user.AppUser;
import com.rallavex.pawfit.common.util.SecurelyDataHolder;
import com.rallavex.pawfit.constant.StoreConstant;
import com.rallavex.pawfit.mvp.model.jsonbean.AdType;
import com.rallavex.pawfit.mvp.model.source.ad.AdDataRepository;
import com.rallavex.pawfit.mvp.ui.activity.AdActivity;
import com.rallavex.pawfit.mvp.ui.activity.FeedbackActivity;
import com.rallavex.pawfit.mvp.ui.activity.MainActivity;
import com.rallavex.pawfit.mvp.ui.activity.MapSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.NeoPaySubscriptionActivity;
import com.rallavex.pawfit.mvp.ui.activity.OrderSummaryActivity;
import com.rallavex.pawfit.mvp.ui.activity.PawfitBadgesActivity;
import com.rallavex.pawfit.mvp.ui.activity.SplashActivity;
import com.rallavex.pawfit.mvp.ui.activity.SubscriptionStatusActivity;
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog;
import com.rallavex.pawfit.mvp.viewmodel.AdViewModel;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.ui.adapter.BadgeAdapter;
import com.rallavex.pawfit.mvp.ui.adapter.MessageCenterAdapter;
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent;
import com.rallavex.pawfit.service.AppMessageService;
import com.rallavex.pawfit.service.MyFirebaseMessagingService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Money and app-level jobs: subscriptions, profile, settings, messages, push, feedback, badges, ads and referral, map settings. */
@RunWith(AppTestRunner.class)
public class MoneyTest {
    /** A tracker the stand-in knows (its config), that no one has paid for. */
    private static final String TRACKER = "860000000000003";
    private static final String SECOND_TRACKER = "860000000000011";

    private Context context;
    private UserRecord user;
    private Intent adIntent;
    private Intent mainIntent;
    private ActivityController<MainActivity> mainScreen;
    private boolean adFinished;
    private boolean trackerBound;

    /** A launch after login: the splash, then the ad screen, which hands on to the main screen. */
    @Before
    public void signInAndLaunch() {
        context = RuntimeEnvironment.getApplication();
        SCREENS.clear();
        user = TestAccount.signIn();
        launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** The splash started with the intent, then the ad screen, which hands on to the main screen. */
    private void launch(Intent splash) {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        adIntent = nextStarted(first);
        while (adIntent.getComponent() == null || !AdActivity.class.getName().equals(adIntent.getComponent().getClassName())) {
            adIntent = nextStarted(first);
        }
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, adIntent).setup().get();
        mainIntent = nextStarted(ad);
        adFinished = ad.isFinishing();
        user = AppUser.getCurrentUser(); // as the splash loaded it again
    }

    /**
     * From the profile tab, the user's profile opens the subscriptions list, which shows the
     * trackers on the user's two pets (plans from the backend); renewing one opens its plans, buying
     * one leaves the tracker's item unpaid, and a gift code the backend never issued is refused with
     * its own message.
     */
    @Test
    public void aTrackerStaysUnpaid() {
        PetRecord rex = TestAccount.addPet("Rex");
        PetRecord tom = TestAccount.addPet("Tom");
        PetDataRepository pets = bind(rex, TRACKER);
        bind(tom, SECOND_TRACKER);
        try {
            SubscriptionStatusActivity list = follow(userProfile(), R.id.ppiv_subscription, SubscriptionStatusActivity.class);
            SubscriptionStatusAdapter rows = (SubscriptionStatusAdapter) ((RecyclerView) list.findViewById(R.id.rv_status)).getAdapter();
            TestAccount.waitFor(() -> !rows.getData().isEmpty() && user.getUserFlavors().getPayCustomerRecord() != null, 30);
            TestAccount.waitFor(() -> rows.getData().size() == 2, 10);
            assertTrue(rows.getData().stream().anyMatch(i -> TRACKER.equals(i.getIdentity())));
            assertTrue(rows.getData().stream().anyMatch(i -> SECOND_TRACKER.equals(i.getIdentity())));
            RecyclerView rv = list.findViewById(R.id.rv_status);
            int row = TRACKER.equals(rows.getData().get(0).getIdentity()) ? 0 : 1;
            TestAccount.waitFor(() -> rv.getChildCount() == 2, 10);
            tap(Finger.row(rv, row).findViewById(R.id.tv_renew));
            NeoPaySubscriptionActivity pay = (NeoPaySubscriptionActivity) open(list, NeoPaySubscriptionActivity.class).get();
            TestAccount.waitFor(() -> !pay.getRenewPlansMap().isEmpty(), 30);
            buyAndRedeem(pay);
        } finally {
            pets.deletePet(user, rex.getPid()).blockingSubscribe(r -> { }, e -> { }); // the trackers are free again
            pets.deletePet(user, tom.getPid()).blockingSubscribe(r -> { }, e -> { });
        }
    }

    /** Binds the tracker to the pet (bindtracker) and loads the pet again, as the bind screen does. */
    private PetDataRepository bind(PetRecord pet, String tracker) {
        trackerBound = true;
        PetDataRepository pets = TestAccount.get(PetDataRepository.class);
        pets.updatePetRemark(user, pet, tracker).blockingFirst();
        AtomicReference<Object> loaded = new AtomicReference<>();
        pets.getPet(user, pet.getPid()).subscribe(loaded::set, loaded::set);
        TestAccount.waitFor(() -> loaded.get() != null, 30);
        assertTrue(String.valueOf(loaded.get()), AppUser.getCurrentUser().getPetsById(pet.getPid()).getTid() > 0);
        return pets;
    }

    private void buyAndRedeem(NeoPaySubscriptionActivity pay) {
        TextView buy = pay.getRenewPlansFragment().requireView().findViewById(R.id.tv_buy_now);
        assertTrue(buy.isEnabled());
        tap(buy);
        Intent order = nextStarted(pay);
        assertEquals(OrderSummaryActivity.class.getName(), order.getComponent().getClassName());
        ActivityController<OrderSummaryActivity> summaryScreen = Robolectric.buildActivity(OrderSummaryActivity.class, order).setup();
        OrderSummaryActivity summary = summaryScreen.get();
        Finger.picture(summary, "order-summary");
        tap(summary.findViewById(R.id.tv_pay_now));
        TestAccount.waitFor(() -> billingItem() != null && latestToast() != null, 30);
        assertEquals("NEW", billingItem().getStatus());
        assertEquals(context.getString(R.string.error_send_request), latestToast());
        assertNull(shadowOf(summary).getNextStartedActivity());

        summary.onBackPressed(); // back to the plans, whose gift code tab takes the code
        summaryScreen.pause().stop().destroy();
        tap(pay.findViewById(R.id.subscription_tab_bar).findViewById(R.id.tv_gift_code));
        View gift = pay.getGiftCodeFragment().requireView();
        android.graphics.Rect shown = new android.graphics.Rect();
        View window = pay.getWindow().getDecorView();
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        TestAccount.waitFor(() -> { // the page slides in, frame by frame as the screen draws it
            window.draw(screen);
            return gift.getGlobalVisibleRect(shown) && shown.left == 0 && shown.width() == gift.getWidth();
        }, 10);
        ((EditText) gift.findViewById(R.id.et_content)).setText("ABC123");
        tap(gift.findViewById(R.id.tv_buy_now));
        TextView warning = pay.getGiftCodeFragment().requireView().findViewById(R.id.tv_warning_text);
        TestAccount.waitFor(() -> warning.getText().length() > 0, 30);
        assertEquals(context.getString(R.string.error_gift_code_invalid), warning.getText().toString());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /**
     * The profile tab's header opens the user's profile; a name with a sign in it is refused
     * with the screen's own warning and sent nowhere, then a name and a phone number are saved with
     * the backend and shown on the profile.
     */
    @Test
    public void theUserEditsTheProfile() {
        ActivityController<UserProfileActivity> profile = userProfileController();
        UserEditTextActivity name = follow(profile.get(), R.id.ppiv_name, UserEditTextActivity.class);
        ((PetEditorItemView) name.findViewById(R.id.et_user_first_name)).getEditText().setText("R@x");
        tap(name.findViewById(R.id.include_save));
        assertEquals(context.getString(R.string.user_register_name_invalid),
                ((TextView) name.findViewById(R.id.tv_warning_text)).getText().toString());
        assertTrue(!name.isFinishing());
        assertTrue(!standIn("usersettings", user.getUid()).contains("R@x"));
        ((PetEditorItemView) name.findViewById(R.id.et_user_first_name)).getEditText().setText("Rex");
        ((PetEditorItemView) name.findViewById(R.id.et_user_last_name)).getEditText().setText("Owner");
        settle();
        tap(name.findViewById(R.id.include_save));
        TestAccount.waitFor(name::isFinishing, 30);
        profile.pause().resume();

        UserEditTextActivity phone = follow(profile.get(), R.id.ppiv_contract, UserEditTextActivity.class);
        ((PetEditorItemView) phone.findViewById(R.id.et_user_contract)).getEditText().setText("5550101");
        tap(phone.findViewById(R.id.include_save));
        TestAccount.waitFor(phone::isFinishing, 30);
        TestAccount.waitFor(() -> "Rex Owner".equals(((PetProfileItemView) profile.get().findViewById(R.id.ppiv_name)).getContent())
                && "5550101".equals(((PetProfileItemView) profile.get().findViewById(R.id.ppiv_contract)).getContent()), 10);
        String kept = standIn("usersettings", user.getUid());
        assertTrue(kept, kept.contains("Rex Owner") && kept.contains("5550101"));
    }

    /**
     * Settings, reached from the profile, open the about page with the app's version and its
     * contact page; the language page saves French and then English with the backend (each with
     * its country, GB for English as the language says).
     */
    @Test
    public void settingsOpenAboutAndSwitchTheLanguage() {
        ActivityController<UserSettingActivity> settings = settingsController();
        AboutActivity about = follow(settings.get(), R.id.ppiv_about, AboutActivity.class);
        assertEquals(String.format(context.getString(R.string.content_version), AppExtKt.getVersionName()),
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        follow(about, R.id.tpiv_contact_us, ContactUsActivity.class).onBackPressed();
        about.onBackPressed();
        settings.pause().resume();
        // the notification page's safe zone walk alert, switched by touch, is kept by the backend
        PushNotificationActivity alerts = follow(settings.get(), R.id.ppiv_notification, PushNotificationActivity.class);
        SwitchExpandProfileItemView walk = alerts.findViewById(R.id.spiv_safe_zone_walk_alert);
        boolean was = walk.isChecked();
        tap(walk.findViewById(R.id.sb_switch));
        TestAccount.waitFor(() -> standIn("usersettings", user.getUid()).contains("\"walkAlert\":" + !was) && walk.isChecked() != was, 30);
        alerts.onBackPressed();
        settings.pause().resume();

        String kept = chooseLanguage(settings, 1, "Français");
        assertTrue(kept, kept.contains("\"language\":\"fr\"") && kept.contains("\"country\":\"FR\""));
        assertEquals("fr", LanguageBuilder.INSTANCE.currentLanguage().getTag());
        kept = chooseLanguage(settingsController(), 0, "English");
        assertTrue(kept, kept.contains("\"language\":\"en\"") && kept.contains("\"country\":\"GB\""));
        assertEquals("en", LanguageBuilder.INSTANCE.currentLanguage().getTag());
    }

    /**
     * Chooses the language in the given row and saves it; answers what the backend then keeps for the
     * user (the app's start that follows sends the phone's own country again with its push settings).
     * The row shows the language by its own name.
     */
    private String chooseLanguage(ActivityController<UserSettingActivity> settings, int row, String name) {
        LangSettingActivity lang = follow(settings.get(), R.id.ppiv_language, LangSettingActivity.class);
        RecyclerView list = lang.findViewById(R.id.rv_lang);
        TestAccount.waitFor(() -> list.getChildCount() > row, 10);
        assertEquals(name, ((AppItemChooseView) list.getChildAt(row)).getTitle().toString());
        tap(Finger.row(list, row));
        tap(lang.findViewById(R.id.include_save));
        TestAccount.waitFor(lang::isFinishing, 30);
        String kept = standIn("usersettings", user.getUid());
        Intent splash = nextStarted(lang); // the app starts again in the language
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        launch(splash);
        return kept;
    }

    /** A payment push reaches the screens' broadcast and shows a notification on its channel. */
    @Test
    public void aPaymentPushIsBroadcastAndNotified() {
        List<PaymentResponse> received = listenForPayments();
        push("1137001", "42", new RemoteMessage.Notification("Payment", "Your payment failed", null, "app_msg_channel"));
        TestAccount.waitFor(() -> !received.isEmpty(), 30);
        assertEquals(42L, received.get(0).getPayment());
        assertEquals("FAIL", received.get(0).getStatus());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("app_msg_channel"));
        Notification shown = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "Payment".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().orElse(null);
        assertNotNull(shown);
        assertEquals("app_msg_channel", shown.getChannelId());
    }

    /** A message that comes again (push and server pull both deliver it) is handled once. */
    @Test
    public void aRepeatedPushIsHandledOnce() {
        List<PaymentResponse> received = listenForPayments();
        push("1137002", "43", null);
        push("1137002", "43", null);
        push("1137003", "44", null);
        TestAccount.waitFor(() -> received.size() >= 2, 30);
        long until = System.currentTimeMillis() + 1500; // room for a repeat to come through
        TestAccount.waitFor(() -> System.currentTimeMillis() > until, 10);
        assertEquals(2, received.size());
        assertEquals(87L, received.get(0).getPayment() + received.get(1).getPayment());
    }

    /** The screens' payment receiver, registered as they do; collects what it hears. */
    private List<PaymentResponse> listenForPayments() {
        List<PaymentResponse> received = new CopyOnWriteArrayList<>();
        PaymentRespBroadcast receiver = new PaymentRespBroadcast();
        receiver.listenWith(response -> {
            received.add(response);
            return kotlin.Unit.INSTANCE;
        });
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, PaymentRespBroadcast.Companion.createFilter());
        App.Companion.getInstance().setTrackingEnabled(true); // as the main screen's start sets it
        return received;
    }

    /** A payment-state push (type 113) as Firebase hands it to the app's messaging service. */
    private static void push(String seq, String payment, RemoteMessage.Notification notification) {
        Map<String, String> data = new HashMap<>();
        data.put("SEQ", seq);
        data.put("MSG", "113");
        data.put("TRACKER", "0");
        data.put("payment", payment);
        data.put("status", "FAIL");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data, notification, System.currentTimeMillis()));
    }

    /**
     * The main screen, reached through the launch, pulls the server's messages with the
     * message service: a friend's request opens its screen once; neither the next pull (the app
     * back at the front) nor a relaunch's handles it again.
     */
    @Test
    public void theMainScreenPullsTheServersMessages() {
        TestAccount.http("GET", "updatepawfitid/1/1/" + user.getUid() + "/" + user.getSid() + "?pawfitid=M" + user.getUid(), null);
        String friend = TestAccount.newEmail();
        TestAccount.create(friend, TestAccount.PASSWORD);
        com.google.gson.JsonObject session = com.google.gson.JsonParser.parseString(TestAccount.http("POST", "login/1/1",
                "user=" + friend + "&pwd=" + TestAccount.PASSWORD)).getAsJsonObject().getAsJsonObject("data");
        TestAccount.http("GET", "sendfriendrequest/1/1/" + session.get("userId").getAsString() + "/"
                + session.get("sessionId").getAsString() + "?pawfitid=M" + user.getUid() + "&accessible=true", null);

        Intent pull = mainScreenPull();
        assertEquals(1, friendRequestScreensOpenedBy(pull));
        assertTrue(App.Companion.getInstance().getLastSyncMillis() > 0);
        assertEquals(0, friendRequestScreensOpenedBy(pull));
        launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(0, friendRequestScreensOpenedBy(mainScreenPull()));
    }

    /** The message service's start that the main screen, opened as the launch opened it, makes. */
    private Intent mainScreenPull() {
        Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !AppMessageService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(started);
        return started;
    }

    /** Runs the message service's pull; answers how many friend request screens it opened. */
    private static int friendRequestScreensOpenedBy(Intent pull) {
        Robolectric.buildIntentService(AppMessageService.class, pull).create().handleIntent().destroy();
        int opened = 0;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (i.getComponent() != null && FriendRequestActivity.class.getName().equals(i.getComponent().getClassName())) opened++;
        }
        return opened;
    }

    /**
     * Six badge pushes that come in a row are each kept for the pet, and the pet's open
     * badge page shows them as they come.
     */
    @Test
    public void badgePushesInARowAllReachTheOpenBadgePage() {
        PetRecord pet = TestAccount.addPet("Rex");
        MainActivity main = profileTab();
        RecyclerView pets = main.findViewById(R.id.rv_pets);
        TestAccount.waitFor(() -> pets.getChildCount() > 1, 10);
        tap(Finger.row(pets, 1)); // the header is the first row
        PetProfileActivity profile = open(main, PetProfileActivity.class).get();
        PawfitBadgesActivity page = follow(profile, R.id.ppiv_badges, PawfitBadgesActivity.class);
        RecyclerView daily = page.findViewById(R.id.layout_daily).findViewById(R.id.rv_badges);
        long badge = ((BadgeAdapter) daily.getAdapter()).getItem(0).getId();
        App.Companion.getInstance().setTrackingEnabled(true); // as the main screen's start sets it
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        for (int i = 1; i <= 6; i++) {
            Map<String, String> data = new HashMap<>();
            data.put("SEQ", "134900" + i);
            data.put("MSG", "134");
            data.put("TRACKER", "0");
            data.put("petId", String.valueOf(pet.getPid()));
            data.put("badgeId", String.valueOf(badge));
            data.put("badgeRecordId", String.valueOf(7000 + i));
            data.put("time", String.valueOf(System.currentTimeMillis()));
            service.onMessageReceived(new RemoteMessage(data, null, System.currentTimeMillis()));
        }
        TextView count = daily.getChildAt(0).findViewById(R.id.tv_badge_count);
        try {
            TestAccount.waitFor(() -> "X6".equals(count.getText().toString()), 30);
        } catch (AssertionError e) {
            throw new AssertionError(count.getText() + " shown, kept " + AppUser.getCurrentUser().getPetsById(pet.getPid()).getPetBadgeHolder().getBadges().size(), e);
        }
        assertEquals(6, AppUser.getCurrentUser().getPetsById(pet.getPid()).getPetBadgeHolder().getBadges().size());
    }

    /**
     * From the settings, feedback on the app and other feedback both go to the backend; a
     * reply address that is no address is refused with the page's own message first. The app's log
     * then goes to the file store as an archive of its folder.
     */
    @Test
    public void feedbackIsSent() throws Exception {
        FeedbackTypeActivity types = follow(settingsController().get(), R.id.ppiv_feedback, FeedbackTypeActivity.class);
        FeedbackActivity feedback = follow(types, R.id.ppiv_type_app, FeedbackActivity.class);
        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("The map is slow");
        RecyclerView photos = feedback.findViewById(R.id.rv_attachment_photos); // a photo from the album goes with it
        tap(Finger.row(photos, 0).findViewById(R.id.fl_add_photo));
        TestAccount.waitFor(() -> BottomSheetItemDialog.find(feedback.getSupportFragmentManager()) != null, 10);
        tap(Finger.row(BottomSheetItemDialog.find(feedback.getSupportFragmentManager()).requireDialog().findViewById(R.id.rv_items), 1));
        WalksTest.answerAlbum(feedback, "feedback.jpg");
        TestAccount.waitFor(() -> photos.getAdapter().getItemCount() == 2, 10);
        Finger.picture(feedback, "feedback-photo");
        EditText reply = ((PetEditorItemView) feedback.findViewById(R.id.et_user_contract)).getEditText();
        reply.setText("not an address");
        tap(feedback.findViewById(R.id.tv_send_feedback));
        assertEquals(context.getString(R.string.user_register_email_invalid), latestToast());
        assertTrue(!feedback.isFinishing());
        reply.setText("owner@test.example");
        settle();
        tap(feedback.findViewById(R.id.tv_send_feedback));
        TestAccount.waitFor(feedback::isFinishing, 30);
        assertEquals(context.getString(R.string.success_send_feedback), latestToast());

        FeedbackActivity other = follow(types, R.id.ppiv_type_others, FeedbackActivity.class);
        ((TextView) other.findViewById(R.id.et_feedback)).setText("Please add a cat mode");
        tap(other.findViewById(R.id.tv_send_feedback));
        TestAccount.waitFor(other::isFinishing, 30);
        List<String> kept = standInRows("feedback");
        assertEquals(2, kept.size());
        assertTrue(kept.stream().anyMatch(f -> f.contains("The map is slow") && f.contains("owner@test.example") && f.matches("(?s).*\"images\\[0]\":\"[^\"]+/feedback/[^\"]+\\.jpg\".*")));
        assertTrue(kept.stream().anyMatch(f -> f.contains("Please add a cat mode")));

        tap(types.findViewById(R.id.tv_upload_log)); // the app's log goes to the file store
        TestAccount.waitFor(() -> context.getString(R.string.success_upload_log).equals(latestToast()), 30);
        java.io.File log = new java.io.File(context.getFilesDir(), "s3/" + StoreConstant.androidLogPath("log.zip"));
        List<String> names = new ArrayList<>(); // the archive it keeps holds the log folder by its name, the day's log in it
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(log)) {
            zip.stream().forEach(e -> names.add(e.getName()));
        }
        assertTrue("entries outside the log folder: " + names, !names.isEmpty() && names.stream().allMatch(n -> n.startsWith("android_log/")));
        assertTrue("no log file in " + names, names.stream().anyMatch(n -> n.matches("android_log/log_\\d{8}\\.txt")));
    }

    /**
     * Warnings a tracker pushes (low battery, temperature, taken off twice) while the main
     * screen is open are kept once each, though one came twice, and light the profile tab's red point
     * at once; its message button opens the message center, which lists the pet's three kinds of
     * message, newest first; a row opens its messages, and once all are read the point is gone when the
     * main screen is back. The older "taken off" deleted on its screen leaves its row on top.
     */
    @Test
    public void trackerWarningsShowInTheMessageCenter() {
        PetRecord rex = TestAccount.addPet("Rex");
        PetDataRepository pets = bind(rex, TRACKER);
        try {
            String tid = String.valueOf(AppUser.getCurrentUser().getPetsById(rex.getPid()).getTid());
            MainActivity main = profileTab();
            assertTrue(!redPointShown(main));
            warning("4900001", tid, "POWER", "15");
            warning("4900002", tid, "TEMPERATURE", "40");
            warning("4900002", tid, "TEMPERATURE", "40");
            warning("4900003", tid, "DISASSEMBLE", "");
            warning("4900004", tid, "DISASSEMBLE", "");
            TestAccount.waitFor(() -> redPointShown(main), 30);
            tap(main.findViewById(R.id.iv_profile_message));
            ActivityController<MessageCenterActivity> center = open(main, MessageCenterActivity.class);
            RecyclerView list = center.get().findViewById(R.id.rv_message);
            try {
                TestAccount.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3, 30);
            } catch (AssertionError e) {
                throw new AssertionError("rows " + list.getAdapter().getItemCount() + "/" + list.getChildCount(), e);
            }
            java.util.function.Supplier<List<Long>> times = () -> ((MessageCenterAdapter) list.getAdapter()).getData()
                    .stream().map(MessageContent::getTime).collect(java.util.stream.Collectors.toList());
            assertEquals(java.util.Arrays.asList(900004L, 900002L, 900001L), times.get()); // newest first
            for (int row = 0; row < 3; row++) {
                tap(Finger.row(list, row));
                MessageGroupActivity group = open(center.get(), MessageGroupActivity.class).get();
                RecyclerView messages = group.findViewById(R.id.rv_message);
                int count = row == 0 ? 2 : 1; // taken off twice
                TestAccount.waitFor(() -> messages.getAdapter().getItemCount() == count, 30);
                group.onBackPressed();
                center.pause().resume(); // back on the message center
            }
            tap(Finger.row(list, 0)); // taken off: the older message is deleted on its screen
            MessageGroupActivity removals = open(center.get(), MessageGroupActivity.class).get();
            ShadowActivity.IntentForResult request = null; // the last message screen started for a result: this one
            for (ShadowActivity.IntentForResult next; (next = shadowOf(center.get()).getNextStartedActivityForResult()) != null; ) {
                if (new ComponentName(context, MessageGroupActivity.class).equals(next.intent.getComponent())) request = next;
            }
            RecyclerView both = removals.findViewById(R.id.rv_message);
            TestAccount.waitFor(() -> both.getAdapter().getItemCount() == 2, 30);
            tap(removals.findViewById(R.id.iv_grabage));
            tap(Finger.row(both, 1));
            tap(removals.findViewById(R.id.btn_delete));
            TestAccount.waitFor(() -> both.getAdapter().getItemCount() == 1, 30);
            removals.onBackPressed();
            assertEquals(Activity.RESULT_OK, shadowOf(removals).getResultCode()); // the deletion is handed back to the center
            center.pause();
            shadowOf(center.get()).receiveResult(request.intent, shadowOf(removals).getResultCode(), shadowOf(removals).getResultIntent());
            center.resume(); // back on the message center, whose "taken off" row is queried again
            TestAccount.waitFor(() -> list.getAdapter().getItemCount() == 3, 30);
            assertEquals(java.util.Arrays.asList(900004L, 900002L, 900001L), times.get());
            center.get().onBackPressed();
            mainScreen.pause().resume(); // back on the main screen
            TestAccount.waitFor(() -> !redPointShown(main), 30);
        } finally {
            pets.deletePet(user, rex.getPid()).blockingSubscribe(r -> { }, e -> { });
        }
    }

    /** A tracker's warning push (type 4) as Firebase hands it to the app's messaging service. */
    private static void warning(String seq, String tid, String type, String value) {
        Map<String, String> data = new HashMap<>();
        data.put("SEQ", seq);
        data.put("MSG", "4");
        data.put("TRACKER", tid);
        data.put("type", type);
        data.put("value", value);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data, null, System.currentTimeMillis()));
    }

    /**
     * The profile tab shows the backend's profile ad card (it offers the referral page), and
     * the user's profile shows the account's referral code, whose row opens the referral page for it.
     */
    @Test
    public void theProfileOpensTheReferralPage() {
        String code = AppUser.getCurrentUser().getUserSettingRecord().getReferralCode();
        assertTrue(code != null && !code.isEmpty());
        MainActivity main = profileTab();
        TestAccount.waitFor(() -> main.findViewById(R.id.card_ad).getVisibility() == View.VISIBLE, 30);
        tap(main.findViewById(R.id.av_center));
        ActivityController<UserProfileActivity> profile = open(main, UserProfileActivity.class);
        PetProfileItemView row = profile.get().findViewById(R.id.ppiv_referral_code);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(code, row.getContent());
        ReferralCodeActivity page = follow(profile.get(), R.id.ppiv_referral_code, ReferralCodeActivity.class);
        assertEquals(code, page.getIntent().getStringExtra(ReferralCodeActivity.EXTRA_CODE));
        assertTrue(standIn("usersettings", user.getUid()).contains("\"referralCode\":\"" + code + "\""));
    }

    /**
     * A popup ad the backend offers (slot 2) is fetched with its picture by one main screen and
     * shows over the next one; its close button takes it away. The picture comes from an image host of
     * the test's own on this machine.
     */
    @Test
    public void thePopupAdClosesAtItsButton() throws Exception {
        byte[] picture = java.nio.file.Files.readAllBytes(java.nio.file.Path.of("../src/main/res/drawable/app_logo_icon.png"));
        com.sun.net.httpserver.HttpServer images = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/popup.png", exchange -> {
            exchange.sendResponseHeaders(200, picture.length);
            exchange.getResponseBody().write(picture);
            exchange.close();
        });
        images.start();
        String url = "http://127.0.0.1:" + images.getAddress().getPort() + "/popup.png";
        Field field = AppTestRunner.backend.getClass().getDeclaredField("config");
        field.setAccessible(true);
        java.util.Properties config = (java.util.Properties) field.get(AppTestRunner.backend);
        String ads = config.getProperty("ads");
        config.setProperty("ads", ads.substring(0, ads.length() - 1) + ",\"ad2Action\":\"URL\",\"ad2StartTime\":0,"
                + "\"ad2EndTime\":4102444800000,\"ad2ImageUrl\":\"" + url + "\",\"ad2ActionUrl\":\"\",\"ad2Duration\":0,"
                + "\"ad2DisplayTimes\":0,\"ad2Enable\":true}");
        TestAccount.addPet("Rex"); // a user with no pet is taken to add one instead
        try {
            Robolectric.buildActivity(MainActivity.class, mainIntent).setup(); // fetches the ads and their pictures
            TestAccount.waitFor(() -> com.rallavex.pawfit.mvp.model.jsonbean.AdUrlWithAction.getImageFile(url).exists(), 30);
            MainActivity next = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
            com.rallavex.pawfit.mvp.ui.activity.AdDialogActivity popup =
                    open(next, com.rallavex.pawfit.mvp.ui.activity.AdDialogActivity.class).get();
            Finger.picture(popup, "popup-ad");
            Finger.tap(popup.findViewById(R.id.iv_hide));
            assertTrue(popup.isFinishing());
        } finally {
            config.setProperty("ads", ads);
            images.stop(0);
        }
    }

    /**
     * The launch goes through the ad screen, which, with no splash ad from the backend's
     * preferences, hands on to the main screen at once; the main screen refreshes the ads, whose
     * profile card offers the account's referral page.
     */
    @Test
    public void theAdScreenHandsOnToMain() {
        assertEquals(AdActivity.class.getName(), adIntent.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        assertEquals(context.getPackageName(), mainIntent.getPackage());
        assertTrue(adFinished);
        TestAccount.get(AdViewModel.class).queryAds(); // as the main screen asks
        String key = AdDataRepository.Companion.getStorageKey(user);
        TestAccount.waitFor(() -> SecurelyDataHolder.forAdNew().getString(key) != null, 30);
        assertNull(TestAccount.get(AdDataRepository.class).getAd(AdType.SPLASH));
        AdData profile = TestAccount.get(AdDataRepository.class).getAd(AdType.PROFILE);
        assertTrue(AdExtKt.isAdActive(profile));
        assertTrue("the account has a referral code", AdExtKt.isReferralEnabled());
        assertEquals("PAGE_REFERRAL", AdExtKt.getExtAdsForTag(profile).get(0).getAction());
    }

    /**
     * By touch from the profile tab (user profile, Settings, Map): the map settings page starts from a new
     * account's accuracy; the accuracy set on its slider and the trip style chosen from its sheet are saved (the
     * accuracy with the backend, the trip style on the phone).
     */
    @Test
    public void mapSettingsAreSaved() {
        assertEquals(100, AppUser.getCurrentUser().getUserSettingRecord().getMapAccuracy()); // the account's, as the page reads it
        UserSettingActivity settingsPage = settingsController().get();
        Finger.tap(settingsPage.findViewById(R.id.ppiv_map));
        MapSettingActivity settings = open(settingsPage, MapSettingActivity.class).get();
        Finger.picture(settings, "map-settings");
        Finger.tap(settings.findViewById(R.id.seekbar)); // the slider's middle: 255 m
        assertEquals(com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder.INSTANCE.getUnit().formatLength(
                new com.rallavex.pawfit.mvp.ui.translate.unit.length.Length(255.0, com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit.M), 0, true),
                ((TextView) settings.findViewById(R.id.tv_float)).getText().toString());
        Finger.tap(settings.findViewById(R.id.ppiv_trip_style));
        TestAccount.waitFor(() -> BottomSheetItemDialog.find(settings.getSupportFragmentManager()) != null, 10);
        RecyclerView styles = BottomSheetItemDialog.find(settings.getSupportFragmentManager()).requireDialog().findViewById(R.id.rv_items);
        Finger.tap(Finger.row(styles, 1)); // Paw
        assertEquals(context.getString(R.string.Paw), ((PetProfileItemView) settings.findViewById(R.id.ppiv_trip_style)).getContent());
        Finger.tap(settings.findViewById(R.id.include_save));
        TestAccount.waitFor(settings::isFinishing, 30);
        assertEquals(1, AppUser.getCurrentUser().getUserSettingRecord().getTripMode()); // kept on the phone
        assertEquals(255, AppUser.getCurrentUser().getUserSettingRecord().getMapAccuracy());
        assertTrue(standIn("usersettings", user.getUid()).contains("\"mapAccuracy\":255"));
    }

    /** The main screen as the launch opened it, on its profile tab (the bottom bar's last). */
    private MainActivity profileTab() {
        mainScreen = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        SCREENS.add(mainScreen);
        MainActivity main = mainScreen.get();
        if (trackerBound) AccountTest.closeBluetoothPrompt(); // the map tab asks for Bluetooth for a pet's tracker
        tap(main.findViewById(R.id.atv_profile));
        TestAccount.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MainTab4") != null
                && main.findViewById(R.id.av_center) != null, 10);
        dismissTips(main);
        return main;
    }

    /** Taps away the tips the profile tab shows a new user over the page, as the user does. */
    static void dismissTips(MainActivity main) {
        NewProfileGuideLayout guide = main.findViewById(R.id.profile_guide_layout);
        RecyclerView pets = main.findViewById(R.id.rv_pets);
        TestAccount.waitFor(() -> {
            if (guide.findViewById(R.id.tv_guide_tip) != null) tap(guide); // a touch anywhere on it closes a tip
            View row = pets.getLayoutManager().findViewByPosition(1); // a pet's share button gets its tip a second after the tab opens
            boolean shareTip = row != null && row.findViewById(R.id.fl_share_qr_code) != null && row.findViewById(R.id.fl_share_qr_code).getVisibility() == View.VISIBLE;
            return guide.findViewById(R.id.tv_guide_tip) == null && (!shareTip || guide.isPetGuideReady());
        }, 20);
        if (TrackerTest.shownInDialog(R.id.tv_version_name) != null) { // then the firmware update it offers: Later
            TrackerTest.pause(600);
            tap(TrackerTest.shownInDialog(R.id.btn_negative));
        }
    }

    /** Whether the profile tab shows the red point, in its colour, by its message button. */
    private static boolean redPointShown(MainActivity main) {
        View point = main.findViewById(R.id.layout_msg_red_point).findViewById(R.id.tv_red_point);
        return point != null && point.isShown() && point.getBackground() != null;
    }

    /** The user's profile, opened from the profile tab's header. */
    private UserProfileActivity userProfile() {
        return userProfileController().get();
    }

    private ActivityController<UserProfileActivity> userProfileController() {
        MainActivity main = profileTab();
        Finger.picture(main, "profile-tab");
        tap(main.findViewById(R.id.av_center));
        return open(main, UserProfileActivity.class);
    }

    /** The settings, opened from the user's profile. */
    private ActivityController<UserSettingActivity> settingsController() {
        UserProfileActivity profile = userProfile();
        TestAccount.waitFor(() -> ((android.widget.ImageView) profile.findViewById(R.id.iv_my_header)).getDrawable() != null, 20);
        Finger.picture(profile, "user-profile");
        tap(profile.findViewById(R.id.ppiv_settings));
        return open(profile, UserSettingActivity.class);
    }

    /** Taps the view and opens the screen of the given class that the activity started for it. */
    private static <T extends Activity> T follow(Activity from, int view, Class<T> type) {
        tap(from.findViewById(view));
        T to = open(from, type).get();
        return to;
    }

    /** The screen of the given class the activity started (others it started are passed over), opened visible. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        AtomicReference<Intent> next = new AtomicReference<>();
        TestAccount.waitFor(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    next.set(i);
                    return true;
                }
            }
            return false;
        }, 30);
        ActivityController<T> screen = Robolectric.buildActivity(type, next.get()).setup();
        SCREENS.add(screen);
        return screen;
    }

    /** The screens the test opened, each until it finishes. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /**
     * A finger's tap on the view, after the screens that finished have gone as a phone destroys
     * them (their windows would otherwise lie over the screen under them).
     */
    private static void tap(View view) {
        for (java.util.Iterator<ActivityController<?>> i = SCREENS.iterator(); i.hasNext(); ) {
            ActivityController<?> screen = i.next();
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                i.remove();
            }
        }
        Finger.tap(view);
    }

    /** Lets the half second pass in which the app takes a second tap on the same button as a repeat. */
    private static void settle() {
        long until = System.currentTimeMillis() + 600;
        TestAccount.waitFor(() -> System.currentTimeMillis() > until, 5);
    }

    /** What the stand-in keeps in one of its tables under the key, as text ("" when nothing). */
    private static String standIn(String table, Object key) {
        Object row = tableOf(table).get(String.valueOf(key));
        return row == null ? "" : row.toString();
    }

    /** The rows of the stand-in's table that belong to the signed-in user, as text. */
    private List<String> standInRows(String table) {
        List<String> rows = new ArrayList<>();
        for (Object row : tableOf(table).values()) {
            if (row.toString().contains("\"_owner\":\"" + user.getUid() + "\"")) rows.add(row.toString());
        }
        return rows;
    }

    private static Map<?, ?> tableOf(String table) {
        try {
            Field tables = AppTestRunner.backend.getClass().getDeclaredField("tables");
            tables.setAccessible(true);
            Map<?, ?> rows = (Map<?, ?>) ((Map<?, ?>) tables.get(AppTestRunner.backend)).get(table);
            return rows == null ? new HashMap<>() : rows;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the given one started next, once it has. */
    private static Intent nextStarted(Activity activity) {
        AtomicReference<Intent> next = new AtomicReference<>();
        TestAccount.waitFor(() -> {
            next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        }, 30);
        return next.get();
    }

    private BillingItemRecord billingItem() {
        for (BillingItemRecord item : user.getUserFlavors().getBillingItems()) {
            if (TRACKER.equals(item.getIdentity())) return item;
        }
        return null;
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

}
