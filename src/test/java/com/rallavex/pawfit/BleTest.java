package com.rallavex.pawfit;

import static com.rallavex.pawfit.TestAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.rallavex.pawfit.mvp.contract.TrackerLocationContract;
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.TripRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository;
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository;
import com.rallavex.pawfit.mvp.model.source.trip.TripDataRepository;
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity;
import com.rallavex.pawfit.mvp.ui.activity.MainActivity;
import com.rallavex.pawfit.mvp.ui.dialog.FindBleBottomSheetDialog;
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder;
import com.rallavex.pawfit.mvp.viewmodel.P3PawfitVoiceViewModel;
import com.rallavex.stub.ble.BleTrackerStandIn;
import com.rallavex.stub.ble.Tracker;

import io.reactivex.Observable;
import kotlin.jvm.JvmClassMappingKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.DefinitionParametersKt;
import org.robolectric.Robolectric;

/**
 * Jobs 10, 12 and 21 over Bluetooth LE: a signed-in user whose pet wears a P3 tracker of the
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

    /** Job 12: the main screen's start collects the positions the tracker kept offline and relays them to the server. */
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

    /** Job 10: the map's BLE finder shows how near the tracker is from its signal. */
    @Test
    public void bleFinderShowsTheTrackersSignal() {
        FindBleBottomSheetDialog finder = FindBleBottomSheetDialog.newInstance(pet.getPid());
        finder.showDialog(main.getSupportFragmentManager()); // as the map's find button opens it
        String close = main.getString(R.string.status_Close); // -65 dBm: 2 m from the phone
        waitFor(() -> finder.getDialog() != null && App.Companion.getInstance().getP3BleManager().isHolderConnected(TRACKER) // read over the link
                && close.contentEquals(((TextView) finder.getDialog().findViewById(R.id.tv_status_text)).getText()), 90);
    }

    /** Job 21: a recorded clip sent as the record screen sends it: the tracker keeps it, the pet's voice list has it, and it plays on the tracker. */
    @Test
    public void recordedVoiceIsSentToTheTracker() throws IOException {
        P3PawfitVoiceViewModel voices = TestAccount.get(P3PawfitVoiceViewModel.class);
        AudioData audio = new AudioData(pet.getTid(), "Come home", 1, 500);
        voices.upload(pet.getTracker(), audio, recording(500));
        waitFor(() -> voices.getSuccessLiveData().getValue() != null || voices.getErrorLiveData().getValue() != null, 90);
        if (voices.getErrorLiveData().getValue() != null) throw new AssertionError(voices.getErrorLiveData().getValue().getThrowableCause());
        assertEquals(P3PawfitVoiceViewModel.UPLOAD_SUCCESS_TAG, voices.getSuccessLiveData().getValue().getTagName());
        assertNotNull("the tracker keeps the clip in its slot", tracker.clip(audio.getAudioCode()));
        assertTrue(pet.getTracker().getAudios().stream().anyMatch(a -> a.getAudioId() == 1 && "Come home".equals(a.getName())));
        // then played from the map, over Bluetooth first
        TrackerLocationContract.Presenter map = GlobalContext.get().getKoin().get(JvmClassMappingKt.getKotlinClass(
                TrackerLocationContract.Presenter.class), null, () -> DefinitionParametersKt.parametersOf(mapView()));
        map.stopLocationUpdates(); // the map's setup: this starts the presenter's BLE live checker
        map.playVoiceByBlEThenNetwork(pet, audio, null);
        waitFor(() -> tracker.playing() != null, 60);
        assertEquals(audio.getAudioCode(), (int) tracker.playing());
    }

    /** The map as the presenter's view; it shows nothing here. */
    private TrackerLocationContract.IView mapView() {
        return (TrackerLocationContract.IView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TrackerLocationContract.IView.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
    }

    /** A recording as the record screen's recorder makes it: 16-bit mono WAV at 8000 Hz, a 440 Hz tone. */
    private static File recording(int millis) throws IOException {
        int samples = 8 * millis;
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(2 * samples);
        for (int i = 0; i < samples; i++) wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        File file = File.createTempFile("recording", ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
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
