package com.rallavex.pawfit;

import static com.rallavex.pawfit.TestAccount.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.rallavex.pawfit.mvp.mixmap.MixMapFragment;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository;
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository;
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity;
import com.rallavex.pawfit.mvp.ui.activity.MainActivity;
import com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoFunctionSwitch;
import com.rallavex.pawfit.service.MqttService;
import com.rallavex.osmmap.OSMFragment;
import com.rallavex.stub.gms.MapStandIn;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Jobs 8-12: the map tab for a signed-in user with two pets on stand-in trackers, on Google's map
 * (the device stand-in) by default.
 */
@RunWith(AppTestRunner.class)
public class MapTest {
    /** Trackers of the stand-in's config. */
    private static final String[] TRACKERS = {"860000000000008", "860000000000009"};

    private final App app = App.Companion.getInstance();
    private UserRecord user;
    private final List<PetRecord> pets = new ArrayList<>();
    private ServiceController<MqttService> mqtt;

    @Before
    public void signInWithTwoTrackedPets() {
        MapStandIn.reset();
        user = TestAccount.signIn();
        PetDataRepository repository = TestAccount.get(PetDataRepository.class);
        String[] names = {"Rex", "Bella"};
        for (int i = 0; i < 2; i++) {
            PetRecord added = TestAccount.addPet(names[i]);
            await(repository.updatePetRemark(user, added, TRACKERS[i])); // bindtracker
            paid(TRACKERS[i]);
            await(repository.getPet(user, added.getPid()));
            PetRecord pet = user.getPetsById(added.getPid());
            await(TestAccount.get(TrackDataRepository.class).queryLocationCache(user, pet)); // as the bind reads it
            HashMap<String, Object> enable = new HashMap<>();
            enable.put("enable", true);
            await(repository.updatePetProfile(user, pet, enable, false)); // the profile's tracking switch
            pets.add(pet);
        }
    }

    @After
    public void unbind() {
        if (mqtt != null) mqtt.destroy();
        for (PetRecord pet : pets) {
            TestAccount.get(PetDataRepository.class).deletePet(user, pet.getPid()).blockingSubscribe(r -> { }, e -> { });
        }
    }

    /** The main screen opened as after login, on its map tab, with the MQTT service it starts connected. */
    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, BaseMainActivity.newIntentWithCallback(app, null))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if (started.getComponent().getClassName().equals(MqttService.class.getName()) && mqtt == null) {
                mqtt = Robolectric.buildService(MqttService.class, started).create().startCommand(0, 1);
            }
        }
        if (mqtt != null) waitFor(() -> mqtt.get().isConnected(), 20);
        return main;
    }

    private static Fragment mapTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("MainTab0");
    }

    /** The Google map the map tab shows (the device stand-in's). */
    private static MapStandIn googleMap() {
        List<MapStandIn> maps = MapStandIn.maps();
        return maps.isEmpty() ? null : maps.get(maps.size() - 1);
    }

    /** Job 8: the pet selected on the map tab's card reaches its buttons, which are then enabled. */
    @Test
    public void selectedPetEnablesTheMapButtons() {
        MainActivity main = openMain();
        NeoFunctionSwitch light = mapTab(main).requireView().findViewById(R.id.fs_light);
        waitFor(light::getButtonEnableState, 30);
    }

    /** Job 11: the map switched to OpenStreetMap attaches that map to the tab. */
    @Test
    public void switchingToOsmAttachesItsMap() {
        MainActivity main = openMain();
        MixMapFragment mix = (MixMapFragment) mapTab(main).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MixMapFragment).findFirst().orElseThrow();
        waitFor(() -> googleMap() != null, 30);
        mix.updateMapType(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(mix.getChildFragmentManager().findFragmentById(R.id.fl_mix_map) instanceof OSMFragment);
        waitFor(() -> mix.getMixMap().getMapAction().isMapReady(), 30); // the OSM map's ready callback attached it
    }

    /** Test-only: the stand-in's tracker marked paid (the stand-in itself never pays). */
    @SuppressWarnings("unchecked")
    private static void paid(String identity) {
        try {
            Field field = AppTestRunner.backend.getClass().getDeclaredField("tables");
            field.setAccessible(true);
            Map<String, Map<String, Object>> tables = (Map<String, Map<String, Object>>) field.get(AppTestRunner.backend);
            for (Object tracker : tables.get("trackers").values()) {
                if (tracker.toString().contains("\"identity\":\"" + identity + "\"")) {
                    tracker.getClass().getMethod("addProperty", String.class, String.class).invoke(tracker, "_subscription", "ACTIVE");
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
