package com.rallavex.pawfit;

import static com.rallavex.pawfit.TestAccount.get;
import static com.rallavex.pawfit.TestAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.rallavex.pawfit.mvp.model.jsonbean.Day;
import com.rallavex.pawfit.mvp.model.jsonbean.OtherBaseProfile;
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkFriendRegisterData;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetRegisterData;
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet;
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord;
import com.rallavex.pawfit.mvp.model.room.record.WalkSelectedPetRecord;
import com.rallavex.pawfit.mvp.model.room.record.TripRecord;
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository;
import com.rallavex.pawfit.mvp.model.source.trip.TripDataRepository;
import com.rallavex.pawfit.mvp.model.source.user.AppUser;
import com.rallavex.pawfit.mvp.ui.activity.AddWalkFriendActivity;
import com.rallavex.pawfit.mvp.viewmodel.CreateWalkFriendViewModel;
import com.rallavex.pawfit.mvp.viewmodel.CreateWalkPetViewModel;
import com.rallavex.pawfit.mvp.viewmodel.ExportTripViewModel;
import com.rallavex.pawfit.mvp.viewmodel.ListWalkViewModel;
import com.rallavex.pawfit.mvp.viewmodel.MainActivityViewModel;
import com.rallavex.pawfit.mvp.viewmodel.PawfitWalkViewModel;
import com.rallavex.pawfit.mvp.viewmodel.ShareWalkReportViewModel;
import com.rallavex.pawfit.mvp.viewmodel.ShareWalkViewModel;
import com.rallavex.pawfit.mvp.viewmodel.WalkFriendListViewModel;

import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 26 to 28: walks, walk friends, and sharing a walk with friends, against the backend stand-in. */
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

    /** Job 26: a walk starts, stops, and is read back from the walk history as a finished walk of the pet. */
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
        pet.getWalkExtras().setTempDevice("860000000000002");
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

    /** Job 27: a friend made by hand, and a pet added for them, come back in the friends list. */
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

    /** A friend request to an ID no account has: the add-friend screen shows the invalid-account message and stays open. */
    @Test
    public void aFriendRequestToAnUnknownIdShowsTheInvalidAccountMessage() {
        Intent intent = AddWalkFriendActivity.createIntent(App.Companion.getInstance(),
                new OtherBaseProfile("Nobody", null, "NOBODY42"), null);
        AddWalkFriendActivity screen = Robolectric.buildActivity(AddWalkFriendActivity.class, intent).setup().get();
        screen.findViewById(R.id.tv_send_request).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null, 30);
        assertEquals(screen.getString(R.string.error_invalid_account),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(screen.isFinishing());
    }

    /** Job 28: a live walk of two pets shared with a friend reads back on the walk; the finished walk's report goes to them too. */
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

    /** Binds one of the stand-in's trackers to the pet, as the bind screens do; answers the pet as the app then holds it. */
    private PetRecord bindTracker(String identity) {
        get(PetDataRepository.class).updatePetRemark(AppUser.getCurrentUser(), pet, identity).blockingFirst();
        return TestAccount.signIn(email, TestAccount.PASSWORD).getPetsById(pet.getPid()); // the pets come back with the tracker
    }

    /** Job 17: a tracker pet's activity for today is asked from the backend and published for the day view. */
    @Test
    public void aTrackerPetsActivityOfTodayIsPublished() {
        PetRecord tracked = bindTracker("860000000000002");
        MainActivityViewModel activity = get(MainActivityViewModel.class);
        Day today = Day.ofMillis(System.currentTimeMillis());
        activity.queryActivities(tracked, today, today, today, false);
        waitFor(() -> activity.getActivityLiveData().getValue() != null || activity.getErrorLiveData().getValue() != null, 30);
        assertNull(activity.getErrorLiveData().getValue());
        assertNotNull(activity.getActivityLiveData().getValue());
    }

    /** Job 18: a tracker pet's trip is read from the backend as the trips tab reads it, and exported as GPX. */
    @Test
    public void aTrackerPetsTripIsReadAndExportedAsGpx() throws Exception {
        PetRecord tracked = bindTracker("860000000000001"); // the tracker with a configured position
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
