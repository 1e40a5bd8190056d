package com.rallavex.pawfit;

import static com.rallavex.pawfit.TestAccount.get;
import static com.rallavex.pawfit.TestAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rallavex.imap.ILatLng;
import com.rallavex.imap.LatlngUtilsKt;
import com.rallavex.imap.mockmap.MockMapView;
import com.rallavex.imap.mockmap.MockMarker;
import com.rallavex.imap.mockmap.MockPolyline;
import com.rallavex.pawfit.ext.UserWalkExtKt;
import com.rallavex.pawfit.mvp.model.jsonbean.Day;
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation;
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerGroup;
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkFriendRegisterData;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetRegisterData;
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet;
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord;
import com.rallavex.pawfit.mvp.model.room.record.WalkSelectedPetRecord;
import com.rallavex.pawfit.mvp.model.room.record.TripRecord;
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository;
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository;
import com.rallavex.pawfit.mvp.model.source.trip.TripDataRepository;
import com.rallavex.pawfit.mvp.model.source.user.AppUser;
import com.rallavex.pawfit.mvp.ui.activity.AddWalkFriendActivity;
import com.rallavex.pawfit.mvp.ui.activity.ShareSelectedMultiFriendActivity;
import com.rallavex.pawfit.mvp.ui.activity.ShareWalkMultiFriendActivity;
import com.rallavex.pawfit.mvp.ui.activity.SearchWalkFriendActivity;
import com.rallavex.pawfit.mvp.ui.activity.WalkFriendsListActivity;
import com.rallavex.pawfit.mvp.ui.activity.UserProfileActivity;
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity;
import com.rallavex.pawfit.mvp.ui.activity.FriendRequestActivity;
import com.rallavex.pawfit.mvp.ui.activity.LiveShareByFriendActivity;
import com.rallavex.pawfit.mvp.ui.activity.MainActivity;
import com.rallavex.pawfit.mvp.ui.activity.MessageCenterActivity;
import com.rallavex.pawfit.mvp.ui.activity.PawfitIdEditActivity;
import com.rallavex.pawfit.mvp.ui.activity.PawfitWalkLiveActivity;
import com.rallavex.pawfit.mvp.ui.activity.SearchPawfitIDActivity;
import com.rallavex.pawfit.mvp.ui.activity.ShareWalkActivity;
import com.rallavex.pawfit.mvp.ui.activity.ShareReportMapActivity;
import com.rallavex.pawfit.mvp.ui.activity.WalkPetHistoryActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetRegisterEditTextActivity;
import com.rallavex.pawfit.mvp.ui.activity.WalkFriendPetListActivity;
import com.rallavex.pawfit.mvp.ui.activity.WalkPetListActivity;
import com.rallavex.pawfit.mvp.ui.activity.WalkPetProfileActivity;
import com.rallavex.pawfit.mvp.ui.activity.WalkReportMapActivity;
import com.rallavex.pawfit.mvp.ui.activity.DarkModeActivity;
import com.rallavex.pawfit.mvp.ui.activity.UserSettingActivity;
import com.rallavex.stub.gms.MapStandIn;
import com.rallavex.pawfit.mvp.ui.adapter.RvShareWalkAdapter;
import com.rallavex.pawfit.mvp.ui.adapter.mulit.NormalItemEntry;
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ProfileEditLayout;
import com.rallavex.pawfit.mvp.ui.dialog.AddWalkMarkerDialog;
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog;
import com.rallavex.pawfit.mvp.ui.dialog.ChooseTrackerDialog;
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder;
import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length;
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;
import com.rallavex.pawfit.mvp.ui.view.SearchTitleView;
import com.rallavex.pawfit.service.AppMessageService;
import com.rallavex.pawfit.service.PawfitWalkDeviceLocationService;
import com.rallavex.pawfit.mvp.viewmodel.CreateWalkFriendViewModel;
import com.rallavex.pawfit.mvp.viewmodel.CreateWalkPetViewModel;
import com.rallavex.pawfit.mvp.viewmodel.ExportTripViewModel;
import com.rallavex.pawfit.mvp.viewmodel.ListWalkViewModel;
import com.rallavex.pawfit.mvp.viewmodel.LiveShareViewModel;
import com.rallavex.pawfit.mvp.viewmodel.MainActivityViewModel;
import com.rallavex.pawfit.mvp.viewmodel.PawfitWalkViewModel;
import com.rallavex.pawfit.mvp.viewmodel.ShareWalkReportViewModel;
import com.rallavex.pawfit.mvp.viewmodel.ShareWalkViewModel;
import com.rallavex.pawfit.mvp.viewmodel.WalkFriendListViewModel;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Walks, walk friends, and sharing a walk with friends, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class WalksTest {
    private final String email = TestAccount.newEmail();
    private PetRecord pet;
    private PawfitWalkViewModel walk;

    @Before
    public void signInWithAPet() {
        TestAccount.create(email, TestAccount.PASSWORD);
        TestAccount.signIn(email, TestAccount.PASSWORD);
        pet = TestAccount.addPet("Rex");
        walk = get(PawfitWalkViewModel.class);
    }

    /** Starts a walk of the pets with the phone (the walk screen's "no tracker" choice); answers it. */
    private PawfitWalkRecord startPhoneWalk(PetRecord... pets) {
        for (PetRecord p : pets) p.getWalkExtras().setTempUseMobile(true);
        walk.startWalk(java.util.Arrays.asList(pets));
        waitFor(() -> walk.getCurrentWalkEvent().getValue() != null || walk.getErrorLiveData().getValue() != null, 30);
        assertNull(walk.getErrorLiveData().getValue());
        return walk.getCurrentWalkEvent().getValue();
    }

    /** A walk starts, stops, and is read back from the walk history as a finished walk of the pet. */
    @Test
    public void aWalkStartsStopsAndReadsBackAsFinished() {
        PawfitWalkRecord started = startPhoneWalk(pet);
        assertEquals("STARTED", started.getStatus());
        assertEquals(1, started.getPets().size());
        assertNotNull(pet.getWalkExtras().getSelectedPetId());

        walk.stopWalk();
        waitFor(() -> walk.getWalkStopEvent().getValue() != null, 30);
        assertFalse("no position came in, so there is no report", walk.getWalkStopEvent().getValue());

        ListWalkViewModel history = get(ListWalkViewModel.class);
        history.listWalk();
        waitFor(() -> history.getWalks().getValue() != null, 30);
        List<PawfitWalkRecord> walks = history.getWalks().getValue();
        assertEquals(1, walks.size());
        assertEquals(started.getId(), walks.get(0).getId());
        assertEquals("STOPPED", walks.get(0).getStatus());
        assertEquals(pet.getPid(), walks.get(0).getWalkSelectedPet().get(0).getPid());
    }

    /** A pet walked with a tracker that has no paid plan does not start; the screen is told it is inactive. */
    @Test
    public void aPetOnAnUnpaidTrackerIsRefusedAsInactive() {
        pet.getWalkExtras().setTempUseMobile(false);
        pet.getWalkExtras().setTempDevice("860000000000005");
        walk.startWalk(Collections.singletonList(pet));
        waitFor(() -> walk.getStartWalkErrorEvent().getValue() != null || walk.getErrorLiveData().getValue() != null, 30);
        Pair<String, WalkSelectedPetRecord> refused = walk.getStartWalkErrorEvent().getValue();
        assertNotNull(refused);
        assertEquals(PawfitWalkViewModel.ERROR_START_WALK_INACTIVE, refused.getFirst());
        assertEquals(pet.getPid(), refused.getSecond().getPid());
        assertNull(walk.getCurrentWalkEvent().getValue());
    }

    /** Makes a friend by hand through the create-friend screen's view model; answers the record. */
    private WalkFriendRecord makeFriend(String name) {
        CreateWalkFriendViewModel create = get(CreateWalkFriendViewModel.class);
        WalkFriendRegisterData data = new WalkFriendRegisterData();
        data.setName(name);
        data.setEmail("friend@test.example");
        create.createWalkFriend(data);
        waitFor(() -> create.getWalkFriendLiveData().getValue() != null || create.getErrorLiveData().getValue() != null, 30);
        assertNull(create.getErrorLiveData().getValue());
        return create.getWalkFriendLiveData().getValue();
    }

    /** A friend made by hand, and a pet added for them, come back in the friends list. */
    @Test
    public void aFriendMadeByHandAndTheirPetAreListed() {
        WalkFriendRecord made = makeFriend("Ann Lee");
        CreateWalkPetViewModel pets = get(CreateWalkPetViewModel.class);
        WalkPetRegisterData petData = new WalkPetRegisterData();
        petData.setName("Bo");
        petData.setOwner(made);
        pets.createWalkPets(petData);
        waitFor(() -> pets.getWalkPetLiveData().getValue() != null || pets.getErrorLiveData().getValue() != null, 30);
        assertNull(pets.getErrorLiveData().getValue());
        assertEquals("Bo", made.getPets().get(0).getName()); // the friend holds the new pet at once

        WalkFriendListViewModel list = get(WalkFriendListViewModel.class);
        list.queryAllFriends();
        waitFor(() -> list.getSuccessLiveData().getValue() != null || list.getErrorLiveData().getValue() != null, 30);
        List<WalkFriendRecord> friends = list.getFriendsPair().getValue().getSecond();
        assertEquals(1, friends.size());
        assertEquals(made.getId(), friends.get(0).getId());
        assertEquals("Ann Lee", friends.get(0).getName());
        assertEquals("Bo", friends.get(0).getPets().get(0).getName());
    }

    /** A walk pet's profile, opened from the friend's pet list, keeps the name given so far when the app's process is rebuilt. */
    @Test
    public void aWalkPetsProfileKeepsItsNameWhenTheScreenIsRebuilt() {
        WalkFriendRecord made = makeFriend("Ann Lee");
        Activity list = open(WalkFriendPetListActivity.class, WalkFriendPetListActivity.Companion.createIntent(App.Companion.getInstance(), made.getId()));
        Finger.tap(list.findViewById(R.id.iv_add_walk_pet));
        Activity profile = open(WalkPetProfileActivity.class, AccountTest.next(list, WalkPetProfileActivity.class));
        Finger.tap(profile.findViewById(R.id.ppiv_name));
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        Activity editor = open(PetRegisterEditTextActivity.class, edit.intent);
        ((ProfileEditLayout) editor.findViewById(R.id.et_pet_name)).getEditText().setText("Bo");
        AccountTest.tap(editor, R.id.include_save);
        waitFor(editor::isFinishing, 30);
        shadowOf(profile).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Bundle saved = new Bundle();
        controllerOf(profile).saveInstanceState(saved);
        Parcel parcel = Parcel.obtain(); // the saved state goes through a parcel, as the system keeps it
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        Activity rebuilt = Robolectric.buildActivity(WalkPetProfileActivity.class, profile.getIntent())
                .setup(parcel.readBundle(getClass().getClassLoader())).get();
        Finger.picture(rebuilt, "walk-pet-profile-restored");
        assertEquals("Bo", ((PetProfileItemView) rebuilt.findViewById(R.id.ppiv_name)).getContent());
    }

    /** A search for an ID no account has, from the walk tab's friends by touch: the search screen says the user is not found. */
    @Test
    public void aSearchForAnUnknownIdShowsUserNotFound() {
        MainActivity main = mainOnTheWalkTab(get(ListWalkViewModel.class));
        tap(main.getSupportFragmentManager().findFragmentByTag("MainTab3").requireView().findViewById(R.id.iv_walk_friends));
        tap(open(WalkFriendsListActivity.class, started(WalkFriendsListActivity.class)).findViewById(R.id.iv_add_walk_friend));
        tap(open(SearchWalkFriendActivity.class, started(SearchWalkFriendActivity.class)).findViewById(R.id.tv_input_pawfit_id));
        SearchPawfitIDActivity search = open(SearchPawfitIDActivity.class, started(SearchPawfitIDActivity.class));
        ((SearchTitleView) search.findViewById(R.id.view_search_title)).getEdittext().setText("NOBODY42");
        tap(search.findViewById(R.id.ll_search));
        waitFor(() -> search.findViewById(R.id.tv_user_not_found).isShown(), 30);
        assertEquals(search.getString(R.string.user_not_found), ((TextView) search.findViewById(R.id.tv_user_not_found)).getText().toString());
        assertNull(next(AddWalkFriendActivity.class, 1));
        closeAll();
    }

    /** A live walk of two pets shared with a friend reads back on the walk; the finished walk's report goes to them too. */
    @Test
    public void aWalkSharedLiveWithAFriendReadsBackAndItsReportIsSent() {
        WalkFriendRecord friend = makeFriend("Ann Lee");
        PetRecord second = TestAccount.addPet("Max");
        PawfitWalkRecord started = startPhoneWalk(pet, second);
        ShareWalkViewModel share = get(ShareWalkViewModel.class);
        share.updateShare(started.getId(), java.util.Arrays.asList(new Pair<>(pet, Collections.singletonList(friend)),
                new Pair<>(second, Collections.singletonList(friend))), Collections.emptyList());
        waitFor(() -> share.getSuccessLiveData().getValue() != null || share.getErrorLiveData().getValue() != null, 30);
        assertNull(share.getErrorLiveData().getValue());

        pet.getWalkExtras().getShareFriends().clear();
        second.getWalkExtras().getShareFriends().clear();
        share.listWalkShare(started);
        waitFor(() -> tag(share.getSuccessLiveData().getValue()).equals(ShareWalkViewModel.SUCCESS_LIST_SHARE)
                || share.getErrorLiveData().getValue() != null, 30);
        assertEquals(Collections.singletonList(friend), pet.getWalkExtras().getShareFriends());
        assertEquals(Collections.singletonList(friend), second.getWalkExtras().getShareFriends());

        walk.stopWalk();
        waitFor(() -> walk.getWalkStopEvent().getValue() != null, 30);
        ListWalkViewModel history = get(ListWalkViewModel.class);
        history.listWalk();
        waitFor(() -> history.getWalks().getValue() != null, 30);
        IWalkPet reported = history.getWalks().getValue().get(0).getPets().get(0);
        ShareWalkReportViewModel report = get(ShareWalkReportViewModel.class);
        report.shareWalkReport(reported, Collections.singletonList(friend));
        waitFor(() -> report.getSuccessLiveData().getValue() != null || report.getErrorLiveData().getValue() != null, 30);
        assertNull(report.getErrorLiveData().getValue());
    }

    /** One walk report message of two pets, its rows opened one after the other, shows each pet's own report. */
    @Test
    public void aReportMessageOfTwoPetsOpensEachPetsOwnReport() {
        PetRecord second = TestAccount.addPet("Max");
        PawfitWalkRecord started = startPhoneWalk(pet, second);
        walk.stopWalk();
        waitFor(() -> walk.getWalkStopEvent().getValue() != null, 30);
        for (IWalkPet walked : started.getPets()) { // as the message's rows open them: one message id, each its pet
            ShareReportMapActivity report = open(ShareReportMapActivity.class, ShareReportMapActivity.createIntent(
                    App.Companion.getInstance(), started.getId(), walked.getWalkExtras().getSelectedPetId(), -1));
            waitFor(() -> {
                TextView name = report.findViewById(R.id.tv_pet_name);
                return name != null && name.isShown() && walked.getName().equals(name.getText().toString());
            }, 30);
        }
        closeAll();
    }

    // ---- screens, as the user goes through them

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens the screen visible, as a start of it does. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        waitFor(() -> true, 1);
        return screen.get();
    }

    /** The controller of an open screen. */
    private ActivityController<?> controllerOf(Activity screen) {
        return screens.stream().filter(c -> c.get() == screen).findFirst().orElseThrow();
    }

    /** Takes the screens that have finished off the phone, as it does once they close. */
    private void closeFinished() {
        for (ActivityController<?> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                screens.remove(screen);
            }
        }
    }

    /** Closes every open screen, as leaving the app does (the next screen then brings the app to the front). */
    private void closeAll() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
    }

    /** The next started screen of that class, waited for (the ones started before it are passed over); null if none comes. */
    private static Intent next(Class<?> type, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        do {
            for (Intent i = shadowOf(App.Companion.getInstance()).getNextStartedActivity(); i != null;
                    i = shadowOf(App.Companion.getInstance()).getNextStartedActivity()) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
            }
            waitFor(() -> true, 1);
            later(50);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private static Intent started(Class<?> type) {
        Intent next = next(type, 10);
        assertNotNull(type.getSimpleName() + " was not started", next);
        return next;
    }

    /** Lets the given time pass on the main thread (taps closer than half a second are taken as one). */
    private static void later(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The walk's phone-location service, which the walk tab starts, created. */
    private static ServiceController<PawfitWalkDeviceLocationService> walkLocating() {
        Intent service = shadowOf(App.Companion.getInstance()).getNextStartedService();
        while (!PawfitWalkDeviceLocationService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(App.Companion.getInstance()).getNextStartedService();
        }
        return Robolectric.buildService(PawfitWalkDeviceLocationService.class, service).create();
    }

    /** The main screen opened after a login; runs the message service its coming to the front starts. */
    private MainActivity openMainAndReadMessages() {
        MainActivity main = open(MainActivity.class, BaseMainActivity.newIntentWithCallback(App.Companion.getInstance(), null));
        Intent service = shadowOf(App.Companion.getInstance()).getNextStartedService();
        while (service != null && !AppMessageService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(App.Companion.getInstance()).getNextStartedService();
        }
        assertNotNull("the message service was not started", service);
        Robolectric.buildIntentService(AppMessageService.class, service).create().handleIntent().destroy();
        return main;
    }

    /** The open dialog of that type on the screen (in it or in one of its fragments). */
    private static <T extends DialogFragment> T dialog(FragmentActivity screen, Class<T> type) {
        List<Fragment> all = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    private static View dialogView(DialogFragment dialog) {
        return dialog.getView() != null ? dialog.getView() : dialog.requireDialog().getWindow().getDecorView();
    }

    /** A finger's tap, half a second after the last (the screens take closer taps as one). */
    private static void tap(View view) {
        later(600);
        Finger.tap(view);
    }

    /** Taps away the tips a guide layout shows over the screen, as a user does before going on. */
    private static void tipsAway(View guide) {
        for (int tips = 0; tips < 5 && ((android.view.ViewGroup) guide).getChildCount() > 0
                && ((android.view.ViewGroup) guide).getChildAt(0).isShown(); tips++) {
            tap(guide); // a tip takes the touch that puts it away
        }
    }

    /** A tap on the screen's toolbar back arrow. */
    private static void back(Activity screen) {
        tap(org.robolectric.util.ReflectionHelpers.getField(screen.findViewById(R.id.tb_title), "mNavButtonView"));
    }

    /**
     * A first walk of two pets, chosen with the walk tab's "+" on
     * the pet list (each walked with the phone), starts from the tab, shows the distance walked while the tab
     * stays open, is locked and unlocked, gets a marker and a photo, stops, and opens its report; the history
     * lists it and opens its report again. Every control is tapped by touch.
     */
    @Test
    public void aFirstWalkOfTwoPetsStartsFromTheWalkTabAndOpensItsReport() throws Exception {
        TestAccount.addPet("Bo");
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class,
                BaseMainActivity.newIntentWithCallback(App.Companion.getInstance(), null)).setup();
        MainActivity main = mainScreen.get();
        tap(main.findViewById(R.id.atv_walk));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MainTab3") != null
                && main.getSupportFragmentManager().findFragmentByTag("MainTab3").getView() != null, 30);
        View tab = main.getSupportFragmentManager().findFragmentByTag("MainTab3").requireView();
        waitFor(() -> tab.findViewById(R.id.layout_selected_pets).getVisibility() == View.VISIBLE, 30);
        Finger.picture(main, "walk-tab");

        Intent chooser = null;
        for (int tap = 0; tap < 2 && chooser == null; tap++) {
            tap(tab.findViewById(R.id.fl_add)); // the first tap may only show the guide
            chooser = next(WalkPetListActivity.class, 2);
        }
        assertNotNull(chooser);
        ActivityController<WalkPetListActivity> listScreen =
                Robolectric.buildActivity(WalkPetListActivity.class, chooser).setup();
        mainScreen.pause().stop();
        WalkPetListActivity list = listScreen.get();
        RecyclerView rows = list.findViewById(R.id.rv_pets);
        waitFor(() -> rows.getAdapter().getItemCount() == 3, 30); // the family header and the two pets
        for (int position = 1; position <= 2; position++) {
            tap(Finger.row(rows, position)); // choosing a pet asks what tracks it
            waitFor(() -> dialog(list, ChooseTrackerDialog.class) != null, 10);
            tap(dialogView(dialog(list, ChooseTrackerDialog.class)).findViewById(R.id.btn_positive)); // the phone
            waitFor(() -> dialog(list, ChooseTrackerDialog.class) == null, 10);
        }
        back(list);
        assertTrue(list.isFinishing());
        listScreen.pause();
        mainScreen.restart().resume(); // back on the walk tab
        listScreen.stop().destroy();
        assertEquals(2, AppUser.getCurrentUser().getPawfitWalkStatus().getSelectedPets().size());
        later(100);

        com.rallavex.pawfit.mvp.holder.AppLocationHolder.INSTANCE.updateLocation(new DeviceLocation(51.5007, -0.1246, 5f)); // the phone's fix, as its location listener hands it
        tap(tab.findViewById(R.id.iv_start_walk));
        waitFor(() -> AppUser.getCurrentUser().getPawfitWalkStatus().getWalkRecord() != null, 30);
        PawfitWalkRecord started = AppUser.getCurrentUser().getPawfitWalkStatus().getWalkRecord();
        assertEquals(2, started.getPets().size());
        DeviceLocation here = new DeviceLocation(51.5007, -0.1246, 5f, System.currentTimeMillis());
        PawfitWalkDataRepository walks = get(PawfitWalkDataRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> // the phone's position, as the walk service uploads it
                walks.uploadWalkCoor(AppUser.getCurrentUser(), started.getId(), here, started.getPets(), done));
        ILatLng there = new ILatLng(51.5030, -0.1246);
        walkTo(AppUser.getCurrentUser(), started, there);
        TextView walked = tab.findViewById(R.id.tv_distance); // the tab stays open: its own refresh shows the distance
        waitFor(() -> walked.getText().toString().equals(distance(main, new ILatLng(here.getLatitude(), here.getLongitude()), there)), 45);
        Finger.picture(main, "walk-started");

        tap(tab.findViewById(R.id.cv_button_end)); // locks the screen: only the unlock button takes a touch
        assertEquals(View.VISIBLE, tab.findViewById(R.id.fl_touch).getVisibility());
        tap(tab.findViewById(R.id.iv_start_walk)); // unlocks
        assertEquals(View.VISIBLE, tab.findViewById(R.id.fl_button_end).getVisibility());

        tap(tab.findViewById(R.id.cv_marker)); // the marker types slide in
        RecyclerView types = main.findViewById(R.id.rv_marker);
        waitFor(() -> types.isShown() && types.getChildCount() > 1, 10);
        later(400);
        tap(Finger.row(types, 1));
        addToTheFirstPet(main);
        waitFor(() -> markers(started, PawfitWalkMarkerGroup.MEDIA, false) > 0, 30);

        tap(tab.findViewById(R.id.cv_photo)); // video, photo or the gallery
        waitFor(() -> dialog(main, BottomSheetItemDialog.class) != null, 10);
        tap(Finger.row(dialogView(dialog(main, BottomSheetItemDialog.class)).findViewById(R.id.rv_items), 2));
        answerAlbum(main, "walk.jpg");
        addToTheFirstPet(main);
        waitFor(() -> markers(started, PawfitWalkMarkerGroup.MEDIA, true) > 0, 30);

        stopTheWalk(main, tab);
        WalkReportMapActivity reportScreen = open(WalkReportMapActivity.class, started(WalkReportMapActivity.class));
        later(1000);
        RecyclerView pages = (RecyclerView) ((android.view.ViewGroup) reportScreen.findViewById(R.id.vp_report)).getChildAt(0);
        assertTrue(texts(Finger.row(pages, 0)), texts(Finger.row(pages, 0)).matches("(?s).*(Rex|Bo).*"));
        tipsAway(reportScreen.findViewById(R.id.guide_layout));
        ILatLng start = new ILatLng(here.getLatitude(), here.getLongitude());
        drawsTheWalk(reportScreen, start, there); // the report's map: the walk's path, its start and its markers
        Finger.picture(reportScreen, "walk-report");
        back(reportScreen); // leaving the new report unshared is asked
        tap(dialogView(dialog(reportScreen, AppInfoDialogFragment.class)).findViewById(R.id.btn_positive));
        assertTrue(reportScreen.isFinishing());
        closeFinished();

        tap(tab.findViewById(R.id.iv_walk_history));
        WalkPetHistoryActivity historyScreen = open(WalkPetHistoryActivity.class, started(WalkPetHistoryActivity.class));
        RecyclerView walksList = historyScreen.findViewById(R.id.rv_walk_history);
        waitFor(() -> walksList.getAdapter().getItemCount() == 1, 30);
        later(200);
        tap(Finger.row(walksList, 0));
        Intent again = started(WalkReportMapActivity.class);
        WalkReportMapActivity fromHistory = open(WalkReportMapActivity.class, again);
        assertEquals(started.getId(), fromHistory.getWalkRecord().getId());
        tipsAway(fromHistory.findViewById(R.id.guide_layout));
        drawsTheWalk(fromHistory, start, there);
    }

    /** With dark mode chosen in the settings, a walk's report shows its map in the dark style. */
    @Test
    public void aWalksReportShowsItsMapDarkInDarkMode() {
        UserSettingActivity settings = AccountTest.settings(AccountTest.mainScreen());
        AccountTest.tap(settings, R.id.ppiv_dark_mode);
        DarkModeActivity mode = AccountTest.open(DarkModeActivity.class, AccountTest.next(settings, DarkModeActivity.class));
        AccountTest.tap(mode, R.id.spiv_dark_mode);
        AccountTest.tap(mode, R.id.item_dark_mode);
        AccountTest.tap(mode, R.id.include_save);
        assertTrue(App.Companion.getInstance().getDarkUtils().getDark());

        PawfitWalkRecord started = startPhoneWalk(pet);
        ILatLng[] path = {new ILatLng(51.5007, -0.1246), new ILatLng(51.5030, -0.1246)};
        walkTo(AppUser.getCurrentUser(), started, path[0]);
        walkTo(AppUser.getCurrentUser(), started, path[1]);
        MainActivity main = mainOnTheWalkTab(get(ListWalkViewModel.class));
        View tab = main.getSupportFragmentManager().findFragmentByTag("MainTab3").requireView();
        stopTheWalk(main, tab);
        WalkReportMapActivity report = open(WalkReportMapActivity.class, started(WalkReportMapActivity.class));
        View window = report.getWindow().getDecorView();
        waitFor(() -> shows(find(window, MockMapView.class), path[0], path), 30); // the map has drawn the walk
        MapStandIn map = MapStandIn.maps().stream()
                .filter(m -> m.getView() != null && m.getView().getRootView() == window).findFirst().orElseThrow();
        assertNotNull("the report's map keeps the light style",
                org.robolectric.util.ReflectionHelpers.<java.util.Map<String, Object>>getField(map, "settings").get("setMapStyle"));
    }

    /**
     * By touch, on a walk under way: a marker, a photo, then a marker of another type, all where the phone stands;
     * on the walk's report each is drawn over the ones made before it.
     */
    @Test
    public void eachWalkMarkerIsDrawnOverTheOnesMadeBeforeIt() {
        com.rallavex.pawfit.mvp.holder.AppLocationHolder.INSTANCE.updateLocation(new DeviceLocation(51.5007, -0.1246, 5f)); // the phone's fix, as its location listener hands it
        PawfitWalkRecord started = startPhoneWalk(pet, TestAccount.addPet("Bo"));
        walkTo(AppUser.getCurrentUser(), started, new ILatLng(51.5007, -0.1246));
        walkTo(AppUser.getCurrentUser(), started, new ILatLng(51.5030, -0.1246));
        MainActivity main = mainOnTheWalkTab(get(ListWalkViewModel.class));
        View tab = main.getSupportFragmentManager().findFragmentByTag("MainTab3").requireView();
        markHere(main, tab, 1);
        waitFor(() -> markers(started, PawfitWalkMarkerGroup.MEDIA, false) == 1, 30);
        tap(tab.findViewById(R.id.cv_photo)); // video, photo or the gallery
        waitFor(() -> dialog(main, BottomSheetItemDialog.class) != null, 10);
        tap(Finger.row(dialogView(dialog(main, BottomSheetItemDialog.class)).findViewById(R.id.rv_items), 2));
        answerAlbum(main, "spot.jpg");
        addToTheFirstPet(main);
        waitFor(() -> markers(started, PawfitWalkMarkerGroup.MEDIA, true) == 1, 30);
        markHere(main, tab, 2);
        waitFor(() -> markers(started, PawfitWalkMarkerGroup.MEDIA, false) == 2, 30);
        stopTheWalk(main, tab);

        WalkReportMapActivity report = open(WalkReportMapActivity.class, started(WalkReportMapActivity.class));
        tipsAway(report.findViewById(R.id.guide_layout));
        MockMapView map = find(report.getWindow().getDecorView(), MockMapView.class);
        int page = report.getWalkRecord().getPets().get(0).getWalkExtras().getMarkers().isEmpty() ? 1 : 0; // the marked pet's
        tap(Finger.row(report.findViewById(R.id.rv_bottom), page));
        ILatLng spot = report.getWalkRecord().getPets().get(page).getWalkExtras().getMarkers().get(0).getPostion(); // all made there
        waitFor(() -> drawnAt(map, spot).size() == 3, 30);
        Finger.picture(report, "walk-report-markers");
        assertEquals(List.of("marker", "photo", "marker"), drawnAt(map, spot));
    }

    /**
     * By touch, on a walk under way: a marker of one type at each of four spots in a line, 7.8 m apart (near is under
     * 10 m), so each is near only the ones beside it; on the walk's report the bubbles count each marker once.
     */
    @Test
    public void aLineOfNearWalkMarkersIsCountedOnceInTheReportsBubbles() {
        shadowOf(App.Companion.getInstance()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ILatLng[] spots = new ILatLng[4];
        for (int i = 0; i < 4; i++) spots[i] = new ILatLng(51.5030 + 0.00007 * i, -0.1246); // 0.00007° of latitude is 7.8 m
        com.rallavex.pawfit.mvp.holder.AppLocationHolder.INSTANCE.updateLocation(new DeviceLocation(51.5030, -0.1246, 5f)); // the phone's fix
        PawfitWalkRecord started = startPhoneWalk(pet, TestAccount.addPet("Bo"));
        MainActivity main = mainOnTheWalkTab(get(ListWalkViewModel.class));
        View tab = main.getSupportFragmentManager().findFragmentByTag("MainTab3").requireView();
        ServiceController<PawfitWalkDeviceLocationService> locating = walkLocating();
        try {
            for (ILatLng spot : spots) {
                com.rallavex.pawfit.mvp.holder.AppLocationHolder.INSTANCE.updateLocation(new DeviceLocation(spot.getLatitude(), spot.getLongitude(), 5f)); // the phone walks on
                waitFor(() -> started.getPets().get(0).getWalkExtras().getLocation() != null
                        && near(started.getPets().get(0).getWalkExtras().getLocation().getLatLng(), spot), 60); // the walk's service has sent it
                int before = markers(started, PawfitWalkMarkerGroup.MEDIA, false);
                markHere(main, tab, 1);
                waitFor(() -> markers(started, PawfitWalkMarkerGroup.MEDIA, false) == before + 1, 30);
            }
        } finally {
            locating.destroy();
        }
        stopTheWalk(main, tab);

        WalkReportMapActivity report = open(WalkReportMapActivity.class, started(WalkReportMapActivity.class));
        tipsAway(report.findViewById(R.id.guide_layout));
        int page = report.getWalkRecord().getPets().get(0).getWalkExtras().getMarkers().isEmpty() ? 1 : 0; // the marked pet's
        tap(Finger.row(report.findViewById(R.id.rv_bottom), page));
        MockMapView map = find(report.getWindow().getDecorView(), MockMapView.class);
        Object holder = ((kotlin.Lazy<?>) org.robolectric.util.ReflectionHelpers.getField(((kotlin.Lazy<?>) org.robolectric.util
                .ReflectionHelpers.getField(report, "walkPetCardHolder$delegate")).getValue(), "markerHolder$delegate")).getValue();
        List<java.util.Map.Entry<?, ? extends java.util.Set<?>>> bubbles = org.robolectric.util.ReflectionHelpers.getField(holder, "markerGroups"); // each bubble's marker and its "+N" others
        waitFor(() -> !bubbles.isEmpty() && bubbles.stream().allMatch(b -> drawnAt(map, ((WalkMarkerRecord) b.getKey()).getPostion()).contains("marker")), 30);
        List<Object> counted = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (java.util.Map.Entry<?, ? extends java.util.Set<?>> bubble : bubbles) {
            counted.add(bubble.getKey());
            counted.addAll(bubble.getValue());
            counts.add(1 + bubble.getValue().size());
        }
        assertEquals("the bubbles' counts " + counts + " add up to the markers made", 4, counted.size());
        assertEquals("no marker is in two bubbles", 4, new java.util.HashSet<>(counted).size());
    }

    /**
     * On the walk tab, a touch on the pet's card on the map opens it out; a slow drag of the map that starts on the
     * card, each move short of the touch slop, leaves the card as it was.
     */
    @Test
    public void aSlowDragStartingOnAPetCardLeavesTheCardAsItWas() {
        shadowOf(App.Companion.getInstance()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        com.rallavex.pawfit.mvp.holder.AppLocationHolder.INSTANCE.updateLocation(new DeviceLocation(51.5007, -0.1246, 5f)); // the phone's fix, as its location listener hands it
        startPhoneWalk(pet);
        MainActivity main = mainOnTheWalkTab(get(ListWalkViewModel.class));
        ServiceController<PawfitWalkDeviceLocationService> locating = walkLocating();
        try {
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("MainTab3");
            com.rallavex.pawfit.mvp.ui.holder.WalkPetCardHolder cards = ((kotlin.Lazy<com.rallavex.pawfit.mvp.ui.holder.WalkPetCardHolder>)
                    org.robolectric.util.ReflectionHelpers.getField(tab, "walkPetCardHolder$delegate")).getValue();
            waitFor(() -> cards.getPetMarkers().get(pet.getPid()) instanceof MockMarker m && m.getIcon1() != null, 30); // the card shows on the map
            com.rallavex.pawfit.mvp.ui.holder.WalkPetCard card = cards.getPetCards().get(pet.getPid());
            touchTheCard(tab, cards, 0); // a tap opens it out, the pet's name on it
            waitFor(card::getExpanded, 10);
            touchTheCard(tab, cards, 20); // a slow drag
            later(600);
            assertTrue("the drag was taken as a tap on the card", card.getExpanded());
        } finally {
            locating.destroy();
        }
    }

    /** A finger put down on the pet's card on the walk tab's map, moved right by half the touch slop a time, and lifted. */
    private void touchTheCard(Fragment tab, com.rallavex.pawfit.mvp.ui.holder.WalkPetCardHolder cards, int moves) {
        android.graphics.RectF bounds = cards.getPetCards().get(pet.getPid())
                .getBoundsOnMap(cards.getMap(), cards.getPetMarkers().get(pet.getPid()).getPosition());
        int[] mapAt = new int[2];
        tab.requireView().findViewById(R.id.fragment_google_map).getLocationInWindow(mapAt);
        float x = bounds.centerX() + mapAt[0], y = bounds.centerY() + mapAt[1];
        float step = android.view.ViewConfiguration.get(tab.requireContext()).getScaledTouchSlop() / 2f;
        View window = tab.requireActivity().getWindow().getDecorView();
        long start = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= moves; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 16L * i, android.view.MotionEvent.ACTION_MOVE, x + step * i, y, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 16L * moves + 80, android.view.MotionEvent.ACTION_UP, x + step * moves, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The walk tab's walk button asks to stop the walk under way, and the dialog's yes stops it. */
    private static void stopTheWalk(MainActivity main, View tab) {
        for (int tap = 0; tap < 2 && dialog(main, AppInfoDialogFragment.class) == null; tap++) {
            tap(tab.findViewById(R.id.iv_start_walk)); // asks to stop
            later(600);
        }
        tap(dialogView(dialog(main, AppInfoDialogFragment.class)).findViewById(R.id.btn_positive));
    }

    /** A walk marker where the phone stands, of the walk tab's marker type in that row, for the first pet. */
    private static void markHere(MainActivity main, View tab, int type) {
        tap(tab.findViewById(R.id.cv_marker)); // the marker types slide in
        RecyclerView types = main.findViewById(R.id.rv_marker);
        waitFor(() -> types.isShown() && types.getChildCount() > 1, 10);
        later(400);
        tap(Finger.row(types, type));
        addToTheFirstPet(main);
    }

    /**
     * The walk markers the map layer shows at the spot, in the order it draws them (lowest first): "photo" for a
     * walk photo's pin, "marker" for a walk marker's bubble (told apart by where their pictures point).
     */
    private static List<String> drawnAt(MockMapView map, ILatLng spot) {
        List<MockMarker> drawn = new ArrayList<>();
        for (Object cover : covers(map)) if (cover instanceof MockMarker m && m.isDisplayable() && near(m.getPosition(), spot)) drawn.add(m);
        Collections.sort(drawn); // as the layer draws them
        List<String> shown = new ArrayList<>();
        for (MockMarker m : drawn) {
            if (Math.abs(m.getAnchor1().y - 0.91044776f) < 1e-4) shown.add("photo");
            if (Math.abs(m.getAnchor1().y - 0.93037975f) < 1e-4) shown.add("marker");
        }
        return shown;
    }

    /**
     * On each pet's page of the report (its row in the bottom bar tapped), the map shows the walk's path with the
     * start marker, and a marker at each of that pet's walk markers; the walk's two markers are among them.
     */
    private static void drawsTheWalk(WalkReportMapActivity report, ILatLng... path) {
        MockMapView map = find(report.getWindow().getDecorView(), MockMapView.class);
        List<IWalkPet> pets = report.getWalkRecord().getPets();
        int walkMarkers = 0;
        for (int page = 0; page < pets.size(); page++) {
            tap(Finger.row(report.findViewById(R.id.rv_bottom), page));
            List<ILatLng> marks = new ArrayList<>(List.of(path[0])); // the start marker
            for (var marker : pets.get(page).getWalkExtras().getMarkers()) marks.add(marker.getPostion());
            walkMarkers += marks.size() - 1;
            waitFor(() -> {
                List<MockMarker> shown = new ArrayList<>();
                for (Object cover : covers(map)) if (cover instanceof MockMarker m && m.isDisplayable()) shown.add(m);
                for (ILatLng mark : marks) {
                    if (!shown.remove(shown.stream().filter(m -> near(m.getPosition(), mark)).findFirst().orElse(null))) return false;
                }
                return shows(map, path[0], path);
            }, 30);
        }
        assertEquals(2, walkMarkers);
    }

    /** On the dialog that asks which pets a marker is for (the first pet chosen already), OK. */
    private static void addToTheFirstPet(FragmentActivity screen) {
        waitFor(() -> dialog(screen, AddWalkMarkerDialog.class) != null, 10);
        later(200);
        tap(dialogView(dialog(screen, AddWalkMarkerDialog.class)).findViewById(R.id.btn_positive));
    }

    /** The markers of the walk's pets as the app holds them: media ones (photos, videos) or the others. */
    private static int markers(PawfitWalkRecord walking, PawfitWalkMarkerGroup group, boolean ofTheGroup) {
        int count = 0;
        PawfitWalkRecord now = AppUser.getCurrentUser().getPawfitWalkStatus().getWalkRecord();
        for (IWalkPet p : (now != null ? now : walking).getPets()) {
            for (var marker : p.getWalkExtras().getMarkers()) if ((marker.getType().getGroup() == group) == ofTheGroup) count++;
        }
        return count;
    }

    /**
     * The way two accounts become friends, by touch: one (the friend) sets its app ID on the ID
     * editor (profile tab, user profile, App id); the other finds it by that ID (walk tab, friends, add, input ID)
     * and sends a request; the friend, at the next login, gets the request screen from the message service and
     * agrees. Ends signed in as the friend.
     */
    private void addByAppId(String friendEmail, String appId) {
        TestAccount.signIn(friendEmail, TestAccount.PASSWORD);
        MainActivity main = open(MainActivity.class, BaseMainActivity.newIntentWithCallback(App.Companion.getInstance(), null));
        AccountTest.profileTab(main);
        tap(main.findViewById(R.id.av_center));
        Activity profile = open(UserProfileActivity.class, started(UserProfileActivity.class));
        tap(profile.findViewById(R.id.ppiv_pawfit_id));
        PawfitIdEditActivity edit = open(PawfitIdEditActivity.class, started(PawfitIdEditActivity.class));
        ((PetEditorItemView) edit.findViewById(R.id.et_pawfit_id)).getEditText().setText(appId);
        tap(edit.findViewById(R.id.include_save)); // the toolbar's save
        waitFor(edit::isFinishing, 30);
        closeAll();

        TestAccount.signIn(email, TestAccount.PASSWORD);
        MainActivity hostMain = mainOnTheWalkTab(get(ListWalkViewModel.class));
        View tab = hostMain.getSupportFragmentManager().findFragmentByTag("MainTab3").requireView();
        tap(tab.findViewById(R.id.iv_walk_friends));
        Activity friends = open(WalkFriendsListActivity.class, started(WalkFriendsListActivity.class));
        tap(friends.findViewById(R.id.iv_add_walk_friend));
        Activity ways = open(SearchWalkFriendActivity.class, started(SearchWalkFriendActivity.class));
        tap(ways.findViewById(R.id.tv_input_pawfit_id));
        SearchPawfitIDActivity search = open(SearchPawfitIDActivity.class, started(SearchPawfitIDActivity.class));
        ((SearchTitleView) search.findViewById(R.id.view_search_title)).getEdittext().setText(appId);
        tap(search.findViewById(R.id.ll_search));
        AddWalkFriendActivity add = open(AddWalkFriendActivity.class, started(AddWalkFriendActivity.class));
        Finger.picture(add, "friend-request");
        tap(add.findViewById(R.id.tv_send_request));
        waitFor(add::isFinishing, 30);
        closeAll();

        TestAccount.signIn(friendEmail, TestAccount.PASSWORD);
        openMainAndReadMessages();
        FriendRequestActivity request = open(FriendRequestActivity.class, started(FriendRequestActivity.class));
        tap(request.findViewById(R.id.tv_send_request)); // agree
        waitFor(request::isFinishing, 30);
        closeAll();
    }

    /**
     * By touch: a walk of two pets is shared live with two friends from
     * the walk tab's share button (each pet's "+", the friends picked, OK, Done). Each friend's app asks them to watch
     * it, naming the sharer and a pet, and agreeing opens the live walk, whose rows read the walking pets; it shows a
     * marker where the host's phone last was, the path and the distance walked, and follows the phone's next position
     * at its refresh. Once the walk stops (from the tab), the walk reads back that distance, its report is shared with
     * a friend from the report's Share, the friend's message of the live walk reads ended and their next login offers
     * it no more.
     */
    @Test
    public void aLiveWalkSharedWithAFriendReachesThem() {
        String friendEmail = TestAccount.newEmail(), otherEmail = TestAccount.newEmail();
        TestAccount.create(friendEmail, TestAccount.PASSWORD);
        TestAccount.create(otherEmail, TestAccount.PASSWORD);
        addByAppId(friendEmail, "pal_" + System.nanoTime());
        long friendId = AppUser.getCurrentUser().getId();
        addByAppId(otherEmail, "bud_" + System.nanoTime());

        UserRecord host = TestAccount.signIn(email, TestAccount.PASSWORD);
        pet = AppUser.getCurrentUser().getPetsById(pet.getPid());
        PetRecord second = TestAccount.addPet("Bella");
        walk = get(PawfitWalkViewModel.class);
        PawfitWalkRecord started = startPhoneWalk(pet, second);
        ILatLng[] path = {new ILatLng(51.5007, -0.1246), new ILatLng(51.5030, -0.1246), new ILatLng(51.5030, -0.1210)};
        walkTo(host, started, path[0]);
        walkTo(host, started, path[1]);
        MainActivity main = mainOnTheWalkTab(get(ListWalkViewModel.class));
        View tab = main.getSupportFragmentManager().findFragmentByTag("MainTab3").requireView();
        tap(tab.findViewById(R.id.cv_button_start)); // share the walk
        ShareWalkActivity share = open(ShareWalkActivity.class, started(ShareWalkActivity.class));
        RecyclerView shareRows = share.findViewById(R.id.rv_share);
        waitFor(() -> shareRows.getAdapter().getItemCount() == 2, 30);
        for (int position = 0; position < 2; position++) {
            RecyclerView petRow = (RecyclerView) Finger.row(shareRows, position);
            tap(Finger.row(petRow, petRow.getAdapter().getItemCount() - 1).findViewById(R.id.iv_append));
            Intent pick = started(ShareWalkMultiFriendActivity.class);
            ActivityController<?> shareScreen = controllerOf(share).pause();
            Activity picker = open(ShareWalkMultiFriendActivity.class, pick);
            RecyclerView candidates = picker.findViewById(R.id.rv_friends);
            waitFor(() -> candidates.getAdapter().getItemCount() >= 3, 30); // a header and the two friends
            for (int row = 0; row < candidates.getAdapter().getItemCount(); row++) {
                View candidate = Finger.row(candidates, row);
                if (candidate.findViewById(R.id.tv_user_name) != null) tap(candidate);
            }
            tap(picker.findViewById(R.id.btn_ok));
            closeFinished();
            shadowOf(share).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            shareScreen.resume();
        }
        tap(share.findViewById(R.id.include_save)); // Done
        waitFor(share::isFinishing, 30);
        closeAll();

        for (String reader : new String[]{friendEmail, otherEmail}) {
            TestAccount.signIn(reader, TestAccount.PASSWORD);
            openMainAndReadMessages();
            LiveShareByFriendActivity live = open(LiveShareByFriendActivity.class, started(LiveShareByFriendActivity.class));
            String invitation = ((TextView) live.findViewById(R.id.tv_share_pet_text)).getText().toString();
            assertTrue(invitation, invitation.contains("Test User") && invitation.matches(".*(Rex|Bella).*")); // the sharer's name, a pet's
            ShadowToast.reset();
            tap(live.findViewById(R.id.btn_agree)); // watch it
            PawfitWalkLiveActivity watching = open(PawfitWalkLiveActivity.class, started(PawfitWalkLiveActivity.class));
            RecyclerView walking = watching.findViewById(R.id.rv_pet_info);
            waitFor(() -> walking.getAdapter().getItemCount() == 2 || ShadowToast.getLatestToast() != null, 30);
            assertNull("the live walk shows an error", ShadowToast.getLatestToast());
            later(100);
            Finger.picture(watching, "share-live-watching");
            assertEquals("Rex", ((TextView) Finger.row(walking, 0).findViewById(R.id.tv_pet_name)).getText().toString());
            assertEquals("Bella", ((TextView) Finger.row(walking, 1).findViewById(R.id.tv_pet_name)).getText().toString());
            MockMapView map = find(watching.getWindow().getDecorView(), MockMapView.class);
            TextView distance = watching.findViewById(R.id.tv_distance);
            ILatLng[] walked = reader.equals(friendEmail) ? new ILatLng[]{path[0], path[1]} : path; // the first friend watches the last step
            waitFor(() -> shows(map, walked[walked.length - 1], walked) && distance.getText().toString().equals(distance(watching, walked)), 30);
            for (int title : new int[]{R.id.tv_title_distance, R.id.tv_title_duration, R.id.tv_title_speed}) { // the figures' titles read
                assertFalse(((TextView) watching.findViewById(title)).getText().toString().isBlank());
            }
            if (reader.equals(friendEmail)) {
                walkTo(host, started, path[2]);
                later(LiveShareViewModel.LISTEN_INTERVAL_MS); // the screen's refresh
                waitFor(() -> shows(map, path[2], path) && distance.getText().toString().equals(distance(watching, path)), 30);
            }
            closeAll();
            next(Void.class, 0); // passes over what was started meanwhile (the other pet's invitation)
        }

        TestAccount.signIn(email, TestAccount.PASSWORD);
        ListWalkViewModel history = get(ListWalkViewModel.class);
        main = mainOnTheWalkTab(history);
        View hostTab = main.getSupportFragmentManager().findFragmentByTag("MainTab3").requireView();
        stopTheWalk(main, hostTab);
        waitFor(() -> AppUser.getCurrentUser().getPawfitWalkStatus().getWalkRecord() == null, 30);
        history.listWalk();
        waitFor(() -> !history.getWalks().getValue().isEmpty(), 30);
        assertEquals("STOPPED", history.getWalks().getValue().get(0).getStatus());
        assertEquals(kilometres(path), history.getWalks().getValue().get(0).getDistance(), 0.005 * kilometres(path)); // the walk's distance read back

        WalkReportMapActivity report = open(WalkReportMapActivity.class, started(WalkReportMapActivity.class));
        tipsAway(report.findViewById(R.id.guide_layout));
        tap(report.findViewById(R.id.include_save)); // Share
        ShareSelectedMultiFriendActivity reportPicker = open(ShareSelectedMultiFriendActivity.class, started(ShareSelectedMultiFriendActivity.class));
        RecyclerView reportFriends = reportPicker.findViewById(R.id.rv_friends);
        waitFor(() -> reportFriends.getAdapter().getItemCount() >= 3, 30);
        tap(Finger.row(reportFriends, 1));
        tap(reportPicker.findViewById(R.id.btn_ok));
        waitFor(() -> dialog(reportPicker, AppInfoDialogFragment.class) != null, 30); // shared
        closeAll();

        TestAccount.signIn(friendEmail, TestAccount.PASSWORD);
        MainActivity friendsMain = openMainAndReadMessages();
        assertNull("the ended walk is offered again", next(LiveShareByFriendActivity.class, 5));
        MessageCenterActivity center = open(MessageCenterActivity.class, MessageCenterActivity.getStartIntent(friendsMain));
        RecyclerView messages = center.findViewById(R.id.rv_message);
        String ended = center.getString(R.string.title_live_share_ended, "", "").replaceAll("[: ]+$", "");
        waitFor(() -> texts(messages).contains(ended), 20); // the message center's row of the walk reads ended
        assertFalse(texts(messages), texts(messages).contains(center.getString(R.string.title_live_share_started, "", "").replaceAll("[: ]+$", "")));
        assertEquals(friendId, AppUser.getCurrentUser().getId());
    }

    /** The host's phone at the position during the walk, uploaded as the walk service uploads it. */
    private void walkTo(UserRecord host, PawfitWalkRecord walking, ILatLng position) {
        DeviceLocation here = new DeviceLocation(position.getLatitude(), position.getLongitude(), 5f, System.currentTimeMillis());
        PawfitWalkDataRepository walks = get(PawfitWalkDataRepository.class);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                    walks.uploadWalkCoor(host, walking.getId(), here, walking.getPets(), done));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        later(5); // each position at its own time
    }

    /** The great-circle length of the path in km. */
    private static double kilometres(ILatLng... path) {
        double km = 0;
        for (int i = 1; i < path.length; i++) km += LatlngUtilsKt.distance(path[i - 1], path[i]);
        return km;
    }

    /** The length of the path as a walk screen shows it (in the user's unit, two decimals). */
    private static String distance(Activity screen, ILatLng... path) {
        Pair<String, LengthUnit> parts = UnitHolder.INSTANCE.getUnit().formatLengthParts(new Length(kilometres(path), LengthUnit.KM), 2, false);
        return parts.getFirst() + screen.getString(parts.getSecond().getNameResource());
    }

    /** Whether the map shows a marker at the position and a line along exactly the points. */
    private static boolean shows(MockMapView map, ILatLng marker, ILatLng... line) {
        boolean markerShown = false, lineShown = false;
        for (Object cover : covers(map)) {
            if (cover instanceof MockMarker m && m.isDisplayable() && near(m.getPosition(), marker)) markerShown = true;
            if (cover instanceof MockPolyline l && l.getPoints().size() == line.length) {
                boolean same = true;
                for (int i = 0; i < line.length; i++) same &= near(l.getPoints().get(i), line[i]);
                lineShown |= same;
            }
        }
        return markerShown && lineShown;
    }

    private static boolean near(ILatLng a, ILatLng b) {
        return Math.abs(a.getLatitude() - b.getLatitude()) < 1e-6 && Math.abs(a.getLongitude() - b.getLongitude()) < 1e-6;
    }

    /** What the map layer draws over the map (its markers and lines). */
    /** The album the screen opened answers with a picture of its own, as a user picks it. */
    static void answerAlbum(Activity screen, String name) {
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        java.io.File photo = new java.io.File(screen.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) { // a picture in the album
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo))); // the album's answer
    }

    static List<?> covers(MockMapView map) {
        try {
            java.lang.reflect.Field field = MockMapView.class.getDeclaredField("covers");
            field.setAccessible(true);
            return new ArrayList<>((List<?>) field.get(map));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view of that type in the tree. */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts the list's shown rows hold, joined. */
    private static String texts(View view) {
        if (view instanceof TextView text) return text.getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * The main screen opened on its walk tab, with the walks read back as at the app's next start (the walk
     * under way is the current one), once the tab shows that walk under way.
     */
    private MainActivity mainOnTheWalkTab(ListWalkViewModel history) {
        history.listWalk();
        waitFor(() -> history.getWalks().getValue() != null, 30);
        MainActivity main = open(MainActivity.class, BaseMainActivity.newIntentWithCallback(App.Companion.getInstance(), null));
        tap(main.findViewById(R.id.atv_walk));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MainTab3") != null
                && main.getSupportFragmentManager().findFragmentByTag("MainTab3").getView() != null, 30);
        View tab = main.getSupportFragmentManager().findFragmentByTag("MainTab3").requireView();
        waitFor(() -> tab.findViewById(R.id.fl_button_start).getVisibility() == View.VISIBLE
                || tab.findViewById(R.id.layout_selected_pets).getVisibility() == View.VISIBLE, 30); // the walk under way, or none
        return main;
    }

    /** On a walk under way, the walk tab's share button opens the live-share screen on that walk's pets. */
    @Test
    public void theWalkTabsShareButtonOpensTheLiveShareOfTheWalk() {
        startPhoneWalk(pet);
        MainActivity main = mainOnTheWalkTab(get(ListWalkViewModel.class));
        View tab = main.getSupportFragmentManager().findFragmentByTag("MainTab3").requireView();
        tap(tab.findViewById(R.id.cv_button_start));
        ShareWalkActivity share = open(ShareWalkActivity.class, started(ShareWalkActivity.class));
        RecyclerView rows = share.findViewById(R.id.rv_share);
        waitFor(() -> rows.getAdapter().getItemCount() == 1, 30);
        NormalItemEntry<?> row = (NormalItemEntry<?>) ((RvShareWalkAdapter) rows.getAdapter()).getData().get(0);
        assertEquals(pet.getPid(), ((IWalkPet) ((Pair<?, ?>) row.getData()).getFirst()).getPid());
        closeAll();
    }

    /** Binds one of the stand-in's trackers to the pet, as the bind screens do; answers the pet as the app then holds it. */
    private PetRecord bindTracker(String identity) {
        get(PetDataRepository.class).updatePetRemark(AppUser.getCurrentUser(), pet, identity).blockingFirst();
        return TestAccount.signIn(email, TestAccount.PASSWORD).getPetsById(pet.getPid()); // the pets come back with the tracker
    }

    /** A tracker pet's activity for today is asked from the backend and published for the day view. */
    @Test
    public void aTrackerPetsActivityOfTodayIsPublished() {
        PetRecord tracked = bindTracker("860000000000005");
        MainActivityViewModel activity = get(MainActivityViewModel.class);
        Day today = Day.ofMillis(System.currentTimeMillis());
        activity.queryActivities(tracked, today, today, today, false);
        waitFor(() -> activity.getActivityLiveData().getValue() != null || activity.getErrorLiveData().getValue() != null, 30);
        assertNull(activity.getErrorLiveData().getValue());
        assertNotNull(activity.getActivityLiveData().getValue());
    }

    /** A tracker pet's trip is read from the backend as the trips tab reads it, and exported as GPX. */
    @Test
    public void aTrackerPetsTripIsReadAndExportedAsGpx() throws Exception {
        PetRecord tracked = bindTracker("860000000000006"); // the tracker with a configured position
        long end = System.currentTimeMillis();
        List<TripRecord> trips = get(TripDataRepository.class)
                .listCoordinate(AppUser.getCurrentUser(), tracked, end - 86_400_000L, end).blockingFirst().getData();
        assertEquals(1, trips.size());
        ExportTripViewModel export = get(ExportTripViewModel.class);
        export.exportTrips(tracked, end, trips, ExportTripViewModel.FORMAT_GPX);
        assertTrue(new String(Files.readAllBytes(export.getFileLiveData().getValue().toPath())).contains("51.5007"));
    }

    private static String tag(TagSuccess success) {
        return success == null ? "" : success.getTagName();
    }
}
