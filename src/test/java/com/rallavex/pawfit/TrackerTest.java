package com.rallavex.pawfit;

import static com.rallavex.pawfit.TestAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rallavex.pawfit.broadcast.MessagePushBroadcast;
import com.rallavex.pawfit.broadcast.SavingModeBroadcast;
import com.rallavex.pawfit.broadcast.TemperatureBroadcast;
import com.rallavex.pawfit.mvp.contract.DataUsageContract;
import com.rallavex.pawfit.mvp.contract.DeviceVersionContract;
import com.rallavex.pawfit.mvp.contract.FotaUpgradeContract;
import com.rallavex.pawfit.mvp.contract.ResetDataUsageContract;
import com.rallavex.pawfit.mvp.contract.TemperatureSettingContract;
import com.rallavex.pawfit.mvp.model.jsonbean.AppShortCutData;
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData;
import com.rallavex.pawfit.mvp.model.jsonbean.LocationCache;
import com.rallavex.pawfit.mvp.model.jsonbean.ShortCutActionMsg;
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion;
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository;
import com.rallavex.pawfit.mvp.model.source.user.AppUser;
import com.rallavex.pawfit.mvp.ui.activity.SplashActivity;
import com.rallavex.pawfit.mvp.ui.activity.BasePetSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.ResetTrackerDataActivity;
import com.rallavex.pawfit.mvp.ui.activity.ShortCutsHandleActivity;
import com.rallavex.pawfit.ext.PetRecordExtKt;
import com.rallavex.pawfit.mvp.viewmodel.PowerSaveModeViewModel;
import com.rallavex.pawfit.ext.AnyExtKt;
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract;
import com.rallavex.pawfit.mvp.model.jsonbean.LiveTrackSwitch;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.ResetDataRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository;
import com.rallavex.pawfit.service.MqttService;
import com.rallavex.pawfit.mvp.ui.activity.BaseDeviceUpdateActivity;
import com.rallavex.pawfit.mvp.ui.fragment.P3UpdateDeviceFragment;
import com.rallavex.pawfit.mvp.ui.fragment.UpdateDeviceFragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.JvmClassMappingKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.DefinitionParametersKt;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

/**
 * A signed-in user whose pet wears a tracker the stand-in plays,
 * bound through the app's PetDataRepository; the app's MQTT service connected to the stand-in's
 * broker; commands sent through the screens (from the pet settings hub, reached and tapped by touch from the
 * main screen: profile tab, the pet's row, Setting), presenters and view models; the tracker's replies
 * coming back over MQTT to the app's handlers.
 */
@RunWith(AppTestRunner.class)
public class TrackerTest {
    /** A TR3 tracker of the stand-in's config, placed at 51.5007,-0.1246. */
    private static final String TRACKER = "860000000000001";
    /** A TR2 tracker of the stand-in's config. */
    private static final String TR2 = "860000000000012";
    /** A TR3 tracker of the stand-in's config with an 8-character id, as the bind screen takes. */
    private static final String TR3_SHORT = "86000001";

    private UserRecord user;
    private PetRecord pet;
    private ServiceController<MqttService> mqtt;
    /** The calls a screen got: method name, then its arguments. */
    private final List<List<Object>> shown = new CopyOnWriteArrayList<>();
    private final List<android.content.BroadcastReceiver> receivers = new CopyOnWriteArrayList<>();
    /** The tracker's Bluetooth LE side, when a test places it next to the phone. */
    private com.rallavex.stub.ble.Tracker nearby;
    /** The pet's settings last opened. */
    private ActivityController<PetSettingActivity> hub;
    /** The main screen the pet's settings were reached from. */
    private com.rallavex.pawfit.mvp.ui.activity.MainActivity main;

    @Before
    public void signInWithATracker() {
        screens.clear();
        user = TestAccount.signIn();
        // the main screen's start marks the app as tracking (AppActivityLifeCycleCallbacks); the MQTT handlers need it
        App.Companion.getInstance().setTrackingEnabled(true);
        wear(TRACKER);
    }

    /** The user's pet, now one wearing the given tracker (the pet wearing another is deleted, which unbinds it). */
    private void wear(String tracker) {
        PetDataRepository pets = TestAccount.get(PetDataRepository.class);
        if (pet != null) await(pets.deletePet(user, pet.getPid()));
        main = null; // the settings are reached again from a main screen that lists the pet now worn
        PetRecord added = TestAccount.addPet("Rex");
        await(pets.updatePetRemark(user, added, tracker)); // bindtracker
        await(pets.getPet(user, added.getPid()));
        pet = user.getPetsById(added.getPid());
        assertNotNull("tracker bound", pet.getTracker());
        await(TestAccount.get(TrackDataRepository.class).queryLocationCache(user, pet)); // the tracker's features, as the bind reads them
    }

    @After
    public void unbind() {
        receivers.forEach(LocalBroadcastManager.getInstance(App.Companion.getInstance())::unregisterReceiver);
        if (mqtt != null) mqtt.destroy();
        if (nearby != null) {
            App.Companion.getInstance().getKeepBleScanner().stopScan();
            App.Companion.getInstance().getP3BleManager().clearAll();
        }
        // the tracker is free again for the next test (deleting the pet unbinds it)
        if (pet != null) TestAccount.get(PetDataRepository.class).deletePet(user, pet.getPid()).blockingSubscribe(r -> { }, e -> { });
    }

    /** Starts the MQTT service as a resumed screen does and waits until it is connected to the stand-in's broker. */
    private void connectMqtt() {
        MqttService.Companion.startIfNeeded();
        Intent started = shadowOf(App.Companion.getInstance()).getNextStartedService();
        assertEquals(MqttService.class.getName(), started.getComponent().getClassName());
        mqtt = Robolectric.buildService(MqttService.class, started).create().startCommand(0, 1);
        waitFor(() -> mqtt.get().isConnected(), 20);
    }

