package com.rallavex.pawfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/** Money and app-level jobs: subscriptions (32), push (36), feedback (37), ads (39), map settings (11). */
@RunWith(AppTestRunner.class)
public class MoneyTest {
    /** A tracker the stand-in knows (its config), that no one has paid for. */
    private static final String TRACKER = "860000000000003";

    private Context context;
    private UserRecord user;
    private Intent adIntent;
    private Intent mainIntent;
    private boolean adFinished;

    /** A launch after login: the splash, then the ad screen, which hands on to the main screen. */
    @Before
    public void signInAndLaunch() {
        context = RuntimeEnvironment.getApplication();
        user = TestAccount.signIn();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        adIntent = nextStarted(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, adIntent).setup().get();
        mainIntent = nextStarted(ad);
        adFinished = ad.isFinishing();
        user = AppUser.getCurrentUser(); // as the splash loaded it again
    }

    /**
     * Job 32: the subscriptions list shows the tracker on the user's pet; the plans come from the
     * backend; buying one leaves the tracker's item unpaid, and a gift code the backend never issued
     * is refused with its own message.
     */
    @Test
    public void aTrackerStaysUnpaid() {
        PetRecord pet = TestAccount.addPet("Rex");
        PetDataRepository pets = TestAccount.get(PetDataRepository.class);
        pets.updatePetRemark(user, pet, TRACKER).blockingFirst(); // bindtracker
        AtomicReference<Object> loaded = new AtomicReference<>();
        pets.getPet(user, pet.getPid()).subscribe(loaded::set, loaded::set);
        TestAccount.waitFor(() -> loaded.get() != null, 30);
        try {
            SubscriptionStatusActivity list = Robolectric.buildActivity(SubscriptionStatusActivity.class,
                    SubscriptionStatusActivity.createIntent(context, null)).setup().get();
            SubscriptionStatusAdapter rows = (SubscriptionStatusAdapter) ((RecyclerView) list.findViewById(R.id.rv_status)).getAdapter();
            TestAccount.waitFor(() -> !rows.getData().isEmpty(), 30);
            assertEquals(TRACKER, rows.getData().get(0).getIdentity());
            list.finish();
            buyAndRedeem();
        } finally {
            pets.deletePet(user, pet.getPid()).blockingSubscribe(r -> { }, e -> { }); // the tracker is free again
        }
    }

    private void buyAndRedeem() {
        NeoPaySubscriptionActivity pay = planScreen();
        TextView buy = pay.getRenewPlansFragment().requireView().findViewById(R.id.tv_buy_now);
        assertTrue(buy.isEnabled());
        buy.performClick();
        Intent order = nextStarted(pay);
        assertEquals(OrderSummaryActivity.class.getName(), order.getComponent().getClassName());
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, order).setup().get();
        summary.findViewById(R.id.tv_pay_now).performClick();
        TestAccount.waitFor(() -> billingItem() != null && latestToast() != null, 30);
        assertEquals("NEW", billingItem().getStatus());
        assertEquals(context.getString(R.string.error_send_request), latestToast());
        assertNull(shadowOf(summary).getNextStartedActivity());

        pay.submitCode("ABC123");
        TextView warning = pay.getGiftCodeFragment().requireView().findViewById(R.id.tv_warning_text);
        TestAccount.waitFor(() -> warning.getText().length() > 0, 30);
        assertEquals(context.getString(R.string.error_gift_code_invalid), warning.getText().toString());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** Job 36: a payment push reaches the screens' broadcast and shows a notification on its channel. */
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

    /** Job 36: the main screen, reached through the launch, pulls the server's messages with the message service. */
    @Test
    public void theMainScreenPullsTheServersMessages() {
        Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !AppMessageService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(started);
        App app = App.Companion.getInstance();
        Robolectric.buildService(AppMessageService.class, started).create().startCommand(0, 1);
        TestAccount.waitFor(() -> app.getLastSyncMillis() > 0, 30);
    }

    /**
     * Job 38: six badge pushes that come in a row are each kept for the pet, and the pet's open
     * badge page shows them as they come.
     */
    @Test
    public void badgePushesInARowAllReachTheOpenBadgePage() {
        PetRecord pet = TestAccount.addPet("Rex");
        PawfitBadgesActivity page = Robolectric.buildActivity(PawfitBadgesActivity.class,
                PawfitBadgesActivity.newIntent(context, pet.getPid())).setup().get();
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
        TestAccount.waitFor(() -> "X6".equals(count.getText().toString()), 30);
        assertEquals(6, pet.getPetBadgeHolder().getBadges().size());
    }

    /** Job 37: feedback goes to the backend; the page thanks the user and closes. */
    @Test
    public void feedbackIsSent() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                FeedbackActivity.createIntent(context, FeedbackType.Companion.getApp())).setup().get();
        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("The map is slow");
        feedback.findViewById(R.id.tv_send_feedback).performClick();
        TestAccount.waitFor(feedback::isFinishing, 30);
        assertEquals(context.getString(R.string.success_send_feedback), latestToast());
    }

    /**
     * Job 39: the launch goes through the ad screen, which, with no splash ad from the backend's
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

    /** Job 11: the map settings page reads a new account's accuracy; a trip style chosen there is saved with the backend. */
    @Test
    public void mapSettingsAreSaved() {
        assertEquals(100, AppUser.getCurrentUser().getUserSettingRecord().getMapAccuracy()); // the account's, as the page reads it
        MapSettingActivity settings = Robolectric.buildActivity(MapSettingActivity.class,
                MapSettingActivity.createIntent(context)).setup().get();
        settings.findViewById(R.id.ppiv_trip_style).performClick();
        TestAccount.waitFor(() -> BottomSheetItemDialog.find(settings.getSupportFragmentManager()) != null, 10);
        BottomSheetItemDialog.find(settings.getSupportFragmentManager()).getOnItemSelectedListener()
                .invoke(1, context.getString(R.string.Paw));
        settings.findViewById(R.id.include_save).performClick();
        TestAccount.waitFor(settings::isFinishing, 30);
        assertEquals(1, AppUser.getCurrentUser().getUserSettingRecord().getTripMode());
    }

    /**
     * The plan screen as the subscription list opens it, after that list has made the billing
     * account; it shows once the backend's plans are in.
     */
    private NeoPaySubscriptionActivity planScreen() {
        SubscriptionStatusActivity status = Robolectric.buildActivity(SubscriptionStatusActivity.class,
                SubscriptionStatusActivity.createIntent(context, null)).setup().get();
        TestAccount.waitFor(() -> user.getUserFlavors().getPayCustomerRecord() != null, 30);
        status.finish();
        NeoPaySubscriptionActivity pay = Robolectric.buildActivity(NeoPaySubscriptionActivity.class,
                NeoPaySubscriptionActivity.createIntent(context, null, TRACKER, true, null, false, null)).setup().get();
        TestAccount.waitFor(() -> !pay.getRenewPlansMap().isEmpty(), 30);
        return pay;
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
