package com.rallavex.pawfit;

import static com.rallavex.pawfit.TestAccount.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.DefinitionParametersKt;
import org.robolectric.RuntimeEnvironment;

import com.rallavex.pawfit.constant.StoreConstant;
import com.rallavex.pawfit.mvp.holder.AppLocationHolder;
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation;
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository;
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity;
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder;
import com.rallavex.stub.ble.BleTrackerStandIn;
import com.rallavex.pawfit.mvp.contract.RequestSharingContract;
import com.rallavex.pawfit.mvp.model.jsonbean.PetShareMessage;
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus;
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository;
import com.rallavex.pawfit.mvp.model.source.user.AppUser;
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository;
import com.rallavex.pawfit.common.util.GsonsHolder;
import com.rallavex.pawfit.mvp.model.jsonbean.AppMessage;
import com.rallavex.pawfit.mvp.model.jsonbean.FriendRequestMessage;
import com.rallavex.pawfit.mvp.ui.activity.AddWalkFriendActivity;
import com.rallavex.pawfit.mvp.ui.activity.AuthInfoActivity;
import com.rallavex.pawfit.mvp.ui.activity.FriendRequestActivity;
import com.rallavex.pawfit.mvp.ui.activity.MainActivity;
import com.rallavex.pawfit.mvp.ui.activity.ParseQrCodeActivity;
import com.rallavex.pawfit.mvp.ui.activity.SearchPawfitIDActivity;
import com.rallavex.pawfit.mvp.ui.activity.SearchWalkFriendActivity;
import com.rallavex.pawfit.mvp.ui.activity.WalkFriendsListActivity;
import com.rallavex.pawfit.service.AppMessageService;
import com.rallavex.pawfit.service.Constants;
import com.rallavex.pawfit.service.MqttService;
import com.rallavex.pawfit.service.ShareLocationDeviceService;
import com.rallavex.pawfit.mvp.ui.activity.BaseUserProfileActivity;
import com.rallavex.pawfit.mvp.ui.activity.InviteeManagerActivity;
import com.rallavex.pawfit.mvp.ui.activity.LocationShareByFriendActivity;
import com.rallavex.pawfit.mvp.ui.activity.PawfitBadgesActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetShareEnsureActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetShareQrcodeActivity;
import org.robolectric.shadows.ShadowToast;
import com.rallavex.pawfit.mvp.ui.activity.PetProfileActivity;
import com.rallavex.pawfit.mvp.ui.dialog.RemoveInviteeDialogFragment;
import com.rallavex.pawfit.mvp.ui.activity.SelectSendAuthPetsActivity;
import com.rallavex.pawfit.mvp.ui.activity.SendAuthPetsActivity;
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetAgreeSendAuthDialog;
import com.rallavex.pawfit.mvp.ui.view.BottomSheetAgreeBindPetDialog;
import com.rallavex.pawfit.mvp.ui.activity.ShareLocationFriendListActivity;
import com.rallavex.pawfit.mvp.ui.activity.UserEditTextActivity;
import com.rallavex.pawfit.mvp.ui.activity.UserProfileActivity;
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog;
import com.rallavex.pawfit.mvp.ui.activity.PetProfileActivity;
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;
import com.rallavex.pawfit.mvp.uiviewmodel.PetShareQrcodeUIViewModel;
import com.rallavex.pawfit.mvp.viewmodel.InviteeManagerViewModel;
import com.rallavex.pawfit.mvp.viewmodel.PawfitWalkViewModel;
import com.rallavex.pawfit.mvp.viewmodel.ShareLocationViewModel;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * The phone's position relayed for a pet's tracker, location sharing, family
 * sharing, tracker authorization, user profile and badges, each through its screen
 * against the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class SharingTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** A new account, made and signed in; answers its e-mail. */
    private static String account() {
        String email = TestAccount.newEmail();
        TestAccount.create(email, PASSWORD);
        signIn(email);
        return email;
    }

    /** Signs the account in; the app then runs as after the splash's launch. */
    private static UserRecord signIn(String email) {
        UserRecord user = TestAccount.signIn(email, PASSWORD);
        return user;
    }

    private static <T extends FragmentActivity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestAccount.waitFor(() -> true, 1);
        return activity;
    }

    /** The owner's pet shared with the invitee through the app's own calls; ends signed in as the owner, answers the invitee. */
    private static UserRecord share(String ownerEmail, long pid, String inviteeEmail) {
        String token = TestAccount.get(PetDataRepository.class)
                .createShareToken(AppUser.getCurrentUser(), AppUser.getCurrentUser().getPetsById(pid)).blockingFirst().getToken();
        UserRecord invitee = signIn(inviteeEmail);
        TestAccount.get(UserDataRepository.class).requestSharingToken(invitee, token).blockingFirst();
        UserRecord owner = signIn(ownerEmail);
        TestAccount.get(UserDataRepository.class).updateUserField(owner, token, invitee.getId()).blockingFirst();
        signIn(ownerEmail);
        return invitee;
    }

    /** What a sharing request reports to its view (the main screen, which shows it). */
    private static final class Status implements RequestSharingContract.IView {
        String id, tip;

        @Override
        public void showSuccess(String id, String tip) {
            this.id = id;
        }

        @Override
        public void showFail(String id, String tip) {
            this.id = id;
            this.tip = tip;
        }

        @Override
        public Dialog showLoadingDialog(String title, String msg) {
            return null;
        }

        @Override
        public Dialog dismissLoadingDialog() {
            return null;
        }
    }

    /** A shared pet's link handed to the sharing request as the main screen does; answers its report. */
    private static Status requestSharing(String token) {
        Status status = new Status();
        RequestSharingContract.Presenter presenter = GlobalContext.get().getKoin().get(
                JvmClassMappingKt.getKotlinClass(RequestSharingContract.Presenter.class), null,
                () -> DefinitionParametersKt.parametersOf(status));
        presenter.requestSharing(token);
        TestAccount.waitFor(() -> status.id != null, 30);
        return status;
    }

    /** Waits for the request's answer with the main looper running, as the app's own calls run. */
    private static void await(Observable<?> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        request.subscribe(result::set, result::set, () -> result.compareAndSet(null, "done"));
        TestAccount.waitFor(() -> result.get() != null, 30);
        if (result.get() instanceof Throwable t) throw new AssertionError(t);
    }

    /** A new pet of the signed-in user on a tracker of the stand-in's config, bound as the app binds it; answers its id. */
    private static long petOnTracker(String name, String tracker) {
        UserRecord user = AppUser.getCurrentUser();
        PetRecord added = TestAccount.addPet(name);
        PetDataRepository pets = TestAccount.get(PetDataRepository.class);
        await(pets.updatePetRemark(user, added, tracker)); // bindtracker
        await(pets.getPet(user, added.getPid()));
        return added.getPid();
    }

    /**
     * The pet's P3 tracker (the stand-ins' 860000000000010, with no position of its own) is
     * next to the phone and the phone has a fix; the relay the main screen starts gives the server
     * the phone's position as the tracker's, which its location cache then answers.
     */
    @Test
    public void phonesPositionReachesTheServerForThePetsTrackerNearby() {
        account();
        UserRecord user = AppUser.getCurrentUser();
        PetRecord pet = user.getPetsById(petOnTracker("Rex", "860000000000010"));
        await(TestAccount.get(TrackDataRepository.class).queryLocationCache(user, pet)); // a TR3 with BLE
        App app = App.Companion.getInstance();
        shadowOf(app).grantPermissions(CheckBleHolder.getBlePermissions()); // the user allows nearby devices
        BleTrackerStandIn.start(app);
        AppLocationHolder.INSTANCE.updateLocation(new DeviceLocation(51.5101, -0.1340, 5f)); // the phone's fix, as its location listener hands it
        try {
            open(MainActivity.class, BaseMainActivity.newIntentWithCallback(app, null));
            String cache = "getlocationcache/1/1/" + user.getUid() + "/" + user.getSid() + "?tracker=" + pet.getTid();
            TestAccount.waitFor(() -> TestAccount.http("GET", cache, null).contains("51.5101"), 60);
        } finally {
            app.getKeepBleScanner().stopScan();
            app.getP3BleManager().clearAll();
        }
    }

    /**
     * By touch: the host shares the pet with two family members, opens the share list from the map tab's
     * share button, picks both and confirms; the share starts with them. Each gets the invitation at their next
     * login: one agrees on the share's page and so joins it, his map tab then showing the host's card where she shares
     * from; the other declines and stays out. The host, after a new login, shares again and her share panel reads the
     * friend who agreed as such.
     */
    @Test
    public void locationIsSharedWithAFamilyFriend() {
        String friend = account();
        long friendId = AppUser.getCurrentUser().getId();
        String other = account();
        String host = account();
        long pid = TestAccount.addPet("Rex").getPid();
        share(host, pid, friend);
        share(host, pid, other);
        shareLocationByTouch(1, 2);
        ShareLocationStatus.Status.Host status =
                (ShareLocationStatus.Status.Host) AppUser.getCurrentUser().getShareLocationStatus().getStatus();
        assertEquals(2, status.getFriends().size());
        assertTrue(status.getFriends().stream().anyMatch(f -> f.getUid() == friendId));

        signIn(friend);
        LocationShareByFriendActivity accept = invitationByTouch();
        AppLocationHolder.INSTANCE.updateLocation(new DeviceLocation(48.8597, 2.2950, 5f)); // the friend a street away
        tapLater(accept.findViewById(R.id.btn_agree));
        TestAccount.waitFor(accept::isFinishing, 30);
        assertTrue(AppUser.getCurrentUser().getShareLocationStatus().getStatus() instanceof ShareLocationStatus.Status.Friend);
        MainActivity map = (MainActivity) shown.get(0).get(); // the friend's map tab, under the invitation
        ServiceController<ShareLocationDeviceService> service = Robolectric.buildService(ShareLocationDeviceService.class,
                startedService(ShareLocationDeviceService.class)).create();
        try {
            TestAccount.waitFor(() -> markerAt(map, 48.8597, 2.2950) && markerAt(map, 48.8584, 2.2945), 60); // the host's card where she shares from, off the friend's own
            Finger.picture(map, "friend-map-host");
        } finally {
            service.destroy();
        }
        closeShown();

        signIn(other);
        LocationShareByFriendActivity decline = invitationByTouch();
        tapLater(decline.findViewById(R.id.btn_disagree));
        TestAccount.waitFor(decline::isFinishing, 30);
        assertTrue(AppUser.getCurrentUser().getShareLocationStatus().getStatus() instanceof ShareLocationStatus.Status.None);
        closeShown();

        signIn(host);
        shareLocationByTouch(1, 2); // after a new login the host shares again; her phone then reads the friend's agree
        MainActivity main = mapTab();
        readMessages();
        tapLater(main.findViewById(R.id.iv_share_location)); // the share panel: the friend who agreed shows no wait
        RecyclerView rows = main.findViewById(R.id.rv_sharing_friends);
        java.util.List<Long> uids = ((ShareLocationStatus.Status.Host) AppUser.getCurrentUser().getShareLocationStatus().getStatus())
                .getFriends().stream().map(f -> f.getUid()).toList(); // the rows' friends, in order
        TestAccount.waitFor(() -> java.util.stream.IntStream.range(0, rows.getChildCount()).mapToObj(rows::getChildAt)
                .filter(row -> row.findViewById(R.id.lv_loading) != null && !row.findViewById(R.id.lv_loading).isShown())
                .map(row -> uids.get(rows.getChildAdapterPosition(row))).toList().equals(java.util.List.of(friendId)), 10);
        Finger.picture(main, "host-share-panel");
        closeShown();
    }

    /** Whether the map tab draws a marker at that point (on the markers' layer over the map, as MapTest reads it). */
    private static boolean markerAt(MainActivity main, double lat, double lng) {
        com.rallavex.pawfit.mvp.mixmap.MixMapFragment mix = (com.rallavex.pawfit.mvp.mixmap.MixMapFragment) main.getSupportFragmentManager()
                .findFragmentByTag("MainTab0").getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.rallavex.pawfit.mvp.mixmap.MixMapFragment).findFirst().orElseThrow();
        return WalksTest.covers(mix.getMixMap().getMockMapView()).stream()
                .anyMatch(c -> c instanceof com.rallavex.imap.mockmap.MockMarker m && m.isDisplayable()
                        && Math.abs(m.getPosition().getLatitudeValue() - lat) < 1e-6 && Math.abs(m.getPosition().getLongitudeValue() - lng) < 1e-6);
    }

    /** The message service the main screen started, run as the phone runs it: it reads the account's new messages. */
    private static void readMessages() {
        Robolectric.buildIntentService(com.rallavex.pawfit.service.AppMessageService.class,
                startedService(com.rallavex.pawfit.service.AppMessageService.class)).create().handleIntent().destroy();
    }

    /** The next started service of that class. */
    private static Intent startedService(Class<?> type) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !started.getComponent().getClassName().equals(type.getName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(type.getSimpleName() + " was not started", started);
        return started;
    }

    /** The screens this class's touch helpers opened, kept until the test closes them. */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> shown = new java.util.ArrayList<>();

    /** Opens the screen visible and keeps it, as the phone does until it closes. */
    private <T extends FragmentActivity> T show(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        shown.add(screen);
        TestAccount.waitFor(() -> true, 1);
        return screen.get();
    }

    /** Closes the screens shown, as leaving the app does. */
    private void closeShown() {
        for (org.robolectric.android.controller.ActivityController<?> screen : shown) screen.pause().stop().destroy();
        shown.clear();
    }

    /** The next started screen of that class (others started before it are passed over). */
    private static Intent startedScreen(Class<?> type) {
        Intent[] started = {null};
        try {
            TestAccount.waitFor(() -> {
                for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                        i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                    if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) started[0] = i;
                }
                return started[0] != null;
            }, 30);
        } catch (AssertionError timedOut) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        return started[0];
    }

    /** The main screen on its map tab, the location allowed and the phone's fix given, once its share button shows. */
    private MainActivity mapTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true); // the phone's location is on
        AppLocationHolder.INSTANCE.updateLocation(new DeviceLocation(48.8584, 2.2945, 5f)); // the phone's fix
        MainActivity main = show(MainActivity.class, BaseMainActivity.newIntentWithCallback(context, null));
        TestAccount.waitFor(() -> main.findViewById(R.id.iv_share_location) != null && main.findViewById(R.id.iv_share_location).isShown(), 30);
        java.util.List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) all.addAll(all.get(i).getChildFragmentManager().getFragments());
        all.stream().filter(f -> f instanceof AppInfoDialogFragment && "LocationPermissionDialog".equals(f.getTag()) && f.isAdded())
                .findFirst().ifPresent(warning -> tapLater(((AppInfoDialogFragment) warning).requireDialog().getWindow()
                        .getDecorView().findViewById(R.id.btn_negative))); // the map's location warning, put away
        return main;
    }

    /** A finger's tap half a second after the last (the screens take closer taps as one). */
    private static void tapLater(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Finger.tap(view);
    }

    /** The host, on the map tab, opens the share list with the share button, picks the rows and confirms; answers the share's id. */
    private long shareLocationByTouch(int... rows) {
        MainActivity main = mapTab();
        tapLater(main.findViewById(R.id.iv_share_location));
        ShareLocationFriendListActivity list = show(ShareLocationFriendListActivity.class, startedScreen(ShareLocationFriendListActivity.class));
        RecyclerView friends = list.findViewById(R.id.rv_friends);
        for (int row : rows) tapLater(Finger.row(friends, row));
        tapLater(list.findViewById(R.id.btn_ok));
        TestAccount.waitFor(list::isFinishing, 30);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        closeShown();
        return ((ShareLocationStatus.Status.Host) AppUser.getCurrentUser().getShareLocationStatus().getStatus()).getHostUid();
    }

    /** The friend's main screen after a login reads the new messages; answers the location share's invitation it starts. */
    private LocationShareByFriendActivity invitationByTouch() {
        mapTab();
        readMessages();
        LocationShareByFriendActivity invitation = show(LocationShareByFriendActivity.class, startedScreen(LocationShareByFriendActivity.class));
        Finger.picture(invitation, "location-share-invitation");
        return invitation;
    }

    /**
     * While the host shares, the main screen's map tab starts the sharing service, which
     * sends the phone's fix as the share's host position; the friend reads it back from the stand-in.
     */
    @Test
    public void hostsPositionReachesTheFriendWhileSharing() {
        String friend = account();
        String host = account();
        UserRecord reader = share(host, TestAccount.addPet("Rex").getPid(), friend);
        long sharing = shareLocationByTouch(1);
        App app = App.Companion.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppLocationHolder.INSTANCE.updateLocation(new DeviceLocation(48.8584, 2.2945, 5f)); // the phone's fix, as its location listener hands it
        open(MainActivity.class, BaseMainActivity.newIntentWithCallback(app, null));
        ServiceController<ShareLocationDeviceService> service = Robolectric.buildService(ShareLocationDeviceService.class,
                startedService(ShareLocationDeviceService.class)).create(); // the map tab starts it
        try {
            String read = "gethostlocation/1/1/" + reader.getUid() + "/" + reader.getSid() + "?sharingid=" + sharing;
            TestAccount.waitFor(() -> TestAccount.http("GET", read, null).contains("48.8584"), 60);
        } finally {
            service.destroy();
        }
    }

    /**
     * A share started before a new login is found again when the host shares again after it (the
     * stand-in's startsharing answers the open share; the app keeps none across logins and has no call that reads
     * one back), and stopped from the map tab's share panel (End, then OK).
     */
    @Test
    public void aLocationShareIsFoundAgainAfterANewLoginAndStopped() {
        String friend = account();
        String host = account();
        share(host, TestAccount.addPet("Rex").getPid(), friend);
        long sharing = shareLocationByTouch(1);
        signIn(host);
        assertTrue(AppUser.getCurrentUser().getShareLocationStatus().getStatus() instanceof ShareLocationStatus.Status.None);
        assertEquals(sharing, shareLocationByTouch(1));
        MainActivity main = mapTab();
        tapLater(main.findViewById(R.id.iv_share_location)); // the share panel slides in
        TestAccount.waitFor(() -> main.findViewById(R.id.tv_end) != null && main.findViewById(R.id.tv_end).isShown(), 10);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        android.view.ViewGroup tips = main.findViewById(R.id.guide_share);
        for (int tip = 0; tip < tips.getChildCount(); tip++) {
            if (tips.getChildAt(tip).isShown()) tapLater(tips); // a tip takes the touch that puts it away
        }
        tapLater(main.findViewById(R.id.tv_end));
        AppInfoDialogFragment ask = dialogOf(main, AppInfoDialogFragment.class);
        tapLater((ask.getView() != null ? ask.getView() : ask.requireDialog().getWindow().getDecorView()).findViewById(R.id.btn_positive));
        TestAccount.waitFor(() -> AppUser.getCurrentUser().getShareLocationStatus().getStatus() instanceof ShareLocationStatus.Status.None, 30);
        UserRecord user = AppUser.getCurrentUser();
        assertFalse(TestAccount.http("GET", "gethostlocation/1/1/" + user.getUid() + "/" + user.getSid() + "?sharingid=" + sharing, null).contains("lat"));
        closeShown();
    }

    /** The open dialog of that type on the screen or in its fragments, waited for. */
    private static <T extends androidx.fragment.app.DialogFragment> T dialogOf(FragmentActivity screen, Class<T> type) {
        AtomicReference<T> found = new AtomicReference<>();
        TestAccount.waitFor(() -> {
            java.util.List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>(screen.getSupportFragmentManager().getFragments());
            for (int i = 0; i < all.size(); i++) {
                if (type.isInstance(all.get(i))) found.set(type.cast(all.get(i)));
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
            return found.get() != null;
        }, 10);
        return found.get();
    }

    /** A failed stop of the user's own share reports under the tag the map listens to. */
    @Test
    public void aFailedStopOfSharingIsReportedAsSuch() {
        account();
        UserRecord user = AppUser.getCurrentUser();
        user.getShareLocationStatus().startHosting(424242L); // a share the server does not hold
        ShareLocationViewModel model = TestAccount.get(ShareLocationViewModel.class);
        model.stopSharing();
        TestAccount.waitFor(() -> model.getErrorLiveData().getValue() != null, 30);
        assertEquals(ShareLocationViewModel.FAIL_STOP_SHARING, model.getErrorLiveData().getValue().getTagName());
    }

    /**
     * The owner shows the pet's sharing code from the profile tab, whose link the app opens;
     * the invitee's main screen takes the link and asks to share, the owner gets the request under
     * the invitee's name and agrees; the pet then lists the invitee.
     */
    @Test
    public void familyMemberIsInvitedAndAccepted() {
        String invitee = account();
        long inviteeId = AppUser.getCurrentUser().getId();
        String owner = account();
        PetRecord pet = TestAccount.addPet("Bella");
        MainActivity home = familyMain();
        Finger.tap(familyPetRow(home, "Bella").findViewById(R.id.fl_share_qr_code));
        PetShareQrcodeActivity qr = open(PetShareQrcodeActivity.class, familyNext(home, PetShareQrcodeActivity.class));
        PetShareQrcodeUIViewModel qrModel = new ViewModelProvider(qr).get(PetShareQrcodeUIViewModel.class);
        TestAccount.waitFor(() -> ((android.widget.ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable() != null, 30); // the code drawn
        Finger.picture(qr, "family-qr");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(qrModel.getQrcode().getValue())) // as the invitee's camera reads the code
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(ParseQrCodeActivity.class.getName(),
                context.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        signIn(invitee);
        MainActivity main = familyLinkOpened(link); // the main screen asks to share with the link
        TestAccount.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AppInfoDialogFragment), 30); // its "request sent" dialog

        UserRecord ownerUser = signIn(owner);
        AppMessage sent = TestAccount.get(UserDataRepository.class).queryNewAppMessages(ownerUser, 0).blockingFirst()
                .getMessages().stream().filter(m -> m.getType() == Constants.MsgType.PET_SHARE).findFirst().orElseThrow();
        PetShareMessage request = GsonsHolder.getGson().fromJson(sent.getContent(), PetShareMessage.class); // as the message service reads it
        PetShareEnsureActivity ensure = open(PetShareEnsureActivity.class, PetShareEnsureActivity.createIntent(context, request)); // as its notification opens it
        assertTrue(((TextView) ensure.findViewById(R.id.tv_share_pet_text)).getText().toString().contains("Test User"));
        Finger.picture(ensure, "family-agree");
        Finger.tap(ensure.findViewById(R.id.btn_agree));
        TestAccount.waitFor(ensure::isFinishing, 30);
        PetRecord shared = AppUser.getCurrentUser().getPetsById(pet.getPid());
        assertEquals(inviteeId, shared.getInviteeRecords().get(0).getOid());
    }

    /**
     * By touch: a user finds another by their app ID (walk tab, friends, add, input ID, search) and sends a
     * request; it reaches the other as the request message the app reads, and their agreeing on the request screen
     * their next login opens makes the two friends.
     */
    @Test
    public void friendRequestByAppIdIsReceivedAndAccepted() {
        String receiverEmail = account();
        UserRecord receiver = AppUser.getCurrentUser();
        String appId = "FRIEND" + receiver.getId();
        // the app ID as the ID editor saves it (WalksTest walks the editor itself)
        TestAccount.http("GET", "updatepawfitid/1/1/" + receiver.getUid() + "/" + receiver.getSid() + "?pawfitid=" + appId, null);
        String senderEmail = account();
        long senderId = AppUser.getCurrentUser().getId();
        TestAccount.addPet("Rex"); // a user of the walk tab has a pet (else the main screen asks for one first)
        MainActivity main = show(MainActivity.class, BaseMainActivity.newIntentWithCallback(context, null));
        tapLater(main.findViewById(R.id.atv_walk));
        TestAccount.waitFor(() -> main.findViewById(R.id.iv_walk_friends) != null && main.findViewById(R.id.iv_walk_friends).isShown(), 30);
        tapLater(main.findViewById(R.id.iv_walk_friends));
        tapLater(show(WalkFriendsListActivity.class, startedScreen(WalkFriendsListActivity.class)).findViewById(R.id.iv_add_walk_friend));
        tapLater(show(SearchWalkFriendActivity.class, startedScreen(SearchWalkFriendActivity.class)).findViewById(R.id.tv_input_pawfit_id));
        SearchPawfitIDActivity search = show(SearchPawfitIDActivity.class, startedScreen(SearchPawfitIDActivity.class));
        ((TextView) search.findViewById(R.id.et_search)).setText(appId);
        tapLater(search.findViewById(R.id.ll_search));
        AddWalkFriendActivity add = show(AddWalkFriendActivity.class, startedScreen(AddWalkFriendActivity.class));
        tapLater(add.findViewById(R.id.tv_send_request));
        TestAccount.waitFor(add::isFinishing, 30);
        closeShown();

        receiver = signIn(receiverEmail);
        AppMessage sent = TestAccount.get(UserDataRepository.class).queryNewAppMessages(receiver, 0).blockingFirst()
                .getMessages().stream().filter(m -> m.getType() == Constants.MsgType.FRIEND_REQUEST).findFirst().orElseThrow();
        FriendRequestMessage request = GsonsHolder.getGson().fromJson(sent.getContent(), FriendRequestMessage.class);
        assertEquals("REQUEST", request.getState());
        assertEquals(receiver.getId(), request.getReceiverId());
        mapTab();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null && !com.rallavex.pawfit.service.AppMessageService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildIntentService(com.rallavex.pawfit.service.AppMessageService.class, service).create().handleIntent().destroy();
        FriendRequestActivity accept = show(FriendRequestActivity.class, startedScreen(FriendRequestActivity.class));
        assertEquals(context.getString(R.string.content_pawfit_id, senderEmail), ((TextView) accept.findViewById(R.id.tv_pawfit_id)).getText().toString());
        tapLater(accept.findViewById(R.id.tv_send_request)); // agree
        TestAccount.waitFor(accept::isFinishing, 30);
        assertTrue(AppUser.getCurrentUser().getFriendIds().contains(senderId));
        closeShown();
    }

    /** A sharing link whose token the owner no longer holds is refused with the server's message on the main screen. */
    @Test
    public void anExpiredSharingLinkShowsTheError() {
        account();
        ShadowToast.reset();
        familyLinkOpened(new Intent(Intent.ACTION_VIEW, Uri.parse("pawfit://" + context.getString(R.string.share_host) + "?token=gone")));
        TestAccount.waitFor(() -> ShadowToast.getLatestToast() != null, 30);
        assertEquals(context.getString(R.string.error_pet_share_expire), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    /** An invitee removed on the manager screen (pet profile, its family row, the code screen's invitees) ends the sharing and leaves the list. */
    @Test
    public void removedInviteeLeavesTheList() {
        String invitee = account();
        String owner = account();
        long pid = TestAccount.addPet("Max").getPid();
        share(owner, pid, invitee);
        PetRecord pet = AppUser.getCurrentUser().getPetsById(pid);
        MainActivity home = familyMain();
        Finger.tap(familyPetRow(home, "Max").findViewById(R.id.tv_pet_name));
        PetProfileActivity profile = open(PetProfileActivity.class, familyNext(home, PetProfileActivity.class));
        TestAccount.waitFor(() -> !pet.getInviteeRecords().isEmpty(), 30);
        Finger.tap(profile.findViewById(R.id.ppiv_invitee));
        PetShareQrcodeActivity qr = open(PetShareQrcodeActivity.class, familyNext(profile, PetShareQrcodeActivity.class));
        TestAccount.waitFor(() -> qr.findViewById(R.id.v_touch_invitee).isEnabled(), 30);
        Finger.tap(qr.findViewById(R.id.v_touch_invitee));
        InviteeManagerActivity manager = open(InviteeManagerActivity.class, familyNext(qr, InviteeManagerActivity.class));
        RecyclerView rows = manager.findViewById(R.id.rv_invitee);
        assertEquals(1, rows.getAdapter().getItemCount());
        Finger.tap(manager.findViewById(R.id.iv_remove_invitee)); // pick the invitees to remove
        PetsTest.later();
        Finger.tap(Finger.row(rows, 0).findViewById(R.id.tv_invitee_name));
        Finger.picture(manager, "invitee-manager");
        Finger.tap(manager.findViewById(R.id.fl_remove));
        manager.getSupportFragmentManager().executePendingTransactions();
        Dialog ask = ((androidx.fragment.app.DialogFragment) manager.getSupportFragmentManager()
                .findFragmentByTag(RemoveInviteeDialogFragment.TAG)).requireDialog();
        Finger.tap(ask.findViewById(R.id.btn_positive));
        TestAccount.waitFor(() -> rows.getAdapter().getItemCount() == 0, 30);
        signIn(owner);
        assertTrue(AppUser.getCurrentUser().getPetsById(pid).getInviteeRecords().isEmpty());
    }

    /** The owner grants a business account the pet's tracker for a while; the grant is kept. */
    @Test
    public void trackerAuthorizationIsGranted() {
        account();
        UserRecord business = AppUser.getCurrentUser();
        String owner = account();
        long pid = petOnTracker("Luna", "860000000000014");
        grant(business, pid);
        signIn(owner);
        assertTrue(AppUser.getCurrentUser().getAuthPetInfoHolder().isAuthorized(pid));
        assertEquals(business.getId(), AppUser.getCurrentUser().getAuthPetInfoHolder().getHistory(pid).getBusiUser());
    }

    /** The owner ends a grant early on its page, opened from the pet's badge on the profile tab; the business account loses the tracker. */
    @Test
    public void trackerAuthorizationIsEndedEarly() {
        account();
        UserRecord business = AppUser.getCurrentUser();
        String owner = account();
        long pid = petOnTracker("Milo", "860000000000015");
        ServiceController<MqttService> mqtt = PetsTest.connectMqtt();
        long before = System.currentTimeMillis();
        MainActivity home = grant(business, pid); // straight after the grant, on the main screen
        readPushedMessages(before); // the business's friendship reaches the app
        mqtt.destroy();
        MapTest.declineNearbyDevices(home);
        View row = familyPetRow(home, "Milo");
        TestAccount.waitFor(() -> row.findViewById(R.id.fl_auth_info).isShown(), 10);
        Finger.tap(row.findViewById(R.id.fl_auth_info));
        AuthInfoActivity info = open(AuthInfoActivity.class, familyStarted(home, AuthInfoActivity.class));
        TestAccount.waitFor(() -> context.getString(R.string.content_being_auth, "Test User") // the business's name
                .contentEquals(((TextView) info.findViewById(R.id.tv_content_auth)).getText()), 10);
        Finger.picture(info, "auth-info");
        Finger.tap(info.findViewById(R.id.btn_end_authorization));
        TestAccount.waitFor(() -> info.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AppInfoDialogFragment), 10);
        AppInfoDialogFragment ask = (AppInfoDialogFragment) info.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppInfoDialogFragment).findFirst().get();
        Finger.tap(ask.requireDialog().findViewById(R.id.btn_positive));
        TestAccount.waitFor(info::isFinishing, 30);
        signIn(owner);
        assertFalse(AppUser.getCurrentUser().getAuthPetInfoHolder().isAuthorized(pid));
    }

    /**
     * The owner's grant of the pet's tracker to the business account, by touch from the business's link (its app ID
     * and its id in Base64) opened on the phone: the pet's card, OK, Agree on both sheets, then Send request; answers the main screen.
     */
    private MainActivity grant(UserRecord business, long pid) {
        String appId = "VET" + business.getId();
        TestAccount.http("GET", "updatepawfitid/1/1/" + business.getUid() + "/" + business.getSid() + "?pawfitid=" + appId, null); // the business names its app ID
        MainActivity main = familyLinkOpened(new Intent(Intent.ACTION_VIEW, new Uri.Builder().scheme("pawfit")
                .authority(context.getString(R.string.type_business)).appendQueryParameter("id", appId).appendQueryParameter("uid",
                        android.util.Base64.encodeToString(String.valueOf(business.getId()).getBytes(), android.util.Base64.NO_WRAP))
                .appendQueryParameter("name", "Vet").build()));
        SelectSendAuthPetsActivity select = open(SelectSendAuthPetsActivity.class, familyStarted(main, SelectSendAuthPetsActivity.class));
        Finger.picture(select, "auth-select");
        Finger.tap(Finger.row(select.findViewById(R.id.rv_pets), 0).findViewById(R.id.cv_pet_card));
        Finger.tap(select.findViewById(R.id.btn_ok));
        Finger.tap(dialogOf(select, BottomSheetAgreeBindPetDialog.class).requireDialog().findViewById(R.id.tv_agree));
        Finger.tap(dialogOf(select, BottomSheetAgreeSendAuthDialog.class).requireDialog().findViewById(R.id.tv_agree));
        SendAuthPetsActivity send = open(SendAuthPetsActivity.class, familyStarted(select, SendAuthPetsActivity.class));
        TestAccount.waitFor(() -> "Test User".contentEquals(((TextView) send.findViewById(R.id.tv_user_name)).getText()), 30);
        TextView letter = send.findViewById(R.id.iv_user_header).findViewById(R.id.tv_pet); // the business's letter, once its photo is found missing
        TestAccount.waitFor(() -> "T".contentEquals(letter.getText()) && letter.getWidth() > 0, 30);
        Finger.picture(send, "auth-send");
        Finger.tap(send.findViewById(R.id.tv_send_request));
        TestAccount.waitFor(send::isFinishing, 30);
        return main;
    }

    /**
     * The message service that the server's push of news (MSG 111) since the time starts, once the push came, run as
     * the phone runs it (on its own worker thread) until it has read the messages.
     */
    private static void readPushedMessages(long since) {
        UserRecord user = AppUser.getCurrentUser();
        TestAccount.waitFor(() -> user.getLastPushMessageTime() > since
                && shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                        .anyMatch(i -> AppMessageService.class.getName().equals(i.getComponent().getClassName())), 30);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(i -> AppMessageService.class.getName().equals(i.getComponent().getClassName())).reduce((a, b) -> b).get();
        Robolectric.buildIntentService(AppMessageService.class, started).create().get().onStartCommand(started, 0, 1); // handled on its worker thread
        TestAccount.waitFor(() -> user.getLastHandleMessageFinishTime() > since, 30);
    }

    /** The main screen of the signed-in user, opened as after login. */
    private static MainActivity familyMain() {
        return open(MainActivity.class, BaseMainActivity.newIntentWithCallback(context(), null));
    }

    /** Opens the link as the phone does (the link screen), then the main screen it starts with it; answers the main screen. */
    private static MainActivity familyLinkOpened(Intent link) {
        open(ParseQrCodeActivity.class, link);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return open(MainActivity.class, main);
    }

    /** The pet's row on the main screen's profile tab (the tab tapped in the bottom bar), dragged to. */
    private static View familyPetRow(MainActivity main, String name) {
        AccountTest.profileTab(main);
        return PetsTest.petRow(main.getSupportFragmentManager().findFragmentByTag("MainTab4"), name);
    }

    /** The next screen the activity started for a result, once it is of the type. */
    private static Intent familyNext(Activity activity, Class<?> type) {
        Intent[] next = new Intent[1];
        TestAccount.waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null && type.getName().equals(started.intent.getComponent().getClassName())) next[0] = started.intent;
            return next[0] != null;
        }, 30);
        return next[0];
    }

    /** The next screen the activity started (for a result or not), once it is of the type. */
    private static Intent familyStarted(Activity activity, Class<?> type) {
        Intent[] next = new Intent[1];
        TestAccount.waitFor(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null && type.getName().equals(started.getComponent().getClassName())) next[0] = started;
            return next[0] != null;
        }, 30);
        return next[0];
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new name saved on the name editor is the account's name at the next login. */
    @Test
    public void profileNameIsSaved() {
        String email = account();
        UserProfileActivity profile = AccountTest.userProfile(AccountTest.mainScreen());
        AccountTest.tap(profile, R.id.ppiv_name);
        UserEditTextActivity edit = AccountTest.open(UserEditTextActivity.class, AccountTest.next(profile, UserEditTextActivity.class));
        ((PetEditorItemView) edit.findViewById(R.id.et_user_first_name)).getEditText().setText("Alice");
        PetEditorItemView last = edit.findViewById(R.id.et_user_last_name);
        if (last != null) last.getEditText().setText("Smith");
        AccountTest.tap(edit, R.id.include_save);
        TestAccount.waitFor(edit::isFinishing, 30);
        signIn(email);
        assertTrue(AppUser.getCurrentUser().getUserSettingRecord().getCustomer().contains("Alice"));
    }

    /** A cropped photo goes to the file store and becomes the account's picture. */
    @Test
    public void profilePhotoIsUploadedAndSet() throws Exception {
        String email = account();
        UserProfileActivity profile = AccountTest.userProfile(AccountTest.mainScreen());
        AccountTest.tap(profile, R.id.iv_header_card); // the photo, then the album in the sheet it opens
        RecyclerView sources = BottomSheetItemDialog.find(profile.getSupportFragmentManager()).requireDialog().findViewById(R.id.rv_items);
        Finger.tap(Finger.row(sources, 1));
        File photo = new File(context.getCacheDir(), "crop.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true); // uCrop hands its result back to the profile screen
        result.invoke(profile, 69, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        String key = StoreConstant.INSTANCE.profileImagePathByName(StoreConstant.INSTANCE.getUserAvatarFileName());
        TestAccount.waitFor(() -> String.valueOf(AppUser.getCurrentUser().getUserSettingRecord().getImage()).startsWith(key), 30);
        assertTrue(new File(new File(context.getFilesDir(), "s3"), key).isFile());
        signIn(email);
        assertTrue(AppUser.getCurrentUser().getUserSettingRecord().getImage().startsWith(key));
    }

    /** The first pet's badge page, reached by touch from the main screen: the profile tab's pet row, the pet profile's Badges row. */
    private static PawfitBadgesActivity badgesPage() {
        MainActivity main = AccountTest.mainScreen();
        AccountTest.profileTab(main);
        RecyclerView pets = main.findViewById(R.id.rv_pets);
        TestAccount.waitFor(() -> pets.getAdapter() != null && pets.getAdapter().getItemCount() > 1, 10);
        Finger.tap(Finger.row(pets, 1)); // the header is the first row
        PetProfileActivity profile = AccountTest.open(PetProfileActivity.class, AccountTest.next(main, PetProfileActivity.class));
        AccountTest.tap(profile, R.id.ppiv_badges);
        return AccountTest.open(PawfitBadgesActivity.class, AccountTest.next(profile, PawfitBadgesActivity.class));
    }

    /**
     * The pet's badge page lists the server's badges by group, none earned yet; after the
     * pet's first walk its badge is kept, so a relaunch shows its points.
     */
    @Test
    public void badgesPageShowsTheOfferedBadges() {
        String email = account();
        PetRecord pet = TestAccount.addPet("Coco");
        long pid = pet.getPid();
        PawfitBadgesActivity badges = badgesPage();
        RecyclerView daily = badges.findViewById(R.id.layout_daily).findViewById(R.id.rv_badges);
        assertEquals(1, daily.getAdapter().getItemCount());
        RecyclerView challenges = badges.findViewById(R.id.layout_challenges).findViewById(R.id.rv_badges);
        assertEquals(1, challenges.getAdapter().getItemCount());
        assertEquals("0", ((TextView) badges.findViewById(R.id.tv_point)).getText().toString());
        assertFalse(badges.isFinishing());

        PawfitWalkViewModel walk = TestAccount.get(PawfitWalkViewModel.class); // a walk with the phone, as the walk screen starts it
        pet.getWalkExtras().setTempUseMobile(true);
        walk.startWalk(java.util.Collections.singletonList(pet));
        TestAccount.waitFor(() -> walk.getCurrentWalkEvent().getValue() != null, 30);
        walk.stopWalk();
        TestAccount.waitFor(() -> walk.getWalkStopEvent().getValue() != null, 30);
        signIn(email);
        PawfitBadgesActivity again = badgesPage();
        assertEquals("10", ((TextView) again.findViewById(R.id.tv_point)).getText().toString());
    }
}
