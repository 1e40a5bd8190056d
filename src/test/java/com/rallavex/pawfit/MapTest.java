package com.rallavex.pawfit;

import static com.rallavex.pawfit.TestAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rallavex.pawfit.mvp.holder.AppLocationHolder;
import com.rallavex.pawfit.mvp.mixmap.MixMapFragment;
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository;
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository;
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity;
import com.rallavex.pawfit.mvp.ui.activity.HelpActivity;
import com.rallavex.pawfit.mvp.ui.activity.MainActivity;
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder;
import com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoFunctionSwitch;
import com.rallavex.pawfit.service.MqttService;
import com.google.android.gms.maps.GoogleMap;
import com.rallavex.stub.gms.MapStandIn;
import com.rallavex.imap.ILatLng;
import com.rallavex.imap.mockmap.MockMapView;
import com.rallavex.imap.mockmap.MockMarker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The map tab for a signed-in user with two pets on stand-in trackers, on Google's map
 * (the device stand-in) by default.
 */
@RunWith(AppTestRunner.class)
public class MapTest {
    /** Trackers of the stand-in's config. */
    private static final String[] TRACKERS = {"860000000000008", "860000000000013"};

    private final App app = App.Companion.getInstance();
    private UserRecord user;
    private final List<PetRecord> pets = new ArrayList<>();
    private ServiceController<MqttService> mqtt;

    @Before
    public void signInWithTwoTrackedPets() {
        MapStandIn.reset();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION); // allowed
        user = TestAccount.signIn();
        place(TRACKERS[0], 51.5007, -0.1246); // where the trackers are (a test may have moved one)
        place(TRACKERS[1], 51.5022, -0.1206);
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

    /**
     * The pet selected on the map tab's card reaches its buttons, which are then enabled, each showing its word;
     * the help button opens the help screen, its title in its bar.
     */
    @Test
    public void selectedPetEnablesTheMapButtons() {
        MainActivity main = openMain();
        View tab = mapTab(main).requireView();
        NeoFunctionSwitch light = tab.findViewById(R.id.fs_light);
        waitFor(light::getButtonEnableState, 30);
        for (int button : new int[] {R.id.fs_light, R.id.fs_live_tracker, R.id.fs_speaker, R.id.fs_voice}) {
            TextView word = tab.findViewById(button).findViewById(R.id.tv_function_name);
            Rect shown = new Rect();
            assertTrue(word.getText() + " shows", word.getText().length() > 0 && word.getGlobalVisibleRect(shown) && shown.height() == word.getHeight());
        }
        declineNearbyDevices(main);
        Finger.tap(tab.findViewById(R.id.iv_icon_help));
        Intent started = shadowOf(main).getNextStartedActivity();
        while (!started.getComponent().getClassName().equals(HelpActivity.class.getName())) started = shadowOf(main).getNextStartedActivity();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, started).setup().get();
        Finger.picture(help, "help");
        assertEquals(help.getString(R.string.title_help), ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * The map tab's map-type button switches the Google map to satellite, and the type is kept. (OpenStreetMap
     * and OS map are member-only types: the button offers them only to a user with a premium tracker, which the
     * stand-in never has.)
     */
    @Test
    public void mapTypeButtonSwitchesTheMapAndKeepsIt() {
        MainActivity main = openMain();
        waitFor(() -> googleMap() != null && googleMap().getGoogleMap().getMapType() == GoogleMap.MAP_TYPE_NORMAL, 30);
        declineNearbyDevices(main);
        Finger.tap(mapTab(main).requireView().findViewById(R.id.iv_icon_map));
        waitFor(() -> googleMap().getGoogleMap().getMapType() == GoogleMap.MAP_TYPE_SATELLITE, 30);
        assertEquals(0, user.getMixMapHelper().getMainMapType()); // satellite, kept for the next start
    }