    /** A screen of the given contract that records what it is shown. */
    @SuppressWarnings("unchecked")
    private <T> T screen(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            List<Object> call = new CopyOnWriteArrayList<>();
            call.add(method.getName());
            if (args != null) for (Object a : args) call.add(a == null ? "null" : a);
            shown.add(call);
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    private boolean wasShown(String method, Object... args) {
        return shown.stream().anyMatch(c -> c.get(0).equals(method) && c.size() > args.length
                && java.util.stream.IntStream.range(0, args.length).allMatch(i -> args[i].equals(c.get(i + 1))));
    }

    /** A presenter as Koin makes it for its screen, here a recording one. */
    private <T> T presenter(Class<T> type, Class<?> view) {
        return GlobalContext.get().getKoin().get(JvmClassMappingKt.getKotlinClass(type), null,
                () -> DefinitionParametersKt.parametersOf(screen(view)));
    }

    private void listen(android.content.BroadcastReceiver receiver, android.content.IntentFilter filter) {
        LocalBroadcastManager.getInstance(App.Companion.getInstance()).registerReceiver(receiver, filter);
        receivers.add(receiver);
    }

    /** The map's tracker presenter, made by Koin for the map as its view, listening to pushed messages as the map has it. */
    private TrackerLocationContract.Presenter mapPresenter() {
        TrackerLocationContract.Presenter presenter = presenter(TrackerLocationContract.Presenter.class,
                TrackerLocationContract.IView.class);
        MessagePushBroadcast push = new MessagePushBroadcast();
        push.setListener(presenter);
        listen(push, MessagePushBroadcast.buildIntentFilter());
        return presenter;
    }


    /** The pet's settings as a finger opens them (main screen, profile tab, the pet's row, Setting), once the row shows. */
    private BasePetSettingActivity openSettings(int row) {
        if (main == null) {
            main = Robolectric.buildActivity(com.rallavex.pawfit.mvp.ui.activity.MainActivity.class,
                    com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity.newIntentWithCallback(App.Companion.getInstance(), null)).setup().get();
        }
        hub = settingsOf(main, pet.getName());
        BasePetSettingActivity settings = hub.get();
        waitFor(() -> settings.findViewById(row).getVisibility() == android.view.View.VISIBLE, 30);
        Finger.picture(settings, "settings");
        return settings;
    }

    /** From the main screen, by touch: the profile tab, the pet's row, its profile's Setting row; the settings opened visible. */
    static ActivityController<PetSettingActivity> settingsOf(com.rallavex.pawfit.mvp.ui.activity.MainActivity main, String name) {
        App app = App.Companion.getInstance();
        waitFor(() -> app.isKeepAlive() || app.isForeground() // the map has asked for Bluetooth, or needs not
                || (com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder.isPermissionGrant() && app.getScanBluetoothHolder().isBluetoothEnabled()), 30);
        if (shownInDialog(R.id.btn_negative) != null) {
            Finger.tap(shownInDialog(R.id.btn_negative)); // not now: the server reaches the tracker
        }
        AccountTest.profileTab(main);
        androidx.recyclerview.widget.RecyclerView pets = main.getSupportFragmentManager().findFragmentByTag("MainTab4")
                .requireView().findViewById(R.id.rv_pets);
        waitFor(() -> pets.getAdapter() != null && pets.getAdapter().getItemCount() > 0, 30);
        row(pets, name, true);
        com.rallavex.pawfit.mvp.ui.activity.PetProfileActivity profile = next(main,
                com.rallavex.pawfit.mvp.ui.activity.PetProfileActivity.class).get();
        Finger.tap(profile.findViewById(R.id.ppiv_setting));
        return next(profile, PetSettingActivity.class);
    }

    /** Taps a row of the screen and opens, visible, the screen it starts. */
    private <T extends android.app.Activity> T tapOpens(android.app.Activity from, int row, Class<T> type) {
        return opens(from, row, type).get();
    }

    private <T extends android.app.Activity> ActivityController<T> opens(android.app.Activity from, int row, Class<T> type) {
        Finger.tap(from.findViewById(row));
        return next(from, type);
    }

    /** The screen of the given class that the screen started last (others started before it passed over), opened visible. */
    static <T extends android.app.Activity> ActivityController<T> next(android.app.Activity from, Class<T> type) {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) started.set(next);
            return started.get() != null;
        }, 30);
        return show(type, started.get());
    }

    /** The screen the intent starts, opened visible: its window shows before its start, so the dialogs its start opens lie over it, as on a phone. */
    static <T extends android.app.Activity> ActivityController<T> show(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent)
                .create().visible().start().postCreate(null).resume().topActivityResumed(true);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // its first frame is drawn
        Finger.picture(screen.get(), type.getSimpleName());
        screens.add(screen);
        return screen;
    }

    /** The screens opened over the main screen (show), the last on top. */
    static final List<ActivityController<?>> screens = new CopyOnWriteArrayList<>();

    /** Back to the main screen as a finger goes there: the back arrow in the bar of each screen above it, the top one first. */
    static void backToMain() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = screens.get(i);
            if (screen.get().isDestroyed()) continue;
            if (!screen.get().isFinishing()) Finger.tap(backArrow(screen.get()));
            closed(screen, 10);
        }
        screens.clear();
    }

    /** The back arrow in the screen's bar. */
    static android.view.View backArrow(android.app.Activity screen) {
        return org.robolectric.util.ReflectionHelpers.getField(screen.findViewById(R.id.tb_title), "mNavButtonView");
    }

    /** Waits until the screen finishes, then takes it off the phone as the system does (paused, stopped, destroyed: its window goes). */
    static void closed(ActivityController<?> screen, int seconds) {
        waitFor(screen.get()::isFinishing, seconds);
        screen.pause().stop().destroy();
    }

    /** Taps the control of the given id in the dialog shown on top. */
    static void tapInDialog(int id) {
        waitFor(() -> shownInDialog(id) != null, 10);
        Finger.tap(shownInDialog(id));
    }

    /** The control of the given id in a dialog on the screen, once it is laid out there; else null. */
    static android.view.View shownInDialog(int id) {
        android.view.View view = inDialog(id);
        return view != null && view.isShown() && view.getWidth() > 0 ? view : null;
    }

    static android.view.View inDialog(int id) {
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!dialogs.get(i).isShowing()) continue;
            android.view.View view = dialogs.get(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }

    /** What the stand-in answers for the user's tracker on a read path. */
    private String standIn(String path) {
        return TestAccount.http("GET", path + "/1/1/" + user.getUid() + "/" + user.getSid() + "?tracker=" + pet.getTid(), null);
    }

    /**
     * The pet is on the map (enabled, at the tracker's last position from its location cache,
     * as the map's batch query also answers it); live tracking on, the tracker reports its position
     * over MQTT and the pet is placed there.
     */
    @Test
    public void liveTrackingMovesThePetToTheTrackersPosition() {
        assertTrue("a pet with a tracker is shown", pet.isEnable());
        assertEquals("TR3", pet.getTrackerExtras().getModel());
        assertEquals(51.5007, pet.getTrackerExtras().getPosition().getLatitudeValue(), 1e-6);
        LocationCache cache = await(TestAccount.get(TrackDataRepository.class)
                .getPetLocations(user, Collections.singletonList(pet))).get(0); // as GetUserViewModel asks after login
        assertEquals(pet.getTid(), cache.getTracker());
        assertEquals("TR3", cache.getModel());
        assertNotNull(cache.getVersion());
        assertEquals(-0.1246, cache.getState().getLocation().getLongitude(), 1e-6);
        connectMqtt();
        TrackerLocationContract.Presenter map = mapPresenter();
        map.openLiveCheckSwitch(pet, LiveTrackSwitch.fromIndex(0), null, null);
        waitFor(() -> wasShown("showQuerySuccess", pet), 30);
        assertEquals(51.5007, pet.getTrackerExtras().getPosition().getLatitudeValue(), 1e-6);
        assertTrue("live mode acknowledged", wasShown("swtichSucess", pet, 0, true));
    }

    /** After a relaunch with the user kept, the tracker is still known for what it is (its model), as the map reads it. */
    @Test
    public void trackerKeepsItsModelAfterARelaunch() {
        String model = pet.getTrackerExtras().getModel();
        assertNotNull(model);
        AppUser.setCurrentUser(null); // a new process: only what was stored remains
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> { next.set(shadowOf(splash).getNextStartedActivity()); return next.get() != null; }, 30);
        waitFor(() -> AppUser.getCurrentUser() != null && AppUser.getCurrentUser().getPetsById(pet.getPid()) != null
                && model.equals(AppUser.getCurrentUser().getPetsById(pet.getPid()).getTrackerExtras().getModel()), 30);
    }

    /** The launcher's Alarm shortcut reaches the map, whose alarm command makes the tracker sound. */
    @Test
    public void alarmShortcutSoundsTheTracker() {
        connectMqtt();
        Intent shortcut = ShortCutsHandleActivity.createIntent(App.Companion.getInstance(),
                AnyExtKt.toJson2(new AppShortCutData(pet.getPid(), AppShortCutData.ALARM))).setAction("SHORT_CUTs");
        ShortCutsHandleActivity handler = Robolectric.buildActivity(ShortCutsHandleActivity.class, shortcut).setup().get();
        Intent main = shadowOf(handler).getNextStartedActivity();
        ShortCutActionMsg message = ShortCutsHandleActivity.createActionMsg(user, ShortCutsHandleActivity.parseShortcut(main));
        assertEquals(2, message.getFunctionId()); // the map's speaker function
        TrackerLocationContract.Presenter map = mapPresenter();
        map.openLiveCheckSwitch(pet, new LiveTrackSwitch(false, false, true, 600), null, null);
        waitFor(() -> wasShown("swtichSucess", pet, 1, true), 30);
    }

    /** With the tracker seen nearby over BLE, the app tells the server this phone is its companion. */
    @Test
    public void phoneNextToTheTrackerBecomesItsCompanion() {
        BluetoothAdapter adapter = ((BluetoothManager) App.Companion.getInstance()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Pawfit-" + TRACKER);
        App.Companion.getInstance().getKeepBleScanner().markBleDeviceAlive(device);
        App.Companion.getInstance().getCompanionUserHolder().start();
        try {
            waitFor(() -> pet.getTrackerExtras().getLastCompanionCheckTime() > 0, 20);
        } finally {
            App.Companion.getInstance().getCompanionUserHolder().stop();
        }
    }

    /**
     * From the pet's settings: the tracker's Wi-Fi screen lists the networks the tracker sees;
     * two are chosen, each with its password checked by the tracker and its place picked on the map; a
     * slip (a password too short) leaves Save off and the tracker is not asked; saved, the screen closes
     * and the pet and the stand-in keep both networks. Then on a TR2, whose screen is switched on and
     * sends the chosen networks in one request: saved once the tracker answers, the settings row counts
     * both, the screen opened again lists both, and the stand-in keeps both for the tracker and its pet.
     * Last, the setup after a bind on a TR3: the bind screen binds it to a pet without a tracker, and on
     * the setup's Wi-Fi step Next saves a chosen network (the pet and the stand-in keep it) and goes on
     * to the Audio step, over which the proposed safe zone is saved; there Next and OK upload the ID audio,
     * which the tracker reports received, and the setup goes on to the temperature step, whose Finish
     * saves the limits on the tracker and ends the setup: the screens close down to the main screen.
     */
    @Test
    public void homeWifiIsSetOnTheTracker() {
        connectMqtt();
        shadowOf(App.Companion.getInstance()).grantPermissions(com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder.getBlePermissions()); // the user allows nearby devices
        BasePetSettingActivity settings = openSettings(R.id.ppiv_wifi);
        ActivityController<com.rallavex.pawfit.mvp.ui.activity.P3ProfileWifiSettingsActivity> p3 = opens(settings, R.id.ppiv_wifi,
                com.rallavex.pawfit.mvp.ui.activity.P3ProfileWifiSettingsActivity.class);
        com.rallavex.pawfit.mvp.ui.activity.P3ProfileWifiSettingsActivity screen = p3.get();
        com.rallavex.pawfit.mvp.ui.fragment.P3ProfileWifiSettingsFragment networks =
                (com.rallavex.pawfit.mvp.ui.fragment.P3ProfileWifiSettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        waitFor(() -> {
            if (shownInDialog(R.id.btn_negative) != null) Finger.tap(shownInDialog(R.id.btn_negative)); // Bluetooth stays off: the server reaches the tracker
            return networks.getAvailableWifis() != null && networks.getAvailableWifis().size() == 3;
        }, 60);
        addNetwork(screen, () -> networks.getSelectedWifis().size(), "Home", "homepass1", 1);
        addNetwork(screen, () -> networks.getSelectedWifis().size(), "Garden", "gardenpass", 2);
        Finger.tap(screen.findViewById(R.id.include_save));
        closed(p3, 60);
        assertEquals(2, PetRecordExtKt.homeWifiList(pet).size());
        assertTrue(standInHolds("homewifi"), standInHolds("homewifi").contains("Home") && standInHolds("homewifi").contains("Garden"));

        wear(TR2);
        // the phone's position, as its location service reports it (the TR2 has none yet; the networks are placed there)
        com.rallavex.pawfit.mvp.holder.AppLocationHolder.INSTANCE.updateLocation(
                new com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation(51.5007, -0.1246, 5f, System.currentTimeMillis()));
        shadowOf(App.Companion.getInstance()).grantPermissions(com.rallavex.pawfit.mvp.ui.holder.CheckWifiHolder.getLOCATION_PERMISSIONS()); // the user allows location
        settings = openSettings(R.id.ppiv_wifi);
        ActivityController<com.rallavex.pawfit.mvp.ui.activity.PetProfileWifiSettingActivity> tr2Screen = opens(settings, R.id.ppiv_wifi,
                com.rallavex.pawfit.mvp.ui.activity.PetProfileWifiSettingActivity.class);
        com.rallavex.pawfit.mvp.ui.activity.PetProfileWifiSettingActivity tr2 = tr2Screen.get();
        com.rallavex.pawfit.mvp.ui.fragment.BaseHomeWifiFragment home =
                (com.rallavex.pawfit.mvp.ui.fragment.BaseHomeWifiFragment) tr2.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        hub.pause();
        Finger.tap(tr2.findViewById(R.id.sb_switch)); // on: the tracker lists the networks it sees
        waitFor(() -> home.getDisplayedWifis() != null && home.getDisplayedWifis().size() == 3, 60);
        addNetwork(tr2, () -> home.getSelectedWifisCopy().size(), "Home", null, 1);
        addNetwork(tr2, () -> home.getSelectedWifisCopy().size(), "Guest", null, 2);
        Finger.tap(tr2.findViewById(R.id.include_save));
        closed(tr2Screen, 60);
        hub.resume(); // back on the pet's settings
        com.rallavex.pawfit.mvp.ui.view.PetProfileItemView row = settings.findViewById(R.id.ppiv_wifi);
        waitFor(() -> "2".equals(row.getContent()), 30);
        pause(600);
        com.rallavex.pawfit.mvp.ui.activity.PetProfileWifiSettingActivity again = tapOpens(settings, R.id.ppiv_wifi,
                com.rallavex.pawfit.mvp.ui.activity.PetProfileWifiSettingActivity.class);
        androidx.recyclerview.widget.RecyclerView listed = again.findViewById(R.id.rv_selected_wifi);
        waitFor(() -> listed.getAdapter() != null && listed.getAdapter().getItemCount() == 2, 30);
        row(listed, "Guest", false);
        row(listed, "Home", false);
        String kept = TestAccount.http("GET", "getpet/1/1/" + user.getUid() + "/" + user.getSid() + "?pet=" + pet.getPid(), null);
        assertTrue(kept, kept.contains("Home") && kept.contains("Guest"));
        assertTrue(standInHolds("homewifi"), standInHolds("homewifi").contains("Home") && standInHolds("homewifi").contains("Guest"));

        // last, the setup after a bind on a TR3: Bella, who has no tracker, gets one on the bind screen (its subscription
        // tip closed as a user does); on the setup's Wi-Fi step an open network the tracker sees is chosen and placed
        await(TestAccount.get(PetDataRepository.class).deletePet(user, pet.getPid())); // Rex's TR2 is free again
        pet = TestAccount.addPet("Bella");
        main = null; // a main screen that lists her
        PetsTest.paid(TR3_SHORT);
        ActivityController<com.rallavex.pawfit.mvp.ui.activity.PetTrackerBindingKtActivity> bindScreen = opens(openSettings(R.id.ppiv_tracker),
                R.id.ppiv_tracker, com.rallavex.pawfit.mvp.ui.activity.PetTrackerBindingKtActivity.class);
        com.rallavex.pawfit.mvp.ui.activity.PetTrackerBindingKtActivity bind = bindScreen.get();
        ((android.widget.TextView) bind.findViewById(R.id.et_track_id)).setText(TR3_SHORT);
        Finger.tap(bind.findViewById(R.id.btn_bind));
        waitFor(() -> shownInDialog(R.id.btn_signal) != null, 60);
        Finger.tap(shownInDialog(R.id.btn_signal));
        ActivityController<com.rallavex.pawfit.mvp.ui.activity.ProfileBindSettingActivity> setup =
                next(bind, com.rallavex.pawfit.mvp.ui.activity.ProfileBindSettingActivity.class);
        com.rallavex.pawfit.mvp.ui.activity.ProfileBindSettingActivity steps = setup.get();
        pet = user.getPetsById(pet.getPid());
        androidx.recyclerview.widget.RecyclerView seen = steps.findViewById(R.id.rv_wifi_list);
        androidx.recyclerview.widget.RecyclerView chosen = steps.findViewById(R.id.rv_selected_wifi);
        waitFor(() -> seen.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) seen.getAdapter()).getData().size() == 3, 60);
        Finger.picture(steps, "setup-wifi");
        row(seen, "Guest", true);
        place(steps, () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) chosen.getAdapter()).getData().size(), 1);
        pause(600);
        Finger.tap(steps.findViewById(R.id.fl_next)); // saves the network and goes on to the Audio step
        android.widget.TextView title = steps.findViewById(R.id.tv_title);
        waitFor(() -> steps.getString(R.string.title_pet_settings_audio).contentEquals(title.getText()), 60);
        assertEquals(1, PetRecordExtKt.homeWifiList(user.getPetsById(pet.getPid())).size());
        assertTrue(standInHolds("homewifi"), standInHolds("homewifi").contains("Guest"));

        // with the Audio step the setup proposes the pet's first safe zone (the user has none) over it: named and saved
        org.robolectric.shadows.ShadowActivity.IntentForResult proposed =
                PetsTest.nextForResult(steps, com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity.class);
        setup.pause();
        ActivityController<com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity> zoneScreen =
                show(com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity.class, proposed.intent);
        com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity zone = zoneScreen.get();
        waitFor(() -> zone.findViewById(R.id.v_safe_zone_touch).getVisibility() == android.view.View.VISIBLE, 30);
        ((android.widget.TextView) zone.findViewById(R.id.et_content_zone)).setText("Bella home");
        Finger.tap(zone.findViewById(R.id.include_save));
        closed(zoneScreen, 30);
        shadowOf(steps).receiveResult(proposed.intent, shadowOf(zone).getResultCode(), shadowOf(zone).getResultIntent());
        setup.resume();
        assertTrue(standIn("listsafezone"), standIn("listsafezone").contains("Bella home"));

        // the Audio step: what the tracker says, dragged above the Skip/Next bar, names Bella; Next offers to
        // upload it, OK uploads it, and once the tracker reports it received (MSG 103) the setup goes on
        android.widget.TextView says = steps.findViewById(R.id.tv_content_audio);
        Finger.bringIntoSight(says);
        int[] saysAt = new int[2], barAt = new int[2];
        says.getLocationInWindow(saysAt);
        steps.findViewById(R.id.constraintLayout).getLocationInWindow(barAt);
        assertTrue(saysAt[1] + says.getHeight() + " over " + barAt[1], saysAt[1] + says.getHeight() <= barAt[1]);
        assertTrue(says.getText().toString(), says.getText().toString().contains("Bella"));
        Finger.picture(steps, "setup-audio");
        pause(600);
        Finger.tap(steps.findViewById(R.id.fl_next));
        tapInDialog(R.id.btn_positive); // OK: upload the voice information to the tracker
        waitFor(() -> toastShown(steps.getString(R.string.msg_start_update_audio)), 60);
        waitFor(() -> steps.getString(R.string.alert_temperature).contentEquals(title.getText()), 60);
        assertTrue(standIn("listpawfitaudio"), standIn("listpawfitaudio").contains("\"pet\":" + pet.getPid() + ","));
        String said = TestAccount.http("GET", "getpet/1/1/" + user.getUid() + "/" + user.getSid() + "?pet=" + pet.getPid(), null);
        assertTrue(said, said.contains("\"idPet\":true") && said.contains("\"idName\":true") && said.contains("\"idPhone\":false"));
        waitFor(() -> user.getPetsById(pet.getPid()).getTracker().getTrackerExtras().isAudioUpdateFinish(), 30); // stored after the step moved on
        // the timeout service, run as the system runs it: the upload's watch is queued, and the tracker's report ends it
        java.util.List<Intent> watches = new java.util.ArrayList<>();
        for (Intent started; (started = shadowOf(App.Companion.getInstance()).getNextStartedService()) != null; ) {
            if (com.rallavex.pawfit.service.TimeOutService.class.getName().equals(started.getComponent().getClassName())
                    && started.getExtras() != null) watches.add(started); // the upload's, then the report's
        }
        ServiceController<com.rallavex.pawfit.service.TimeOutService> timeOut =
                Robolectric.buildService(com.rallavex.pawfit.service.TimeOutService.class, watches.get(0)).create().startCommand(0, 1);
        assertEquals("the upload is watched", 1, App.Companion.getInstance().getWorkerTasks().size());
        timeOut.withIntent(watches.get(watches.size() - 1)).startCommand(0, 2).destroy();
        assertTrue("the tracker's report ends the watch", App.Companion.getInstance().getWorkerTasks().isEmpty());

        // the last step, the temperature alert, offers the last pet's limits (5 and 30 °C): Finish saves them on
        // the tracker, which ends the setup, and the screens under it close one by one (bind screen, settings,
        // profile) down to the main screen's profile tab
        Finger.picture(steps, "setup-temperature");
        pause(600);
        Finger.tap(steps.findViewById(R.id.fl_next));
        closed(setup, 60);
        waitFor(() -> standInHolds("temperature").contains("\"up\":30") && standInHolds("temperature").contains("\"low\":5"), 30);
        ActivityController<?> profile = screens.stream().filter(c -> c.get() instanceof com.rallavex.pawfit.mvp.ui.activity.PetProfileActivity
                && !c.get().isDestroyed()).reduce((a, b) -> b).orElseThrow();
        for (ActivityController<?>[] down : new ActivityController<?>[][] {{setup, bindScreen}, {bindScreen, hub}, {hub, profile}}) {
            android.app.Activity done = down[0].get();
            shadowOf(down[1].get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            closed(down[1], 30);
        }
        screens.clear();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Finger.picture(main, "setup-end");
        row(main.getSupportFragmentManager().findFragmentByTag("MainTab4").requireView().findViewById(R.id.rv_pets), "Bella", false);
    }

    /** From the pet's settings: Safe zone, then add; the new zone's screen, once its map shows. */
    private ActivityController<com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity> newSafeZone() {
        ActivityController<com.rallavex.pawfit.mvp.ui.activity.SafetyZoneListActivity> list = opens(openSettings(R.id.ppiv_safe_zone),
                R.id.ppiv_safe_zone, com.rallavex.pawfit.mvp.ui.activity.SafetyZoneListActivity.class);
        Finger.tap(list.get().findViewById(R.id.iv_add_zones));
        org.robolectric.shadows.ShadowActivity.IntentForResult proposed =
                PetsTest.nextForResult(list.get(), com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity.class);
        list.pause();
        ActivityController<com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity> zoneScreen =
                show(com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity.class, proposed.intent);
        waitFor(() -> zoneScreen.get().findViewById(R.id.v_safe_zone_touch).getVisibility() == android.view.View.VISIBLE, 30);
        return zoneScreen;
    }

    /** The zone screen's Wi-Fi tapped: the Wi-Fi screen it asks for, with the zone's screen paused behind it. */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult wifisOf(
            ActivityController<com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity> zoneScreen) {
        Finger.tap(zoneScreen.get().findViewById(R.id.ll_wifis));
        org.robolectric.shadows.ShadowActivity.IntentForResult asked =
                PetsTest.nextForResult(zoneScreen.get(), com.rallavex.pawfit.mvp.ui.activity.SafetyZoneWifiSelectedActivity.class);
        zoneScreen.pause();
        return asked;
    }

    /**
     * A new safe zone's Wi-Fi, from the pet's settings: the tracker lists what it sees and Guest is
     * chosen; saved while the phone, located just now, also sees Guest, so the network is placed at the
     * phone, not at the tracker's last position; the stand-in keeps the zone with it there.
     */
    @Test
    public void safeZoneWifiThePhoneSeesIsPlacedAtThePhone() {
        connectMqtt();
        // the phone, a few metres from the tracker's last position (51.5007,-0.1246), as its location service reports it
        com.rallavex.pawfit.mvp.holder.AppLocationHolder.INSTANCE.updateLocation(
                new com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation(51.5009, -0.1243, 5f, System.currentTimeMillis()));
        ActivityController<com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity> zoneScreen = newSafeZone();
        com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity zone = zoneScreen.get();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = wifisOf(zoneScreen);
        ActivityController<com.rallavex.pawfit.mvp.ui.activity.SafetyZoneWifiSelectedActivity> wifiScreen =
                show(com.rallavex.pawfit.mvp.ui.activity.SafetyZoneWifiSelectedActivity.class, asked.intent);
        com.rallavex.pawfit.mvp.ui.activity.SafetyZoneWifiSelectedActivity wifis = wifiScreen.get();
        com.rallavex.pawfit.mvp.ui.fragment.P3ProfileWifiSettingsFragment networks =
                (com.rallavex.pawfit.mvp.ui.fragment.P3ProfileWifiSettingsFragment) wifis.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        waitFor(() -> {
            if (shownInDialog(R.id.btn_negative) != null) Finger.tap(shownInDialog(R.id.btn_negative)); // Bluetooth stays off
            return networks.getAvailableWifis() != null && networks.getAvailableWifis().size() == 3;
        }, 60);
        row(wifis.findViewById(R.id.rv_wifi_list), "Guest", true);
        waitFor(() -> networks.getSelectedWifis().size() == 1, 10);
        // the phone's Wi-Fi scan sees Guest
        android.net.wifi.ScanResult guest = new android.net.wifi.ScanResult();
        guest.SSID = "Guest";
        guest.BSSID = "02:00:00:00:01:03";
        guest.capabilities = "[ESS]";
        guest.frequency = 2437;
        guest.level = -50;
        App.Companion.getInstance().getPhoneWifiList().onScanResults(Collections.singletonList(guest));
        Finger.tap(wifis.findViewById(R.id.include_save));
        closed(wifiScreen, 30);
        shadowOf(zone).receiveResult(asked.intent, shadowOf(wifis).getResultCode(), shadowOf(wifis).getResultIntent());
        zoneScreen.resume();
        ((android.widget.TextView) zone.findViewById(R.id.et_content_zone)).setText("Gate");
        Finger.tap(zone.findViewById(R.id.include_save));
        closed(zoneScreen, 30);
        String kept = standIn("listsafezone");
        assertTrue(kept, kept.contains("\"name\":\"Gate\"") && kept.contains("\"wifis[0].ssid\":\"Guest\"")
                && kept.contains("\"wifis[0].latitude\":51.5009") && kept.contains("\"wifis[0].longitude\":-0.1243"));
    }

    /**
     * A new safe zone's Wi-Fi screen, opened with the phone's Bluetooth on and no tracker near it (the BLE
     * stand-in is not started): the screen looks for the tracker over Bluetooth LE, finds none, gives up and
     * lists the networks; then no Bluetooth LE scan is left running.
     */
    @Test
    public void safeZoneWifiLookupThatFindsNoTrackerLeavesNoScanRunning() {
        connectMqtt();
        App app = App.Companion.getInstance();
        com.rallavex.pawfit.mvp.holder.AppLocationHolder.INSTANCE.updateLocation(
                new com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation(51.5009, -0.1243, 5f, System.currentTimeMillis()));
        shadowOf(app).grantPermissions(com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder.getBlePermissions()); // the user allows nearby devices
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true); // and switches Bluetooth on, as from the phone's quick settings
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = wifisOf(newSafeZone());
        com.rallavex.pawfit.mvp.ui.activity.SafetyZoneWifiSelectedActivity wifis =
                show(com.rallavex.pawfit.mvp.ui.activity.SafetyZoneWifiSelectedActivity.class, asked.intent).get();
        org.robolectric.shadows.ShadowBluetoothLeScanner scans = shadowOf(adapter.getBluetoothLeScanner());
        waitFor(() -> !scans.getScanCallbacks().isEmpty(), 30); // the screen scans for its tracker
        com.rallavex.pawfit.mvp.ui.fragment.P3ProfileWifiSettingsFragment networks =
                (com.rallavex.pawfit.mvp.ui.fragment.P3ProfileWifiSettingsFragment) wifis.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // the networks are listed only once the scan (14 s) has given up
        waitFor(() -> networks.getAvailableWifis() != null && networks.getAvailableWifis().size() == 3, 120);
        assertTrue("scans left running: " + scans.getScanCallbacks().size(), scans.getScanCallbacks().isEmpty());
    }

    /**
     * Taps the network on the Wi-Fi screen, gives its password if the screen asks one (first a slip, for
     * the first one) and picks its place; then the screen has the given count of networks chosen.
     */
    private void addNetwork(android.app.Activity screen, java.util.function.IntSupplier selected,
                            String ssid, String password, int count) {
        row(screen.findViewById(R.id.rv_wifi_list), ssid, true);
        if (password != null) enterPassword(password, count);
        place(screen, selected, count);
    }

    /** Places the network just tapped on the Wi-Fi screen where the location screen shows it; then the screen has the given count chosen. */
    static void place(android.app.Activity screen, java.util.function.IntSupplier selected, int count) {
        AtomicReference<org.robolectric.shadows.ShadowActivity.IntentForResult> started = new AtomicReference<>();
        waitFor(() -> { // the location screen (any other screen started before it is passed over)
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null && next.intent.getComponent().getClassName()
                    .equals(com.rallavex.pawfit.mvp.ui.activity.WifiChooseLocationActivity.class.getName())) started.set(next);
            return started.get() != null;
        }, 90);
        Intent request = started.get().intent;
        ActivityController<com.rallavex.pawfit.mvp.ui.activity.WifiChooseLocationActivity> placing =
                show(com.rallavex.pawfit.mvp.ui.activity.WifiChooseLocationActivity.class, request);
        com.rallavex.pawfit.mvp.ui.activity.WifiChooseLocationActivity place = placing.get();
        waitFor(() -> place.findViewById(R.id.fragment_google_map) != null
                && place.findViewById(R.id.fragment_google_map).getForeground() == null, 30); // the map placed at the pet
        Finger.tap(place.findViewById(R.id.tv_comfirm));
        closed(placing, 10);
        shadowOf(screen).receiveResult(request, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        waitFor(() -> selected.getAsInt() == count, 10);
    }

    /** Gives the network's password in the dialog the Wi-Fi screen shows, after a slip for the first network. */
    private void enterPassword(String password, int count) {
        waitFor(() -> inDialog(R.id.et_input_pwd) != null, 10);
        android.widget.EditText field = ((com.rallavex.pawfit.mvp.ui.view.PasswordInputView) inDialog(R.id.et_input_pwd)).getEditText();
        if (count == 1) { // a password too short: Save stays off and nothing is sent
            field.setText("short");
            tapInDialog(R.id.tv_save);
            assertFalse(inDialog(R.id.tv_save).isEnabled());
            pause(600);
            assertFalse(standInHolds("homewifi").contains("short"));
        }
        field.setText(password);
        tapInDialog(R.id.tv_save);
    }

    /** Finds the row of the list that shows the text (dragging the list to it), and taps it if asked. */
    static void row(androidx.recyclerview.widget.RecyclerView list, String text, boolean tap) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = Finger.row(list, i);
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            row.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                if (tap) Finger.tap(row);
                return;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /**
     * On a TR2, through the server: from the pet's settings, Voice; a recording made with the
     * record screen's own button while the tracker's alarm sounds is refused with its message; once
     * the alarm stops, recorded, named and sent: the tracker confirms it, the voice screen lists it,
     * the stand-in keeps it, and played from the map tab's Voice dialog it plays on the tracker.
     */
    @Test
    public void voiceRecordedOnTheRecordScreenIsSentAndPlayed() {
        wear(TR2);
        connectMqtt();
        BasePetSettingActivity settings = openSettings(R.id.ppiv_pawfit_voice);
        ActivityController<com.rallavex.pawfit.mvp.ui.activity.PawfitVoiceActivity> voices =
                opens(settings, R.id.ppiv_pawfit_voice, com.rallavex.pawfit.mvp.ui.activity.PawfitVoiceActivity.class);
        com.rallavex.pawfit.mvp.ui.activity.PawfitVoiceActivity list = voices.get();
        waitFor(() -> list.findViewById(R.id.iv_add).getVisibility() == android.view.View.VISIBLE, 30);
        Finger.tap(list.findViewById(R.id.iv_add));
        ActivityController<com.rallavex.pawfit.mvp.ui.activity.AudioRecordActivity> recorder =
                next(list, com.rallavex.pawfit.mvp.ui.activity.AudioRecordActivity.class);
        Intent recording = recorder.getIntent();
        com.rallavex.pawfit.mvp.ui.activity.AudioRecordActivity record = recorder.get();
        TrackerLocationContract.Presenter map = mapPresenter();
        LiveTrackSwitch alarm = new LiveTrackSwitch(false, false, true, 600);
        map.openLiveCheckSwitch(pet, alarm, null, null);
        waitFor(() -> wasShown("swtichSucess", pet, 1, true), 30);
        org.robolectric.shadows.ShadowToast.reset();
        Finger.tap(record.findViewById(R.id.iv_record_center)); // a slip: recording while the alarm sounds
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null, 30);
        assertEquals(record.getString(R.string.msg_speaker_is_working),
                ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString());
        map.closeLiveCheckSwitch(pet, alarm, null, null);
        waitFor(() -> !PetRecordExtKt.isAnyLiveActive(pet), 30);
        pause(600);
        Finger.tap(record.findViewById(R.id.iv_record_center)); // record
        android.widget.TextView time = record.findViewById(R.id.tv_time_in_progress);
        String zero = time.getText().toString();
        waitFor(() -> !time.getText().toString().equals(zero), 10);
        pause(600);
        Finger.tap(record.findViewById(R.id.iv_record_center)); // stop
        pause(600);
        Finger.tap(record.findViewById(R.id.iv_record_right)); // keep it: the name dialog
        waitFor(() -> inDialog(R.id.et_nickname) != null, 10);
        ((android.widget.EditText) inDialog(R.id.et_nickname)).setText("Walkies");
        tapInDialog(R.id.btn_positive);
        closed(recorder, 60);
        assertTrue(standIn("listpawfitaudio").contains("\"name\":\"Walkies\""));
        shadowOf(list).receiveResult(recording, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        voices.pause().resume(); // back on the voice screen
        String one = String.format(list.getString(R.string.title_voice_size), 1, 5);
        waitFor(() -> one.equals(((android.widget.TextView) list.findViewById(R.id.tv_voice_size)).getText().toString()), 30);
        AudioData walkies = pet.getTracker().getAudios().get(0);
        assertEquals("Walkies", walkies.getName());
        // played as the user plays it: the map tab's Voice button, then the recording's button in the dialog it opens
        playOnTheMap(main, "Walkies");
        waitFor(() -> AppUser.getCurrentUser().getPetsById(pet.getPid()).getVoiceLiveCheckTimer() > 0, 30);
        assertTrue(standInHolds("play").contains(String.valueOf(walkies.getAudioId())));
    }

    /**
     * On a TR3 that is online, with the tracker next to the phone: from the pet's settings, Voice;
     * two recordings made on the record screen go to the tracker's slots over Bluetooth LE and the server
     * keeps both apart; played one after the other from the map tab's Voice dialog, each goes through the
     * server (the tracker is online) and the stand-in's tracker plays that clip; the map's buttons show
     * again after a play.
     */
    @Test
    public void tr3VoicesArePlayedThroughTheServerWhileTheTrackerIsOnline() {
        connectMqtt();
        App app = App.Companion.getInstance();
        shadowOf(app).grantPermissions(com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder.getBlePermissions()); // the user allows nearby devices
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO); // and the microphone
        nearby = com.rallavex.stub.ble.BleTrackerStandIn.start(app).tracker(TRACKER);
        BasePetSettingActivity settings = openSettings(R.id.ppiv_pawfit_voice);
        ActivityController<com.rallavex.pawfit.mvp.ui.activity.P3PawfitVoiceActivity> voices = opens(settings,
                R.id.ppiv_pawfit_voice, com.rallavex.pawfit.mvp.ui.activity.P3PawfitVoiceActivity.class);
        AudioData home = recordOnTheP3Screen(voices, "Come home", 1, true);
        AudioData good = recordOnTheP3Screen(voices, "Good dog", 2, false);
        assertNotNull("the tracker keeps each clip in its slot", nearby.clip(home.getAudioCode()));
        assertNotNull(nearby.clip(good.getAudioCode()));
        String kept = standIn("listpawfitaudio");
        assertTrue(kept, kept.contains("\"name\":\"Come home\"") && kept.contains("\"name\":\"Good dog\""));
        assertTrue("online: the map plays through the server", pet.getTrackerExtras().isOnline());
        android.view.View tab = main.getSupportFragmentManager().findFragmentByTag("MainTab0").requireView();
        playOnTheMap(main, "Come home");
        waitFor(() -> standInHolds("play").matches(".*\"id\":" + home.getAudioId() + "[,}].*")
                && AppUser.getCurrentUser().getPetsById(pet.getPid()).getVoiceLiveCheckTimer() > 0, 30); // the tracker played it (MSG 119)
        for (int id : new int[]{R.id.fs_light, R.id.fs_live_tracker, R.id.fs_speaker, R.id.fs_voice}) {
            assertTrue("the map's buttons show after a play", tab.findViewById(id).isShown());
        }
        long first = AppUser.getCurrentUser().getPetsById(pet.getPid()).getVoiceLiveCheckTimer();
        tapClip("Good dog"); // the other recording, in the same dialog
        waitFor(() -> standInHolds("play").matches(".*\"id\":" + good.getAudioId() + "[,}].*")
                && AppUser.getCurrentUser().getPetsById(pet.getPid()).getVoiceLiveCheckTimer() > first, 30);
        assertNull("through the server, not over Bluetooth", nearby.playing());
    }

    /**
     * On a TR3, from the pet's settings: Voice, add; the record screen's button asks for the microphone,
     * the system's prompt is refused, and the dialog that follows speaks of no location permission.
     */
    @Test
    public void microphoneDeniedOnTheRecordScreenShowsADialogThatNamesNoLocation() {
        BasePetSettingActivity settings = openSettings(R.id.ppiv_pawfit_voice);
        com.rallavex.pawfit.mvp.ui.activity.P3PawfitVoiceActivity list = opens(settings, R.id.ppiv_pawfit_voice,
                com.rallavex.pawfit.mvp.ui.activity.P3PawfitVoiceActivity.class).get();
        waitFor(() -> list.findViewById(R.id.iv_add).getVisibility() == android.view.View.VISIBLE, 30);
        pause(600);
        Finger.tap(list.findViewById(R.id.iv_add));
        com.rallavex.pawfit.mvp.ui.activity.P3AudioRecordActivity record =
                next(list, com.rallavex.pawfit.mvp.ui.activity.P3AudioRecordActivity.class).get();
        Finger.tap(record.findViewById(R.id.iv_record_center)); // record: the microphone is not allowed yet
        waitFor(() -> shadowOf(record).getLastRequestedPermission() != null, 10);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(record).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.RECORD_AUDIO));
        int[] refused = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(refused, android.content.pm.PackageManager.PERMISSION_DENIED);
        record.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused); // the system's prompt: refused
        waitFor(() -> shownDialog(record, "AudioPermissionDialog"), 10);
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) record.getSupportFragmentManager()
                .findFragmentByTag("AudioPermissionDialog")).requireDialog();
        android.widget.TextView title = dialog.findViewById(R.id.tv_title);
        String content = ((android.widget.TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        String said = (title.isShown() ? title.getText() + " / " : "") + content;
        assertFalse(said, said.toLowerCase(java.util.Locale.ROOT).contains("location"));
        assertTrue(said, content.contains("not allowed"));
    }

    /**
     * On the TR3's voice screen: add, record with the record screen's own button, stopped by hand or at the screen's
     * 4 s limit, name it; back on the list, which counts it.
     */
    private AudioData recordOnTheP3Screen(ActivityController<com.rallavex.pawfit.mvp.ui.activity.P3PawfitVoiceActivity> voices,
                                          String name, int count, boolean stopByHand) {
        com.rallavex.pawfit.mvp.ui.activity.P3PawfitVoiceActivity list = voices.get();
        waitFor(() -> list.findViewById(R.id.iv_add).getVisibility() == android.view.View.VISIBLE, 30);
        pause(600);
        Finger.tap(list.findViewById(R.id.iv_add));
        ActivityController<com.rallavex.pawfit.mvp.ui.activity.P3AudioRecordActivity> recorder =
                next(list, com.rallavex.pawfit.mvp.ui.activity.P3AudioRecordActivity.class);
        Intent recording = recorder.getIntent();
        com.rallavex.pawfit.mvp.ui.activity.P3AudioRecordActivity record = recorder.get();
        Finger.tap(record.findViewById(R.id.iv_record_center)); // record
        android.widget.TextView time = record.findViewById(R.id.tv_time_in_progress);
        String zero = time.getText().toString();
        waitFor(() -> !time.getText().toString().equals(zero), 10);
        pause(600);
        if (stopByHand) Finger.tap(record.findViewById(R.id.iv_record_center)); // stop
        waitFor(() -> record.findViewById(R.id.tv_time_in_complete).isShown(), 30);
        pause(600);
        Finger.tap(record.findViewById(R.id.iv_record_right)); // keep it: the name dialog
        waitFor(() -> inDialog(R.id.et_nickname) != null, 30);
        ((android.widget.EditText) inDialog(R.id.et_nickname)).setText(name);
        tapInDialog(R.id.btn_positive);
        closed(recorder, 90);
        shadowOf(list).receiveResult(recording, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        voices.pause().resume(); // back on the voice screen
        String counted = String.format(list.getString(R.string.title_voice_size), count, 5);
        waitFor(() -> counted.equals(((android.widget.TextView) list.findViewById(R.id.tv_voice_size)).getText().toString()), 30);
        return pet.getTracker().getAudios().stream().filter(a -> name.equals(a.getName())).findFirst().orElseThrow();
    }

    /** On the main screen's map tab, with the pet selected: Voice, then the named recording's button in the voice dialog. */
    static void playOnTheMap(android.app.Activity main, String name) {
        backToMain();
        Finger.tap(main.findViewById(R.id.atv_map));
        android.view.View tab = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("MainTab0").requireView();
        com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoFunctionSwitch voice = tab.findViewById(R.id.fs_voice);
        waitFor(() -> {
            if (shownInDialog(R.id.btn_signal) != null) Finger.tap(shownInDialog(R.id.btn_signal)); // the map's tip (a fix long ago): OK
            return voice.isShown() && voice.getButtonEnableState() && shownInDialog(R.id.btn_signal) == null;
        }, 30);
        Finger.tap(voice);
        android.view.View guide = tab.findViewById(R.id.guide_main);
        int[] polls = {0};
        waitFor(() -> {
            if (inDialog(R.id.afb) != null) return true;
            if (++polls[0] % 4 == 0) { // the map's guides (the voice one the first tap may queue) go on with a tap
                guide.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
                guide.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
            }
            return false;
        }, 30);
        tapClip(name);
    }

    /** Taps the named recording's button in the open voice dialog, once it takes a tap (enabled and ready). */
    static void tapClip(String name) {
        com.rallavex.pawfit.mvp.ui.view.functionbutton.AudioSwitch clip = java.util.Arrays.stream(
                ((com.rallavex.pawfit.mvp.ui.view.functionbutton.AudioFunctionButton) inDialog(R.id.afb)).getSwitches())
                .filter(s -> s.getAudio() != null && name.equals(s.getAudio().getName())).findFirst().orElseThrow();
        waitFor(() -> clip.isEnabled() && clip.getStatus() == com.rallavex.pawfit.mvp.ui.view.functionbutton.AudioSwitch.STATUS_READY, 30);
        Finger.tap(clip.findViewById(R.id.iv_icon));
    }

    /**
     * From the pet's settings: power saving switched on and off again, disconnection rescue
     * switched on, the remote shutdown option enabled on its screen, which then offers the shutdown; the
     * tracker confirms each over MQTT, the screen shows no error for a mode the tracker took, and the
     * stand-in keeps the power mode.
     */
    @Test
    public void powerSavingShutdownAndRescueFromThePetsSettings() {
        connectMqtt();
        BasePetSettingActivity settings = openSettings(R.id.ppiv_shutdown_option);
        com.rallavex.pawfit.mvp.ui.view.ProfileSwitchItemView saving = settings.findViewById(R.id.ppiv_save_mode);
        String error = settings.getString(R.string.error_send_request);
        org.robolectric.shadows.ShadowToast.reset();
        Finger.tap(saving.findViewById(R.id.fl_switch));
        waitFor(() -> pet.getTracker().isSavingMode() && saving.getChecked(), 30);
        assertTrue(standIn("getpowermode").contains("\"enable\":true"));
        assertFalse("on: " + error, toastShown(error));
        pause(600);
        Finger.tap(saving.findViewById(R.id.fl_switch));
        waitFor(() -> !pet.getTracker().isSavingMode() && !saving.getChecked(), 30);
        assertTrue(standIn("getpowermode").contains("\"enable\":false"));
        assertFalse("off: " + error, toastShown(error));
        com.rallavex.pawfit.mvp.ui.view.ProfileSwitchItemView rescue = settings.findViewById(R.id.ppiv_disconnection_rescue);
        Finger.tap(rescue.findViewById(R.id.fl_switch));
        waitFor(() -> pet.getTracker().isNetworkOutageAlert() && settings.getDisconnectionRescueSynced(), 30);
        assertTrue(rescue.getChecked());
        com.rallavex.pawfit.mvp.ui.activity.P3ShutdownOptionActivity shutdown = tapOpens(settings, R.id.ppiv_shutdown_option,
                com.rallavex.pawfit.mvp.ui.activity.P3ShutdownOptionActivity.class);
        com.rallavex.pawfit.mvp.ui.view.SwitchProfileItemView option = shutdown.findViewById(R.id.spiv_shutdown_option);
        Finger.tap(option.findViewById(R.id.sb_switch));
        tapInDialog(R.id.btn_negative); // a slip: the warning's Cancel; the option stays off and nothing is sent
        waitFor(() -> !option.isChecked(), 10);
        assertFalse(pet.getTracker().isRemoteShutdown());
        Finger.tap(option.findViewById(R.id.sb_switch));
        tapInDialog(R.id.btn_positive); // enable the option
        waitFor(() -> pet.getTracker().isRemoteShutdown(), 30);
        // the shutdown itself is offered; tapping it would leave the stand-in's tracker off for the other tests
        waitFor(() -> shutdown.findViewById(R.id.btn_shutdown).getVisibility() == android.view.View.VISIBLE, 10);
        assertEquals(shutdown.getString(R.string.Connected),
                ((android.widget.TextView) shutdown.findViewById(R.id.tv_content_tracker_status)).getText().toString());
    }

    /**
     * From the pet's settings: the temperature alert screen, both limits picked; a slip (back
     * before saving) is caught by the screen's own question and nothing reaches the stand-in; saved,
     * the pet and the stand-in keep both once the tracker acknowledges them.
     */
    @Test
    public void temperatureAlertIsSetFromThePetsSettings() {
        connectMqtt();
        BasePetSettingActivity settings = openSettings(R.id.ppiv_temperature_alert);
        com.rallavex.pawfit.mvp.ui.activity.TemperatureSettingActivity temperature = tapOpens(settings,
                R.id.ppiv_temperature_alert, com.rallavex.pawfit.mvp.ui.activity.TemperatureSettingActivity.class);
        com.rallavex.pawfit.mvp.ui.view.PetProfileItemView upper = temperature.findViewById(R.id.ppiv_upper_value);
        com.rallavex.pawfit.mvp.ui.view.PetProfileItemView lower = temperature.findViewById(R.id.ppiv_lower_value);
        String before = upper.getContent();
        Finger.tap(upper);
        pickInDialog(3); // 40 °C
        Finger.tap(lower);
        pickInDialog(2); // 10 °C
        temperature.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        tapInDialog(R.id.btn_negative); // "leave without saving?" No: the screen stays with its limits
        assertFalse(temperature.isFinishing());
        assertFalse(standInHolds("temperature").contains("\"up\":40"));
        Finger.tap(temperature.findViewById(R.id.include_save));
        waitFor(() -> pet.getUpperTemp() == 40 && pet.getLowerTemp() == 10, 30); // kept once the tracker acknowledged (MSG 106)
        assertTrue(upper.getContent() + " after " + before, !upper.getContent().equals(before));
        assertTrue(standInHolds("temperature").contains("\"up\":40"));
        assertTrue(standInHolds("temperature").contains("\"low\":10"));
    }

    /** Picks the item at the index in the bottom-sheet list shown on top, by a tap on it. */
    private static void pickInDialog(int index) {
        waitFor(() -> shownInDialog(R.id.rv_items) != null, 10);
        Finger.tap(Finger.row((androidx.recyclerview.widget.RecyclerView) inDialog(R.id.rv_items), index));
    }

    /** Whether a toast with the text has shown. */
    private static boolean toastShown(String text) {
        return shadowOf(App.Companion.getInstance()).getShownToasts().stream()
                .anyMatch(t -> t.getView() instanceof android.widget.TextView v && text.contentEquals(v.getText()));
    }

    /** What the stand-in keeps in one of its tables for the user's tracker (its text; "" when nothing). */
    private String standInHolds(String table) {
        try {
            java.lang.reflect.Field tables = AppTestRunner.backend.getClass().getDeclaredField("tables");
            tables.setAccessible(true);
            java.util.Map<?, ?> rows = (java.util.Map<?, ?>) ((java.util.Map<?, ?>) tables.get(AppTestRunner.backend)).get(table);
            Object kept = rows == null ? null : rows.get(String.valueOf(pet.getTid()));
            return kept == null ? "" : kept.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the given real time pass (a row takes a second tap only half a second after the first). */
    static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end, 5);
    }

    /** The reset screen's Back, pressed before the pet's last settings have loaded, leaves it on its first step once they load. */
    @Test
    public void resetScreensBackBeforeItsSettingsLoadKeepsItsFirstStep() {
        wear(TR2); // its first step is the TR2's home Wi-Fi
        ActivityController<ResetTrackerDataActivity> controller = Robolectric.buildActivity(ResetTrackerDataActivity.class,
                ResetTrackerDataActivity.createIntent(App.Companion.getInstance(), pet.getPid())).create().start().resume();
        ResetTrackerDataActivity screen = controller.get();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> screen.getString(R.string.title_pet_settings_wifi).equals(((android.widget.TextView) screen.findViewById(R.id.tv_title)).getText().toString()), 10);
        assertFalse(screen.isFinishing());
    }

    /**
     * From the pet's settings: a tracker of the type that carries its own data plan (marked so
     * by test code: the stand-in's trackers all need a subscription) shows its data usage; on the
     * reset screen a slip (No to the warning) leaves the stand-in's count; Yes resets it, and the screen
     * shows the amount it cleared.
     */
    @Test
    public void dataUsageIsShownAndReset() {
        trackerType("NOT_SUBSCRIBABLE");
        try {
            await(TestAccount.get(PetDataRepository.class).getPet(user, pet.getPid()));
            pet = user.getPetsById(pet.getPid());
            BasePetSettingActivity settings = openSettings(R.id.ppiv_data_usage);
            com.rallavex.pawfit.mvp.ui.view.PetProfileItemView row = settings.findViewById(R.id.ppiv_data_usage);
            waitFor(() -> !row.getContent().isEmpty(), 30);
            assertFalse(standIn("getuseddata").contains("\"data\":0"));
            // the hub's lower rows are reached: Walk settings opens its screen, whose Save reads its word; back to the hub
            ActivityController<com.rallavex.pawfit.mvp.ui.activity.WalkSettingsActivity> walk = opens(settings, R.id.ppiv_walk_settings,
                    com.rallavex.pawfit.mvp.ui.activity.WalkSettingsActivity.class);
            assertEquals(settings.getString(R.string.save),
                    ((android.widget.TextView) walk.get().findViewById(R.id.include_save)).getText().toString());
            Finger.tap(backArrow(walk.get()));
            closed(walk, 10);
            pause(600);
            com.rallavex.pawfit.mvp.ui.activity.ResetDataActivity reset = tapOpens(settings, R.id.ppiv_data_usage,
                    com.rallavex.pawfit.mvp.ui.activity.ResetDataActivity.class);
            Finger.tap(reset.findViewById(R.id.peiv_reset_data_usage));
            tapInDialog(R.id.btn_negative); // a slip: No to the warning; nothing is reset
            assertFalse(standIn("getuseddata").contains("\"data\":0"));
            pause(600);
            Finger.tap(reset.findViewById(R.id.peiv_reset_data_usage));
            tapInDialog(R.id.btn_positive);
            android.widget.TextView shown = reset.findViewById(R.id.tv_data_usage);
            String plain = reset.getString(R.string.title_pet_settings_reset_data_usage_content);
            waitFor(() -> !shown.getText().toString().equals(plain), 30); // the cleared amount and its date
            assertTrue(standIn("getuseddata").contains("\"data\":0"));
        } finally {
            trackerType("SUBSCRIBABLE");
        }
    }

    /** Test-only: the stand-in's tracker given another type (the stand-in's config gives every tracker SUBSCRIBABLE). */
    private static void trackerType(String type) {
        try {
            java.lang.reflect.Field tables = AppTestRunner.backend.getClass().getDeclaredField("tables");
            tables.setAccessible(true);
            for (Object tracker : ((java.util.Map<?, ?>) ((java.util.Map<?, ?>) tables.get(AppTestRunner.backend)).get("trackers")).values()) {
                if (tracker.toString().contains("\"identity\":\"" + TRACKER + "\"")) {
                    tracker.getClass().getMethod("addProperty", String.class, String.class).invoke(tracker, "type", type);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * On a TR2, from the pet's settings: the firmware row shows the newer version's mark, its screen
     * offers the update; tapped while the pet's live tracking runs, the screen refuses it with its message and
     * the tracker keeps its version; live tracking off, Update is tapped and the screen ends in its success
     * dialog (its title, text and OK read; OK closes it) over the latest version, which the tracker runs.
     */
    @Test
    public void firmwareUpgradeFromThePetsSettings() throws InterruptedException {
        wear(TR2);
        connectMqtt();
        BasePetSettingActivity settings = openSettings(R.id.ppiv_device_update);
        com.rallavex.pawfit.mvp.ui.activity.DeviceUpdateActivity update = tapOpens(settings, R.id.ppiv_device_update,
                com.rallavex.pawfit.mvp.ui.activity.DeviceUpdateActivity.class);
        waitFor(() -> update.findViewById(R.id.btn_update) != null && update.findViewById(R.id.btn_update).isShown(), 30);
        String before = pet.getTracker().getVersion();
        TrackerLocationContract.Presenter map = mapPresenter();
        map.openLiveCheckSwitch(pet, LiveTrackSwitch.fromIndex(0), null, null);
        waitFor(() -> wasShown("swtichSucess", pet, 0, true), 30);
        org.robolectric.shadows.ShadowToast.reset();
        Finger.tap(update.findViewById(R.id.btn_update));
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null, 30);
        assertEquals(update.getString(R.string.pet_is_working),
                ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString());
        Thread.sleep(1500); // time enough for an upgrade the tracker had been sent
        assertEquals(before, pet.getTracker().getVersion());
        assertFalse(standIn("getfirmwareversion").contains("\"version\":\"1.0.1\""));
        map.closeLiveCheckSwitch(pet, LiveTrackSwitch.fromIndex(0), null, null);
        waitFor(() -> !PetRecordExtKt.isAnyLiveActive(pet), 30);
        Finger.tap(update.findViewById(R.id.btn_update));
        waitFor(() -> shownDialog(update, "DeviceUpgradeSuccessDialog") || shownDialog(update, "DeviceUpgradeFailDialog"), 60);
        waitFor(() -> "1.0.1".equals(pet.getTracker().getVersion()), 60);
        assertTrue(standIn("getfirmwareversion").contains("\"version\":\"1.0.1\""));
        assertTrue(shownDialog(update, "DeviceUpgradeSuccessDialog"));
        assertFalse(shownDialog(update, "DeviceUpgradeFailDialog"));
        assertEquals(update.getString(R.string.device_update), ((android.widget.TextView) inDialog(R.id.tv_title)).getText().toString());
        assertEquals(update.getString(R.string.label_device_upgrade_success), ((android.widget.TextView) inDialog(R.id.tv_content)).getText().toString());
        assertEquals(update.getString(R.string.OK), ((android.widget.TextView) inDialog(R.id.btn_positive)).getText().toString());
        tapInDialog(R.id.btn_positive);
        waitFor(() -> !shownDialog(update, "DeviceUpgradeSuccessDialog"), 10);
        android.widget.TextView shown = update.findViewById(R.id.tv_current_latest_version);
        assertTrue(shown.isShown() && shown.getText().toString().contains("1.0.1"));
    }

    /** Whether the screen shows the dialog of the given tag. */
    private static boolean shownDialog(androidx.fragment.app.FragmentActivity screen, String tag) {
        androidx.fragment.app.Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog instanceof androidx.fragment.app.DialogFragment d && d.getDialog() != null && d.getDialog().isShowing();
    }

    /** A command for a tracker that is not the signed-in user's: the stand-in's code reaches the screen as its message. */
    @Test
    public void commandForAnotherUsersTrackerShowsTheServersReason() {
        TestAccount.signIn(); // someone else now uses the app; the pet and its tracker stay the first user's
        TemperatureSettingContract.Presenter temperature = presenter(TemperatureSettingContract.Presenter.class,
                TemperatureSettingContract.IView.class);
        temperature.setTemperature(pet, 40, 5);
        waitFor(() -> wasShown("showFail"), 30);
        assertTrue(shown.toString(), wasShown("showFail", "RequestFail",
                App.Companion.getInstance().getString(R.string.error_no_tracker)));
    }

    /** A tracker message that arrives twice (MQTT and push carry the same SEQ) is handled once. */
    @Test
    public void repeatedTrackerMessageIsHandledOnce() {
        List<Integer> acks = new CopyOnWriteArrayList<>();
        TemperatureBroadcast ack = new TemperatureBroadcast();
        ack.setListener(r -> { acks.add(r.getUpperLimit()); return kotlin.Unit.INSTANCE; });
        listen(ack, TemperatureBroadcast.Companion.createIntentFilter());
        java.util.Map<String, String> message = new java.util.HashMap<>();
        message.put("TRACKER", String.valueOf(pet.getTid()));
        message.put("MSG", "106");
        message.put("SEQ", "106" + System.currentTimeMillis());
        message.put("upperLimit", "40");
        message.put("success", "true");
        App.Companion.getInstance().getFirebaseMessageProxy().handleData(message, false, null, false);
        App.Companion.getInstance().getFirebaseMessageProxy().handleData(message, false, null, false);
        waitFor(() -> !acks.isEmpty(), 10);
        long end = System.currentTimeMillis() + 1500; // time enough for a second delivery
        waitFor(() -> System.currentTimeMillis() > end, 5);
        assertEquals(1, acks.size());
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
