package com.rallavex.pawfit;

import static com.rallavex.pawfit.TestAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallavex.pawfit.mvp.model.jsonbean.AudioData;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.TripRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository;
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository;
import com.rallavex.pawfit.mvp.model.source.trip.TripDataRepository;
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity;
import com.rallavex.pawfit.mvp.ui.activity.BasePetSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.MainActivity;
import com.rallavex.pawfit.mvp.ui.activity.P3AudioRecordActivity;
import com.rallavex.pawfit.mvp.ui.activity.P3PawfitVoiceActivity;
import com.rallavex.pawfit.mvp.ui.dialog.FindBleBottomSheetDialog;
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder;
import com.rallavex.pawfit.mvp.ui.view.functionbutton.FindNearByFunctionSwitch;
import com.rallavex.stub.ble.BleTrackerStandIn;
import com.rallavex.stub.ble.Tracker;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Over Bluetooth LE: a signed-in user whose pet wears a P3 tracker of the
 * stand-ins' config, the phone's Bluetooth allowed and the tracker (BleTrackerStandIn) next to
 * the phone; the main screen open, whose start runs the app's BLE scan.
 */
@RunWith(AppTestRunner.class)
public class BleTest {
    /** A P3 tracker of the stand-ins' config; it keeps positions from its time offline (backend config). */
    private static final String TRACKER = "860000000000002";

    private UserRecord user;
    private PetRecord pet;
    private Tracker tracker;
    /** The positions it kept, read before the main screen's start can hand them over. */
    private List<Tracker.Position> kept;
    private MainActivity main;

    @Before
    public void signInWithTheTrackerNearby() {
        TrackerTest.screens.clear();
        user = TestAccount.signIn();
        PetRecord added = TestAccount.addPet("Rex");
        PetDataRepository pets = TestAccount.get(PetDataRepository.class);
        await(pets.updatePetRemark(user, added, TRACKER)); // bindtracker
        await(pets.getPet(user, added.getPid()));
        pet = user.getPetsById(added.getPid());
        await(TestAccount.get(TrackDataRepository.class).queryLocationCache(user, pet)); // its features: a TR3 with BLE
        App app = App.Companion.getInstance();
        shadowOf(app).grantPermissions(CheckBleHolder.getBlePermissions()); // the user allows nearby devices
        tracker = BleTrackerStandIn.start(app).tracker(TRACKER);
        kept = tracker.offlinePositions();
        main = Robolectric.buildActivity(MainActivity.class, BaseMainActivity.newIntentWithCallback(app, null)).setup().get();
    }

    @After
    public void unbind() {
        App.Companion.getInstance().getKeepBleScanner().stopScan();
        App.Companion.getInstance().getP3BleManager().clearAll();
        if (pet != null) TestAccount.get(PetDataRepository.class).deletePet(user, pet.getPid()).blockingSubscribe(r -> { }, e -> { });
    }

    /** The main screen's start collects the positions the tracker kept offline and relays them to the server. */
    @Test
    public void offlinePositionsReachTheServer() {
        assertTrue("the config gives it positions", kept.size() > 1);
        long now = System.currentTimeMillis();
        TripDataRepository trips = TestAccount.get(TripDataRepository.class);
        waitFor(() -> {
            List<TripRecord> server = trips.listCoordinateRemote(user, pet, now - 2 * 3600_000L, now).blockingFirst().getData();
            return kept.stream().allMatch(p -> server.stream().anyMatch(t -> Math.abs(t.getLatitude() - p.lat()) < 1e-6
                    && Math.abs(t.getLongitude() - p.lng()) < 1e-6 && Math.abs(t.getUpdateTime() - p.time()) < 1000));
        }, 90);
        assertTrue("handed over", tracker.offlinePositions().isEmpty());
    }

    /**
     * The map's BLE finder, opened by its button on the pet's card, shows how near the tracker is from its
     * signal; its Light turns the tracker's light on, off and on again over the link, asking nothing, and shows each;
     * its Speaker has the tracker play its sound.
     */
    @Test
    public void bleFinderShowsTheTrackersSignal() {
        androidx.fragment.app.Fragment map = main.getSupportFragmentManager().findFragmentByTag("MainTab0");
        View find = map.requireView().findViewById(R.id.iv_find_ble);
        waitFor(find::isShown, 60);
        Finger.tap(find);
        FindBleBottomSheetDialog finder = (FindBleBottomSheetDialog) map.getChildFragmentManager().findFragmentByTag(FindBleBottomSheetDialog.TAG);
        String close = main.getString(R.string.status_Close); // -65 dBm: 2 m from the phone
        waitFor(() -> finder.getDialog() != null && App.Companion.getInstance().getP3BleManager().isHolderConnected(TRACKER) // read over the link
                && close.contentEquals(((TextView) finder.getDialog().findViewById(R.id.tv_status_text)).getText()), 90);
        FindNearByFunctionSwitch light = finder.getDialog().findViewById(R.id.fs_light);
        String offline = String.format(main.getString(R.string.turn_on_fail_tracker_offline), pet.getName());
        for (boolean on : new boolean[] {true, false, true}) {
            TrackerTest.pause(600); // the button's guard against a double tap
            Finger.tap(light);
            waitFor(() -> asked(offline) || tracker.lit() == on
                    && light.getStatus() == (on ? FindNearByFunctionSwitch.STATUS_ON : FindNearByFunctionSwitch.STATUS_ONE), 30);
            assertFalse("asked: " + offline, asked(offline));
        }
        FindNearByFunctionSwitch speaker = finder.getDialog().findViewById(R.id.fs_speaker);
        TrackerTest.pause(600);
        Finger.tap(speaker);
        waitFor(() -> asked(offline) || tracker.playing() != null && speaker.getStatus() == FindNearByFunctionSwitch.STATUS_ON, 30);
        assertFalse("asked: " + offline, asked(offline));
        assertEquals("the tracker plays its own sound 3, which the app asks for", Integer.valueOf(3), tracker.playing());
    }

