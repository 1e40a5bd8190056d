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
import com.rallavex.pawfit.mvp.model.jsonbean.BusinessInfo;
import com.rallavex.pawfit.mvp.model.jsonbean.PetShareMessage;
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationMsg;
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
import com.rallavex.pawfit.service.Constants;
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
import com.rallavex.pawfit.mvp.ui.activity.SendAuthPetsActivity;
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
 * Jobs 12 (the phone's position relayed for a pet's tracker), 29 (location sharing), 30 (family
 * sharing), 31 (tracker authorization), 33 (user profile) and 38 (badges), each through its screen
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

    /**
     * Job 12: the pet's P3 tracker (the stand-ins' 860000000000010, with no position of its own) is
     * next to the phone and the phone has a fix; the relay the main screen starts gives the server
     * the phone's position as the tracker's, which its location cache then answers.
     */
    @Test
    public void phonesPositionReachesTheServerForThePetsTrackerNearby() {
        account();
        UserRecord user = AppUser.getCurrentUser();
        PetRecord added = TestAccount.addPet("Rex");
        PetDataRepository pets = TestAccount.get(PetDataRepository.class);
        await(pets.updatePetRemark(user, added, "860000000000010")); // bindtracker
        await(pets.getPet(user, added.getPid()));
        PetRecord pet = user.getPetsById(added.getPid());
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

    /** The list's row at the position, made and bound by its adapter as the list does. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Job 29: the host picks a family member on the share list; the share starts with that friend,
     * who agrees on the share's page and so joins it.
     */
    @Test
    public void locationIsSharedWithAFamilyFriend() {
        String friend = account();
        long friendId = AppUser.getCurrentUser().getId();
        String host = account();
        share(host, TestAccount.addPet("Rex").getPid(), friend);
        ShareLocationFriendListActivity list = open(ShareLocationFriendListActivity.class,
                ShareLocationFriendListActivity.createIntent(context));
        row(list.findViewById(R.id.rv_friends), 1).performClick();
        list.findViewById(R.id.btn_ok).performClick();
        TestAccount.waitFor(list::isFinishing, 30);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        ShareLocationStatus.Status.Host status =
                (ShareLocationStatus.Status.Host) AppUser.getCurrentUser().getShareLocationStatus().getStatus();
        assertEquals(friendId, status.getFriends().get(0).getUid());

        ShareLocationMsg request = new ShareLocationMsg(); // the friend's message, as the server sends it
        request.setHostId(AppUser.getCurrentUser().getId());
        request.setFriendId(friendId);
        request.setSharingId(status.getHostUid());
        request.setState("REQUEST");
        request.setTime(System.currentTimeMillis());
        signIn(friend);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationShareByFriendActivity accept = open(LocationShareByFriendActivity.class,
                LocationShareByFriendActivity.createIntent(context, request, false));
        accept.findViewById(R.id.btn_agree).performClick();
        TestAccount.waitFor(accept::isFinishing, 30);
        assertTrue(AppUser.getCurrentUser().getShareLocationStatus().getStatus() instanceof ShareLocationStatus.Status.Friend);
    }

    /** The host picks the family friend on the share list and confirms; answers the share's id. */
    private long shareLocationWithTheFirstFriend() {
        ShareLocationFriendListActivity list = open(ShareLocationFriendListActivity.class,
                ShareLocationFriendListActivity.createIntent(context));
        row(list.findViewById(R.id.rv_friends), 1).performClick();
        list.findViewById(R.id.btn_ok).performClick();
        TestAccount.waitFor(list::isFinishing, 30);
        return ((ShareLocationStatus.Status.Host) AppUser.getCurrentUser().getShareLocationStatus().getStatus()).getHostUid();
    }

    /**
     * Job 29: while the host shares, the main screen's map tab starts the sharing service, which
     * sends the phone's fix as the share's host position; the friend reads it back from the stand-in.
     */
    @Test
    public void hostsPositionReachesTheFriendWhileSharing() {
        String friend = account();
        String host = account();
        UserRecord reader = share(host, TestAccount.addPet("Rex").getPid(), friend);
        long sharing = shareLocationWithTheFirstFriend();
        App app = App.Companion.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppLocationHolder.INSTANCE.updateLocation(new DeviceLocation(48.8584, 2.2945, 5f)); // the phone's fix, as its location listener hands it
        open(MainActivity.class, BaseMainActivity.newIntentWithCallback(app, null));
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !started.getComponent().getClassName().equals(ShareLocationDeviceService.class.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the map tab starts the sharing service", started);
        ServiceController<ShareLocationDeviceService> service = Robolectric.buildService(ShareLocationDeviceService.class, started).create();
        try {
            String read = "gethostlocation/1/1/" + reader.getUid() + "/" + reader.getSid() + "?sharingid=" + sharing;
            TestAccount.waitFor(() -> TestAccount.http("GET", read, null).contains("48.8584"), 60);
        } finally {
            service.destroy();
        }
    }

    /** Job 29 (item 6): a share started before a new login is found again by the next start after it, and stopped. */
    @Test
    public void aLocationShareIsFoundAgainAfterANewLoginAndStopped() {
        String friend = account();
        String host = account();
        share(host, TestAccount.addPet("Rex").getPid(), friend);
        long sharing = shareLocationWithTheFirstFriend();
        signIn(host);
        assertTrue(AppUser.getCurrentUser().getShareLocationStatus().getStatus() instanceof ShareLocationStatus.Status.None);
        assertEquals(sharing, shareLocationWithTheFirstFriend());
        ShareLocationViewModel model = TestAccount.get(ShareLocationViewModel.class);
        model.stopSharing();
        TestAccount.waitFor(() -> model.getSuccessLiveData().getValue() != null || model.getErrorLiveData().getValue() != null, 30);
        assertEquals(ShareLocationViewModel.SUCCESS_STOP_SHARING, model.getSuccessLiveData().getValue().getTagName());
        assertTrue(AppUser.getCurrentUser().getShareLocationStatus().getStatus() instanceof ShareLocationStatus.Status.None);
    }

    /** Job 29: a failed stop of the user's own share reports under the tag the map listens to. */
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
     * Job 30: the owner shows the pet's sharing code from the profile tab, whose link the app opens;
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
        TestAccount.waitFor(() -> qrModel.getQrcode().getValue() != null, 30);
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
     * Job 27: a user finds another by their app ID and sends a friend request; it reaches the other
     * as the request message the app reads, and their agreeing makes the two friends.
     */
    @Test
    public void friendRequestByAppIdIsReceivedAndAccepted() {
        String receiverEmail = account();
        UserRecord receiver = AppUser.getCurrentUser();
        String appId = "FRIEND" + receiver.getId();
        // the app ID as the ID edit screen saves it (its own request is not joined yet)
        TestAccount.http("GET", "updatepawfitid/1/1/" + receiver.getUid() + "/" + receiver.getSid() + "?pawfitid=" + appId, null);
        account();
        long senderId = AppUser.getCurrentUser().getId();
        SearchPawfitIDActivity search = open(SearchPawfitIDActivity.class, SearchPawfitIDActivity.newIntent(context, null));
        ((TextView) search.findViewById(R.id.et_search)).setText(appId);
        search.findViewById(R.id.ll_search).performClick();
        TestAccount.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null, 30);
        AddWalkFriendActivity add = open(AddWalkFriendActivity.class, shadowOf(search).getNextStartedActivity());
        add.findViewById(R.id.tv_send_request).performClick();
        TestAccount.waitFor(add::isFinishing, 30);

        receiver = signIn(receiverEmail);
        AppMessage sent = TestAccount.get(UserDataRepository.class).queryNewAppMessages(receiver, 0).blockingFirst()
                .getMessages().stream().filter(m -> m.getType() == Constants.MsgType.FRIEND_REQUEST).findFirst().orElseThrow();
        FriendRequestMessage request = GsonsHolder.getGson().fromJson(sent.getContent(), FriendRequestMessage.class);
        assertEquals("REQUEST", request.getState());
        assertEquals(receiver.getId(), request.getReceiverId());
        FriendRequestActivity accept = open(FriendRequestActivity.class, FriendRequestActivity.createIntent(context, request));
        accept.findViewById(R.id.tv_send_request).performClick();
        TestAccount.waitFor(accept::isFinishing, 30);
        assertTrue(AppUser.getCurrentUser().getFriendIds().contains(senderId));
    }

    /** Job 30: a sharing link whose token the owner no longer holds is refused with the server's message on the main screen. */
    @Test
    public void anExpiredSharingLinkShowsTheError() {
        account();
        ShadowToast.reset();
        familyLinkOpened(new Intent(Intent.ACTION_VIEW, Uri.parse("pawfit://" + context.getString(R.string.share_host) + "?token=gone")));
        TestAccount.waitFor(() -> ShadowToast.getLatestToast() != null, 30);
        assertEquals(context.getString(R.string.error_pet_share_expire), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    /** Job 30: an invitee removed on the manager screen (pet profile, its family row, the code screen's invitees) ends the sharing and leaves the list. */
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
        familyLater();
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

    /** Job 31: the owner grants a business account the pet's tracker for a while; the grant is kept. */
    @Test
    public void trackerAuthorizationIsGranted() {
        account();
        long business = AppUser.getCurrentUser().getId();
        String owner = account();
        long pid = TestAccount.addPet("Luna").getPid();
        grant(business, pid);
        signIn(owner);
        assertTrue(AppUser.getCurrentUser().getAuthPetInfoHolder().isAuthorized(pid));
        assertEquals(business, AppUser.getCurrentUser().getAuthPetInfoHolder().getHistory(pid).getBusiUser());
    }

    /** Job 31: the owner ends a grant early on its page, opened from the pet's badge on the profile tab; the business account loses the tracker. */
    @Test
    public void trackerAuthorizationIsEndedEarly() {
        account();
        long business = AppUser.getCurrentUser().getId();
        String owner = account();
        long pid = TestAccount.addPet("Milo").getPid();
        grant(business, pid);
        MainActivity home = familyMain();
        View row = familyPetRow(home, "Milo");
        TestAccount.waitFor(() -> row.findViewById(R.id.fl_auth_info).isShown(), 10);
        Finger.tap(row.findViewById(R.id.fl_auth_info));
        AuthInfoActivity info = open(AuthInfoActivity.class, familyStarted(home, AuthInfoActivity.class));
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

    /** The owner's grant of the pet's tracker to the business account, sent from its screen. */
    private void grant(long business, long pid) {
        SendAuthPetsActivity send = open(SendAuthPetsActivity.class, SendAuthPetsActivity.createIntent(context,
                new BusinessInfo("vetclinic", business, "Vet"), new long[]{pid}));
        Finger.picture(send, "auth-send");
        Finger.tap(send.findViewById(R.id.tv_send_request));
        TestAccount.waitFor(send::isFinishing, 30);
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
        Finger.tap(main.findViewById(R.id.atv_profile));
        RecyclerView pets = main.getSupportFragmentManager().findFragmentByTag("MainTab4").requireView().findViewById(R.id.rv_pets);
        View[] row = new View[1];
        TestAccount.waitFor(() -> {
            for (int i = 0; row[0] == null && i < pets.getAdapter().getItemCount(); i++) {
                TextView shown = Finger.row(pets, i).findViewById(R.id.tv_pet_name);
                if (shown != null && name.contentEquals(shown.getText())) row[0] = Finger.row(pets, i);
            }
            return row[0] != null;
        }, 10);
        return row[0];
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

    /** Half a second and more, as between a user's taps (the screens drop a tap within half a second of the last). */
    private static void familyLater() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Job 33: a new name saved on the name editor is the account's name at the next login. */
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

    /** Job 33: a cropped photo goes to the file store and becomes the account's picture. */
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
     * Job 38: the pet's badge page lists the server's badges by group, none earned yet; after the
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