    /**
     * Each pet stands on the map tab, its own marker where its tracker is, and the map shows the selected one;
     * when Bella comes to Rex's side, the one pin the map gathers them on shows both of them; the locate button takes
     * the map to the user, where the phone is.
     */
    @Test
    public void petsStandOnTheMapWhereTheirTrackersAre() {
        MainActivity main = openMain();
        waitFor(() -> markerAt(main, pets.get(0), 51.5007, -0.1246) && markerAt(main, pets.get(1), 51.5022, -0.1206), 40);
        waitFor(() -> Math.abs(googleMap().getCamera().target.latitude - 51.5007) < 1e-6
                && Math.abs(googleMap().getCamera().target.longitude + 0.1246) < 1e-6, 30);
        MapStandIn map = googleMap(); // the map tab's (other tabs add their own)
        place(TRACKERS[1], 51.5008, -0.1243);
        declineNearbyDevices(main);
        Finger.tap(main.findViewById(R.id.atv_trip)); // away from the map tab and back: its pets refresh
        Finger.tap(main.findViewById(R.id.atv_map));
        waitFor(() -> gatheredPets(main) == 2, 40);
        Finger.picture(main, "map-gathered");
        AppLocationHolder.INSTANCE.updateLocation(new DeviceLocation(51.5079, -0.0877, 5f)); // the phone's fix, as its location listener hands it
        waitFor(() -> userAt(main, 51.5079, -0.0877), 30); // the user's own marker shows where the phone is
        Finger.tap(mapTab(main).requireView().findViewById(R.id.iv_icon_position)); // the locate button: the map goes to the user
        waitFor(() -> Math.abs(map.getCamera().target.latitude - 51.5079) < 1e-6
                && Math.abs(map.getCamera().target.longitude + 0.0877) < 1e-6, 30);
    }