    /** Whether a dialog on the screen asks with the words. */
    private static boolean asked(String words) {
        View shown = TrackerTest.shownInDialog(R.id.tv_content);
        return shown != null && ((TextView) shown).getText().toString().startsWith(words);
    }

    /**
     * Over Bluetooth LE, from the pet's settings: Voice, then the record screen's own button
     * records; the name dialog refuses a blank name (its OK stays off); named, the clip goes to the
     * tracker, which keeps it in its slot, the voice screen lists it, and played from the map tab's Voice
     * dialog it plays on the tracker.
     */
    @Test
    public void voiceRecordedOnTheRecordScreenIsSentToTheTracker() {
        App app = App.Companion.getInstance();
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO); // the user allows the microphone
        BasePetSettingActivity settings = TrackerTest.settingsOf(main, "Rex").get();
        waitFor(() -> settings.findViewById(R.id.ppiv_pawfit_voice).getVisibility() == View.VISIBLE, 30);
        Finger.tap(settings.findViewById(R.id.ppiv_pawfit_voice));
        ActivityController<P3PawfitVoiceActivity> voices = TrackerTest.next(settings, P3PawfitVoiceActivity.class);
        P3PawfitVoiceActivity list = voices.get();
        waitFor(() -> list.findViewById(R.id.iv_add).getVisibility() == View.VISIBLE, 30);
        Finger.tap(list.findViewById(R.id.iv_add));
        ActivityController<P3AudioRecordActivity> recorder = TrackerTest.next(list, P3AudioRecordActivity.class);
        Intent recording = recorder.getIntent();
        P3AudioRecordActivity record = recorder.get();
        Finger.tap(record.findViewById(R.id.iv_record_center)); // record
        TextView time = record.findViewById(R.id.tv_time_in_progress);
        String zero = time.getText().toString();
        waitFor(() -> !time.getText().toString().equals(zero), 10);
        TrackerTest.pause(600);
        Finger.tap(record.findViewById(R.id.iv_record_center)); // stop
        waitFor(() -> record.findViewById(R.id.tv_time_in_complete).isShown(), 10);
        TrackerTest.pause(600);
        Finger.tap(record.findViewById(R.id.iv_record_right)); // keep it: the name dialog
        waitFor(() -> TrackerTest.inDialog(R.id.et_nickname) != null, 30);
        EditText name = (EditText) TrackerTest.inDialog(R.id.et_nickname);
        name.setText("  "); // a slip: a blank name; OK is off
        assertFalse(TrackerTest.inDialog(R.id.btn_positive).isEnabled());
        name.setText("Come home");
        TrackerTest.tapInDialog(R.id.btn_positive);
        TrackerTest.closed(recorder, 90);
        AudioData audio = pet.getTracker().getAudios().stream().filter(a -> "Come home".equals(a.getName())).findFirst().orElseThrow();
        assertNotNull("the tracker keeps the clip in its slot", tracker.clip(audio.getAudioCode()));
        shadowOf(list).receiveResult(recording, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        voices.pause().resume(); // back on the voice screen
        String one = String.format(list.getString(R.string.title_voice_size), 1, 5);
        waitFor(() -> one.equals(((TextView) list.findViewById(R.id.tv_voice_size)).getText().toString()), 30);
        TrackerTest.playOnTheMap(main, "Come home"); // then played from the map tab, over Bluetooth first
        waitFor(() -> tracker.playing() != null, 60);
        assertEquals(audio.getAudioCode(), (int) tracker.playing());
    }

    private static <T> T await(Observable<T> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        request.subscribe(result::set, result::set, () -> result.compareAndSet(null, "done"));
        waitFor(() -> result.get() != null, 30);
        if (result.get() instanceof Throwable t) throw new AssertionError(t);
        @SuppressWarnings("unchecked") T value = result.get() instanceof String s && s.equals("done") ? null : (T) result.get();
        return value;
    }
}