    /** The map tab's projection puts the place where a pet stands at the same point, made new or filled into a given one. */
    @Test
    public void projectionFillsTheGivenPoint() {
        MainActivity main = openMain();
        waitFor(() -> markerAt(main, pets.get(0), 51.5007, -0.1246), 40);
        MixMapFragment mix = (MixMapFragment) mapTab(main).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MixMapFragment).findFirst().orElseThrow();
        ILatLng rex = new ILatLng(51.5007, -0.1246);
        Point given = new Point(-1, -1);
        assertSame(given, mix.getMixMap().getProjection().toScreenPointInto(rex, given));
        assertEquals(mix.getMixMap().getProjection().toScreenPoint(rex), given);
    }

    /**
     * Nearby devices allowed and the phone's Bluetooth off, the map tab asks to turn Bluetooth on to connect to
     * the tracker; its OK asks the phone to turn Bluetooth on, and the phone's answer (Bluetooth on) ends the map's check.
     */
    @Test
    public void okOnTheBluetoothQuestionAsksThePhoneToTurnBluetoothOn() {
        shadowOf(app).grantPermissions(CheckBleHolder.getBlePermissions()); // the user allows nearby devices
        MainActivity main = openMain();
        waitFor(() -> dialog(main.getSupportFragmentManager(), "BlueToothOpenDialog") != null, 30);
        android.app.Dialog asked = dialog(main.getSupportFragmentManager(), "BlueToothOpenDialog").requireDialog();
        assertEquals(main.getString(R.string.turn_on_ble_to_connect), ((TextView) asked.findViewById(R.id.tv_content)).getText().toString());
        Finger.tap(asked.findViewById(R.id.btn_positive)); // OK
        assertTrue("the question goes at OK", !asked.isShowing());
        AtomicReference<ShadowActivity.IntentForResult> request = new AtomicReference<>();
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            if (next != null && BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(next.intent.getAction())) request.set(next);
            return request.get() != null;
        }, 10);
        assertTrue("the map's check waits for the phone's answer", checking(main));
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true); // the phone turns Bluetooth on at the user's yes
        shadowOf(main).receiveResult(request.get().intent, Activity.RESULT_OK, null);
        waitFor(() -> !checking(main), 10);
    }

    /** Whether the map tab's Bluetooth check (MapCheckBluetoothHolder) is still under way. */
    private static boolean checking(MainActivity main) {
        try {
            Field holder = com.rallavex.pawfit.mvp.ui.fragment.BaseMainMapFragment.class.getDeclaredField("mapCheckBluetoothHolder$delegate");
            holder.setAccessible(true);
            Object check = ((kotlin.Lazy<?>) holder.get(mapTab(main))).getValue();
            Field inProgress = check.getClass().getDeclaredField("checkInProgress");
            inProgress.setAccessible(true);
            return inProgress.getBoolean(check);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** How many pets the map tab's pin that gathers pets standing close together shows, as heads drawn side by side. */
    private static int gatheredPets(MainActivity main) {
        try {
            java.lang.reflect.Method holder = com.rallavex.pawfit.mvp.ui.fragment.BaseMainMapFragment.class.getDeclaredMethod("getPetMarkerCardHolder");
            holder.setAccessible(true);
            Object cards = holder.invoke(mapTab(main));
            Field clusters = cards.getClass().getDeclaredField("clusterCards$delegate");
            clusters.setAccessible(true);
            int shown = 0;
            for (Object cluster : ((Map<?, ?>) ((kotlin.Lazy<?>) clusters.get(cards)).getValue()).values()) {
                ViewGroup heads = ((com.rallavex.pawfit.mvp.ui.view.MultiPetMarkerCardView) cluster).getBinding().rvPetListHeader;
                for (int i = 0; i < heads.getChildCount(); i++) {
                    View cell = heads.getChildAt(i);
                    android.widget.ImageView head = cell.findViewById(R.id.iv_marker_header);
                    if (head.getDrawable() != null && head.getWidth() > 0 && cell.getRight() <= heads.getWidth()) shown++;
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * By touch: Live for the first pet keeps the camera on him while both markers move, and the tips it
     * brings each read their words next to their target and go at a touch; the next touch, on the second pet's pin (on
     * a TR2, as the report has her), chooses her, and she stays chosen across the tab's refresh; her Light and Alarm
     * reach her tracker and show on (Light's tip, the next in the tips' queue, goes at a touch); then the first pet's
     * card, and Light reaches his tracker. Location is allowed, so no warning shows.
     */
    @Test
    public void commandsReachTheChosenPetsTracker() {
        MainActivity main = openMain();
        View tab = mapTab(main).requireView();
        NeoFunctionSwitch light = tab.findViewById(R.id.fs_light), alarm = tab.findViewById(R.id.fs_speaker);
        waitFor(() -> light.getButtonEnableState() && card(main, "Bella") != null && googleMap() != null, 30);
        MapStandIn map = googleMap(); // the map tab's (other tabs add their own)
        waitFor(() -> markerAt(main, pets.get(1), 51.5022, -0.1206), 40);
        TextView fixAge = card(main, "Bella").findViewById(R.id.tv_time_status);
        waitFor(() -> fixAge.getText().toString().matches("\\d+ seconds"), 30); // her tracker's fix is seconds old
        assertNull(mapTab(main).getChildFragmentManager().findFragmentByTag("LocationPermissionDialog"));
        place(TRACKERS[0], 51.5050, -0.1200); // Rex walks on
        place(TRACKERS[1], 51.5058, -0.1175); // and Bella too, to the north-east, where the map shows her above the cards
        declineNearbyDevices(main);
        Finger.tap(tab.findViewById(R.id.fs_live_tracker)); // for Rex, chosen first
        assertEquals(List.of(main.getString(R.string.tip_live_check), main.getString(R.string.pet_card_signal_tip),
                main.getString(R.string.tip_power), main.getString(R.string.tip_gps_found),
                main.getString(R.string.label_switch_map_type)), letTipsGo(main, 5));
        waitFor(() -> markerAt(main, pets.get(0), 51.5050, -0.1200) && markerAt(main, pets.get(1), 51.5058, -0.1175), 40);
        assertEquals(51.5050, map.getCamera().target.latitude, 1e-6); // the camera stays on the live pet
        assertEquals(-0.1200, map.getCamera().target.longitude, 1e-6);
        tapMarker(main, 51.5058, -0.1175); // Bella chosen on her pin
        waitFor(() -> card(main, "Bella").findViewById(R.id.iv_selected).isShown(), 10);
        Finger.tap(light);
        waitFor(() -> "true".equals(tracking(1, "light")) && light.getStatus() == NeoFunctionSwitch.TYPE_DISABLED, 30); // on
        assertEquals(List.of(main.getString(R.string.tip_light)), letTipsGo(main, 1)); // her Light brings its tip
        Finger.tap(alarm);
        waitFor(() -> "true".equals(tracking(1, "speaker")) && alarm.getStatus() == NeoFunctionSwitch.TYPE_DISABLED, 30);
        Finger.picture(main, "map-bella");
        Finger.tap(main.findViewById(R.id.atv_trip)); // away from the map tab and back: its pets refresh
        Finger.tap(main.findViewById(R.id.atv_map));
        assertTrue(card(main, "Bella").findViewById(R.id.iv_selected).isShown());
        assertEquals(NeoFunctionSwitch.TYPE_DISABLED, light.getStatus());
        assertEquals(null, tracking(0, "light")); // nothing reached Rex's tracker
        Finger.tap(card(main, "Rex").findViewById(R.id.cl_pet_info));
        waitFor(() -> card(main, "Rex").findViewById(R.id.iv_selected).isShown(), 10);
        Finger.tap(light);
        waitFor(() -> "true".equals(tracking(0, "light")) && light.getStatus() == NeoFunctionSwitch.TYPE_DISABLED, 30);
        assertNotEquals(main.getString(R.string.error_device_not_response), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Lets go the tips the map tab shows one after another, as a user does: reads that each one's words stand whole on
     * the screen just above the target it tells of, then touches it. Returns the words read.
     */
    private static List<String> letTipsGo(MainActivity main, int tips) {
        ViewGroup guides = mapTab(main).requireView().findViewById(R.id.guide_main);
        List<String> read = new ArrayList<>();
        while (read.size() < tips) {
            waitFor(() -> shownTip(guides) != null, 10);
            TextView tip = shownTip(guides);
            Finger.picture(main, "tip-" + read.size());
            String words = tip.getText().toString();
            Rect shown = new Rect(), target = new Rect();
            assertTrue(words + " shows " + shown + " of " + tip.getWidth() + "x" + tip.getHeight(),
                    tip.getGlobalVisibleRect(shown) && shown.height() == tip.getHeight() && shown.width() == tip.getWidth());
            assertTrue(words, guides.findViewById(R.id.v_show_guide).getGlobalVisibleRect(target));
            float near = 16 * main.getResources().getDisplayMetrics().density;
            assertTrue(words + " at " + shown + " for " + target, Math.abs(shown.bottom - target.top) < near);
            read.add(words);
            long at = SystemClock.uptimeMillis();
            waitFor(() -> SystemClock.uptimeMillis() > at + 100, 5); // the tips' guard against a double tap
            Finger.tap(tip);
        }
        return read;
    }

    /** The map tab's first question, whether to allow nearby devices (Bluetooth), answered Cancel by touch. */
    static void declineNearbyDevices(MainActivity main) {
        waitFor(() -> dialog(main.getSupportFragmentManager(), "NearByPermissionDialog") != null, 30);
        Finger.tap(dialog(main.getSupportFragmentManager(), "NearByPermissionDialog").requireDialog().findViewById(R.id.btn_negative));
    }

    /** The dialog of the tag the screen or one of its fragments shows. */
    private static androidx.fragment.app.DialogFragment dialog(androidx.fragment.app.FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) instanceof androidx.fragment.app.DialogFragment shown) return shown;
        for (Fragment fragment : manager.getFragments()) {
            androidx.fragment.app.DialogFragment shown = fragment.isAdded() ? dialog(fragment.getChildFragmentManager(), tag) : null;
            if (shown != null) return shown;
        }
        return null;
    }

    /** The tip the map tab's guide layer shows, if any. */
    private static TextView shownTip(ViewGroup guides) {
        for (int i = 0; i < guides.getChildCount(); i++) {
            TextView tip = guides.getChildAt(i).findViewById(R.id.tv_guide_tip);
            if (tip != null && tip.isShown()) return tip;
        }
        return null;
    }

    /** A finger's tap on the map tab's pin of the pet marker standing at the given position. */
    private static void tapMarker(MainActivity main, double lat, double lng) {
        MixMapFragment mix = (MixMapFragment) mapTab(main).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MixMapFragment).findFirst().orElseThrow();
        Point at = mix.getMixMap().getProjection().toScreenPoint(new ILatLng(lat, lng));
        int[] mapAt = new int[2];
        mix.getMixMap().getMockMapView().getLocationInWindow(mapAt); // the markers' layer over the map
        float x = at.x + mapAt[0], y = at.y + mapAt[1] - 27 * main.getResources().getDisplayMetrics().density; // on the pin above the spot
        long now = SystemClock.uptimeMillis();
        View window = main.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pet's card on the map tab, found by the name it shows. */
    private static View card(MainActivity main, String name) {
        ViewGroup cards = mapTab(main).requireView().findViewById(R.id.rv_pet_info_card);
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView shown = cards.getChildAt(i).findViewById(R.id.tv_pet_name);
            if (shown != null && name.contentEquals(shown.getText())) return cards.getChildAt(i);
        }
        return null;
    }

    /** What the stand-in's tracker of the i-th pet was last told for a function ("light", "speaker"). */
    private String tracking(int i, String function) {
        JsonObject state = json(table("tracking").get(pets.get(i).getTid() + ""));
        return state.has(function) ? state.get(function).getAsString() : null;
    }

    /** The pet's own marker on the map tab's map, visible at the given position. */
    private static boolean markerAt(MainActivity main, PetRecord pet, double lat, double lng) {
        return markerTagged(main, Long.valueOf(pet.getPid()), lat, lng);
    }

    /** The user's own marker (of no pet) on the map tab's map, visible at the given position. */
    private static boolean userAt(MainActivity main, double lat, double lng) {
        return markerTagged(main, null, lat, lng);
    }

    private static boolean markerTagged(MainActivity main, Long pid, double lat, double lng) {
        MixMapFragment mix = (MixMapFragment) mapTab(main).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MixMapFragment).findFirst().orElseThrow();
        try {
            Field field = MockMapView.class.getDeclaredField("covers");
            field.setAccessible(true);
            for (Object cover : new ArrayList<>((List<?>) field.get(mix.getMixMap().getMockMapView()))) {
                if (cover instanceof MockMarker marker && java.util.Objects.equals(pid, marker.getTag()) && marker.isDisplayable()
                        && Math.abs(marker.getPosition().getLatitudeValue() - lat) < 1e-6
                        && Math.abs(marker.getPosition().getLongitudeValue() - lng) < 1e-6) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Test-only: where the stand-in's tracker is (as the config places trackers). */
    private static void place(String identity, double lat, double lng) {
        try {
            for (Object tracker : table("trackers").values()) {
                JsonObject read = json(tracker);
                if (!identity.equals(read.get("identity").getAsString())) continue;
                Object location = tracker.getClass().getConstructor().newInstance(); // the stand-in's own JsonObject
                java.lang.reflect.Method add = location.getClass().getMethod("addProperty", String.class, Number.class);
                add.invoke(location, "tracker", read.get("id").getAsLong());
                add.invoke(location, "lat", lat);
                add.invoke(location, "lng", lng);
                add.invoke(location, "time", System.currentTimeMillis());
                table("location").put(read.get("id").getAsString(), location);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A record of the backend stand-in read as JSON (its Gson classes are not the test's). */
    private static JsonObject json(Object record) {
        return record == null ? new JsonObject() : JsonParser.parseString(record.toString()).getAsJsonObject();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> table(String name) {
        try {
            Field field = AppTestRunner.backend.getClass().getDeclaredField("tables");
            field.setAccessible(true);
            return ((Map<String, Map<String, Object>>) field.get(AppTestRunner.backend))
                    .computeIfAbsent(name, k -> new java.util.concurrent.ConcurrentHashMap<>());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
