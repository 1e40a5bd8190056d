package com.rallavex.pawfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallavex.pawfit.mvp.model.jsonbean.SafeZoneRequest;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.source.guide.walk.WalkGuideDataRepository;
import com.rallavex.pawfit.mvp.model.source.user.AppUser;
import com.rallavex.pawfit.mvp.ui.activity.ActivateTrackerActivity;
import com.rallavex.pawfit.mvp.ui.activity.ActivitiesDetailsActivity;
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity;
import com.rallavex.pawfit.mvp.ui.activity.BaseNeoPetRegisterActivity;
import com.rallavex.pawfit.mvp.ui.activity.MainActivity;
import com.rallavex.pawfit.mvp.ui.activity.NQrCodeScanActivity;
import com.rallavex.pawfit.mvp.ui.activity.NeoPetRegisterActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetEditTextActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetProfileActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetTrackerBindingKtActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetWeightEditWithListActivity;
import com.rallavex.pawfit.mvp.ui.activity.SelectPetBreedActivity;
import com.rallavex.pawfit.mvp.ui.activity.ShareLocationFriendListActivity;
import com.rallavex.pawfit.mvp.ui.activity.VetContactActivity;
import com.rallavex.pawfit.mvp.ui.dialog.ActivitiesCalendarBottomDialog;
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment;
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog;
import com.rallavex.pawfit.mvp.ui.view.BottomInputWeightDialog;
import com.rallavex.pawfit.mvp.ui.view.BottomWeightReminderDialog;
import com.rallavex.pawfit.mvp.ui.view.MonthActivitiesView;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;
import com.rallavex.pawfit.mvp.ui.view.ProfileEditLayout;
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneAddViewModel;
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneDeleteViewModel;
import com.rallavex.pawfit.mvp.viewmodel.NeoSafetyZoneUpdateViewModel;
import com.rallavex.pawfit.service.MqttService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Jobs 13-16 and 19: a pet's registration, tracker, profile, health and safe zones, for a signed-in user. */
@RunWith(AppTestRunner.class)
public class PetsTest {
    /** A TR2 tracker of the stand-in's config with an 8-character id, as the bind screen takes. */
    private static final String TRACKER = "86000004";
    private UserRecord user;

    @Before
    public void signIn() {
        user = TestAccount.signIn();
    }

    /** Job 13: the register wizard's info page adds the pet, which the app then holds as the backend answers it. */
    @Test
    public void registerWizardAddsThePet() {
        NeoPetRegisterActivity activity = Robolectric.buildActivity(NeoPetRegisterActivity.class,
                BaseNeoPetRegisterActivity.createIntent(app(), null, null)).setup().get();
        Fragment info = activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        View page = info.requireView();
        item(page, R.id.peiv_pet_name).getEditText().setText("Rex");
        pick(info, R.id.peiv_pet_type, "pet_type", 0);
        pick(info, R.id.peiv_pet_sex, "pet_sex", 1);
        item(page, R.id.peiv_pet_breed).performItemClick();
        ShadowActivity.IntentForResult breed = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(breed.intent, Activity.RESULT_OK,
                SelectPetBreedActivity.createIntent(activity, "Beagle", false, 0));
        item(page, R.id.peiv_pet_age).performItemClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthday.updateDate(2020, 2, 5);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        item(page, R.id.peiv_pet_goal).getEditText().setText("6000");
        item(page, R.id.peiv_pet_weight).getEditText().setText("12");

        activity.findViewById(R.id.fl_next).performClick();
        TestAccount.waitFor(() -> activity.getCurrentPage() == 1, 30);

        assertEquals(1, user.getPets().size());
        PetRecord pet = AppUser.getCurrentUser().getPets().get(0);
        assertEquals("Rex", pet.getName());
        assertEquals("Beagle", pet.getBreed());
        assertEquals(20200305, pet.getBirthday());
        assertEquals(6000, pet.getGoal());
        assertTrue(!pet.isMale());
    }

    /** Job 15: the profile shows the pet; its name row opens the editor, whose save renames the pet in the backend and on the profile. */
    @Test
    public void profileRenamesThePet() {
        PetRecord pet = TestAccount.addPet("Rex");
        PetProfileActivity profile = Robolectric.buildActivity(PetProfileActivity.class,
                PetProfileActivity.createIntent(app(), pet.getPid(), null)).setup().get();
        assertEquals("Rex", text(profile, R.id.tv_pet_name));
        profile.findViewById(R.id.ppiv_name).performClick();
        PetEditTextActivity editor = Robolectric.buildActivity(PetEditTextActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ((ProfileEditLayout) editor.findViewById(R.id.et_pet_name)).getEditText().setText("Max");
        editor.findViewById(R.id.include_save).performClick();
        TestAccount.waitFor(editor::isFinishing, 30);

        assertEquals("Max", text(profile, R.id.tv_pet_name));
        assertEquals("Max", app().getPetDataRepository().getPet(user, pet.getPid()).blockingFirst().getName());
    }

    /** Job 15: the profile's delete, confirmed, deletes the pet at the backend and in the app, and closes the profile. */
    @Test
    public void profileDeletesThePet() {
        PetRecord pet = TestAccount.addPet("Rex");
        PetProfileActivity profile = Robolectric.buildActivity(PetProfileActivity.class,
                PetProfileActivity.createIntent(app(), pet.getPid(), null)).setup().get();
        profile.findViewById(R.id.btn_delete_pet).performClick();
        profile.getSupportFragmentManager().executePendingTransactions();
        AppInfoDialogFragment warning = (AppInfoDialogFragment) profile.getSupportFragmentManager()
                .findFragmentByTag(AppInfoDialogFragment.TAG);
        warning.requireDialog().findViewById(R.id.btn_positive).performClick();
        TestAccount.waitFor(profile::isFinishing, 30);

        assertTrue(user.getPets().isEmpty());
        assertEquals("{\"success\":true,\"data\":[]}", backend("listpet", ""));
    }

    /** Job 16: a weight added on the pet's weight page is kept as a body record and as the pet's weight, and shown. */
    @Test
    public void weightPageAddsAWeightRecord() {
        PetRecord pet = TestAccount.addPet("Rex");
        PetWeightEditWithListActivity page = Robolectric.buildActivity(PetWeightEditWithListActivity.class,
                PetWeightEditWithListActivity.Companion.buildIntent(app(), pet.getPid())).setup().get();
        Fragment weights = page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        TestAccount.waitFor(() -> pet.getBodyInfoHolder().isLoaded(), 30);
        page.findViewById(R.id.iv_add_weight).performClick();
        weights.getChildFragmentManager().executePendingTransactions();
        BottomInputWeightDialog dialog = (BottomInputWeightDialog) weights.getChildFragmentManager()
                .findFragmentByTag(BottomInputWeightDialog.TAG);
        ((TextView) dialog.requireDialog().findViewById(R.id.et_input_weight)).setText("15");
        dialog.requireDialog().findViewById(R.id.tv_save).performClick();
        TestAccount.waitFor(() -> !dialog.isAdded(), 30);

        assertTrue(text(page, R.id.tv_weight_item_1).startsWith("15 "));
        assertTrue(backend("body/list", "petid=" + pet.getPid()).contains("\"weight\":15.0"));
        assertEquals(15.0, app().getPetDataRepository().getPet(user, pet.getPid()).blockingFirst().getWeight(), 0.01);
    }

    /** Job 16: the weight page's reminder switch sets a monthly weight reminder for the pet, and a second tap removes it. */
    @Test
    public void weightReminderIsSetAndRemoved() {
        PetRecord pet = TestAccount.addPet("Rex");
        PetWeightEditWithListActivity page = Robolectric.buildActivity(PetWeightEditWithListActivity.class,
                PetWeightEditWithListActivity.Companion.buildIntent(app(), pet.getPid())).setup().get();
        Fragment weights = page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        CompoundButton reminder = page.findViewById(R.id.sb_switch);
        TestAccount.waitFor(() -> page.findViewById(R.id.fl_switch).getVisibility() == View.VISIBLE, 30);
        page.findViewById(R.id.fl_switch).performClick();
        weights.getChildFragmentManager().executePendingTransactions();
        BottomWeightReminderDialog dialog = (BottomWeightReminderDialog) weights.getChildFragmentManager()
                .findFragmentByTag(BottomWeightReminderDialog.TAG);
        dialog.requireDialog().findViewById(R.id.cl_every_month).performClick();
        dialog.requireDialog().findViewById(R.id.tv_save).performClick();
        TestAccount.waitFor(reminder::isChecked, 30);
        String kept = backend("reminder/list", "");
        assertTrue(kept, kept.contains("\"reminderInterval\":\"MONTHLY\"") && kept.contains("\"petId\":" + pet.getPid()));

        page.findViewById(R.id.fl_switch).performClick();
        TestAccount.waitFor(() -> !reminder.isChecked(), 30);
        assertEquals("{\"success\":true,\"data\":[]}", backend("reminder/list", ""));
    }

    /** Job 16: a vet contact saved on the pet's vet contact screen is kept in the backend and shown. */
    @Test
    public void vetContactScreenSavesTheContact() {
        PetRecord pet = TestAccount.addPet("Rex");
        VetContactActivity screen = Robolectric.buildActivity(VetContactActivity.class,
                VetContactActivity.newIntent(app(), pet.getPid())).setup().get();
        TestAccount.waitFor(() -> screen.findViewById(R.id.include_save).getVisibility() == View.VISIBLE, 30);
        ((TextView) screen.findViewById(R.id.et_vet_contact)).setText("Dr Vet");
        ((PetEditorItemView) screen.findViewById(R.id.peiv_user_phone_number)).getEditText().setText("5551234");
        screen.findViewById(R.id.include_save).performClick();
        TestAccount.waitFor(() -> "Dr Vet".equals(text(screen, R.id.tv_vet_contact)), 30);

        String kept = backend("vetcontact/list", "petid=" + pet.getPid());
        assertTrue(kept, kept.contains("\"name\":\"Dr Vet\"") && kept.contains("5551234"));

        // a later sign-in loads the contact from the backend, and the screen shows it instead of an empty form
        TestAccount.signIn(user.getAccount(), TestAccount.PASSWORD);
        VetContactActivity again = Robolectric.buildActivity(VetContactActivity.class,
                VetContactActivity.newIntent(app(), pet.getPid())).setup().get();
        TestAccount.waitFor(() -> again.findViewById(R.id.include_save).getVisibility() == View.VISIBLE, 30);
        assertEquals("Dr Vet", text(again, R.id.tv_vet_contact));
    }

    /**
     * Job 14: a tracker id typed on the pet's bind screen is bound (its type checked, the tracker
     * answering over MQTT) and the pet then holds it; the screen's unbind frees it again.
     */
    @Test
    public void bindScreenBindsAndUnbindsATracker() {
        PetRecord pet = TestAccount.addPet("Rex");
        paid(TRACKER);
        ServiceController<MqttService> mqtt = connectMqtt();
        PetTrackerBindingKtActivity screen = Robolectric.buildActivity(PetTrackerBindingKtActivity.class,
                PetTrackerBindingKtActivity.createIntent(app(), pet.getPid(), null)).setup().get();
        ((TextView) screen.findViewById(R.id.et_track_id)).setText(TRACKER);
        screen.findViewById(R.id.btn_bind).performClick();
        TestAccount.waitFor(() -> user.getPetsById(pet.getPid()).getTracker() != null
                && screen.getString(R.string.unbind).equals(text(screen, R.id.btn_bind)), 60);
        assertEquals(TRACKER, user.getPetsById(pet.getPid()).getIdentity());
        assertTrue(backend("getpet", "pet=" + pet.getPid()).contains("\"identity\":\"" + TRACKER + "\""));

        screen.findViewById(R.id.btn_bind).performClick();
        Fragment bind = screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        bind.getChildFragmentManager().executePendingTransactions();
        AppInfoDialogFragment warning = (AppInfoDialogFragment) bind.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppInfoDialogFragment).reduce((first, last) -> last).orElseThrow();
        warning.requireDialog().findViewById(R.id.btn_positive).performClick();
        TestAccount.waitFor(() -> screen.getString(R.string.bind).equals(text(screen, R.id.btn_bind)), 30);
        mqtt.destroy();
        assertTrue(user.getPetsById(pet.getPid()).getTracker() == null);
        assertTrue(!backend("getpet", "pet=" + pet.getPid()).contains(TRACKER));
    }

    /** Job 14: an id the backend does not know is refused with its code, and the bind screen shows that code's message. */
    @Test
    public void bindScreenShowsTheBackendsErrorForAnUnknownTracker() {
        PetRecord pet = TestAccount.addPet("Rex");
        PetTrackerBindingKtActivity screen = Robolectric.buildActivity(PetTrackerBindingKtActivity.class,
                PetTrackerBindingKtActivity.createIntent(app(), pet.getPid(), null)).setup().get();
        ((TextView) screen.findViewById(R.id.et_track_id)).setText("99999999");
        screen.findViewById(R.id.btn_bind).performClick();
        TestAccount.waitFor(() -> ShadowToast.getLatestToast() != null, 30);

        assertEquals(screen.getString(R.string.error_no_tracker), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(user.getPetsById(pet.getPid()).getTracker() == null);
    }

    /**
     * Job 19: a safe zone is made, renamed and deleted through the safe zone screen's view models
     * (the screen itself needs a loaded map); the backend's list follows each step.
     */
    @Test
    public void safeZoneIsAddedRenamedAndDeleted() {
        SafeZoneRequest request = new SafeZoneRequest();
        request.setName("Home");
        request.setLatitude(51.5);
        request.setLongitude(-0.12);
        request.setRadius(200);
        request.setEnable(true);
        NeoSafetyZoneAddViewModel add = TestAccount.get(NeoSafetyZoneAddViewModel.class);
        add.addSafetyZone(request, Collections.emptyList(), false);
        TestAccount.waitFor(() -> add.getSafeZoneResult().getValue() != null || add.getErrorLiveData().getValue() != null, 30);
        SafeZoneRecord zone = add.getSafeZoneResult().getValue();
        assertNotNull(zone);
        assertTrue(backend("listsafezone", "").contains("\"name\":\"Home\""));

        NeoSafetyZoneUpdateViewModel update = TestAccount.get(NeoSafetyZoneUpdateViewModel.class);
        HashMap<String, Object> rename = new HashMap<>();
        rename.put("name", "Park");
        update.updateSafetyZone(zone, rename, Collections.emptyList(), false);
        TestAccount.waitFor(() -> update.getSuccessLiveData().getValue() != null || update.getErrorLiveData().getValue() != null, 30);
        assertNotNull(update.getSuccessLiveData().getValue());
        assertEquals("Park", user.getSafeZoneById(zone.getSid()).getName());
        assertTrue(backend("listsafezone", "").contains("\"name\":\"Park\""));

        NeoSafetyZoneDeleteViewModel delete = TestAccount.get(NeoSafetyZoneDeleteViewModel.class);
        delete.deleteSafetyZone(zone);
        TestAccount.waitFor(() -> delete.getDeletedSidLiveData().getValue() != null
                || delete.getDeleteErrorLiveData().getValue() != null, 30);
        assertEquals(zone.getSid(), (long) delete.getDeletedSidLiveData().getValue());
        assertEquals("{\"success\":true,\"data\":[]}", backend("listsafezone", ""));
    }

    /**
     * Job 14: the profile tab's scan button reads a tracker code the backend knows; the user picks
     * the pet without a tracker for it (ActivateTrackerActivity), whose bind screen then holds the code.
     */
    @Test
    public void scannedTrackerCodeIsActivatedOnAChosenPet() {
        PetRecord pet = TestAccount.addPet("Rex");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // a user who has seen the profile tab's tips (their guide layouts lack the tip's views)
        WalkGuideDataRepository guides = app().getWalkGuideDataRepository();
        guides.setScanCodeTip(true);
        guides.setPawfitIdTip(true);
        guides.setSharePetTip(true);
        MainActivity main = mainScreen();
        main.findViewById(R.id.atv_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("MainTab4").requireView().findViewById(R.id.iv_scan_code).performClick();
        ShadowActivity.IntentForResult scan = nextForResult(main, NQrCodeScanActivity.class);
        NQrCodeScanActivity scanner = Robolectric.buildActivity(NQrCodeScanActivity.class, scan.intent).setup().get();
        scanner.onResultCallback(TRACKER); // as the camera's decoder reports a read code
        TestAccount.waitFor(scanner::isFinishing, 30);
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        ShadowActivity.IntentForResult pick = nextForResult(main, ActivateTrackerActivity.class);
        ActivateTrackerActivity activate = Robolectric.buildActivity(ActivateTrackerActivity.class, pick.intent).setup().get();
        RecyclerView pets = activate.findViewById(R.id.rv_pets);
        View row = pets.getChildAt(1); // after the header
        assertEquals("Rex", ((TextView) row.findViewById(R.id.tv_pet_name)).getText().toString());
        row.findViewById(R.id.cl_item).performClick();
        assertTrue(activate.isFinishing());
        shadowOf(main).receiveResult(pick.intent, shadowOf(activate).getResultCode(), shadowOf(activate).getResultIntent());

        Intent bind = shadowOf(main).getNextStartedActivity();
        assertEquals(PetTrackerBindingKtActivity.class.getName(), bind.getComponent().getClassName());
        PetTrackerBindingKtActivity screen = Robolectric.buildActivity(PetTrackerBindingKtActivity.class, bind).setup().get();
        assertEquals(TRACKER, text(screen, R.id.et_track_id));
        assertEquals(pet.getPid(), screen.getIntent().getLongExtra("PetId", -1));
    }

    /** Job 17: the activities tab's calendar opens the month view, and a day tapped there opens that day's details. */
    @Test
    public void activitiesCalendarOpensADaysDetails() {
        PetRecord added = TestAccount.addPet("Rex");
        // the tab shows pets with a tracker: one of the stand-in's, bound as the bind screens do, then loaded again
        app().getPetDataRepository().updatePetRemark(user, added, "860000000000007").blockingFirst();
        user = TestAccount.signIn(user.getAccount(), TestAccount.PASSWORD);
        try {
            openDetailsFromTheCalendar(user.getPetsById(added.getPid()));
        } finally {
            app().getPetDataRepository().deletePet(user, added.getPid()).blockingSubscribe(r -> { }, e -> { }); // frees the tracker
        }
    }

    private static void openDetailsFromTheCalendar(PetRecord pet) {
        MainActivity main = mainScreen();
        main.findViewById(R.id.atv_activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("MainTab1");
        TestAccount.waitFor(() -> pet.getActivityStatisticsHolder().getStatistics() != null, 30);
        tab.requireView().findViewById(R.id.iv_calendar).performClick();
        tab.getChildFragmentManager().executePendingTransactions();
        ActivitiesCalendarBottomDialog calendar = (ActivitiesCalendarBottomDialog) tab.getChildFragmentManager()
                .findFragmentByTag(ActivitiesCalendarBottomDialog.TAG);
        ViewPager months = calendar.requireDialog().findViewById(R.id.vp_month_count);
        TestAccount.waitFor(() -> months.getChildCount() > 0, 10);
        MonthActivitiesView month = (MonthActivitiesView) months.getChildAt(0);
        long today = pet.getActivityStatisticsHolder().getStatistics().getToday().getStartMillis();
        month.getOnDayItemClickListener().invoke(pet.getPid(), today); // as a tap on today's cell reports it

        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitiesDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(today, details.getLongExtra(ActivitiesDetailsActivity.EXTRA_TIME, -1));
        ActivitiesDetailsActivity screen = Robolectric.buildActivity(ActivitiesDetailsActivity.class, details).setup().get();
        TestAccount.waitFor(() -> true, 2);
        assertTrue(!screen.isFinishing());
    }

    /** Job 29: the map's share button, for a user with a pet and the location permission, opens the friend list to share with. */
    @Test
    public void mapShareButtonOpensTheFriendList() {
        TestAccount.addPet("Rex");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = mainScreen();
        main.getSupportFragmentManager().findFragmentByTag("MainTab0").requireView().findViewById(R.id.iv_share_location).performClick();
        ShadowActivity.IntentForResult list = nextForResult(main, ShareLocationFriendListActivity.class);
        ShareLocationFriendListActivity screen = Robolectric.buildActivity(ShareLocationFriendListActivity.class, list.intent).setup().get();
        assertTrue(!screen.isFinishing());
    }

    /** The main screen, opened visible as after login, once its start has settled. */
    private static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, BaseMainActivity.newIntentWithCallback(app(), null)).setup().get();
        TestAccount.waitFor(() -> true, 1);
        return main;
    }

    /** The next activity the given one started for a result, skipping others, once it is of the type. */
    private static ShadowActivity.IntentForResult nextForResult(Activity activity, Class<?> type) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        TestAccount.waitFor(() -> {
            next[0] = shadowOf(activity).getNextStartedActivityForResult();
            return next[0] != null && next[0].intent.getComponent() != null
                    && type.getName().equals(next[0].intent.getComponent().getClassName());
        }, 30);
        return next[0];
    }

    /** Starts the MQTT service as a resumed screen does and waits until it is connected to the stand-in's broker. */
    private static ServiceController<MqttService> connectMqtt() {
        MqttService.Companion.startIfNeeded();
        Intent started = shadowOf(app()).getNextStartedService();
        while (!MqttService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app()).getNextStartedService();
        }
        ServiceController<MqttService> mqtt = Robolectric.buildService(MqttService.class, started).create().startCommand(0, 1);
        TestAccount.waitFor(() -> mqtt.get().isConnected(), 20);
        return mqtt;
    }

    /** Test-only: the stand-in's tracker marked as having a paid subscription (the stand-in itself never pays). */
    private static void paid(String identity) {
        try {
            Field tables = AppTestRunner.backend.getClass().getDeclaredField("tables");
            tables.setAccessible(true);
            for (Object tracker : ((Map<?, ?>) ((Map<?, ?>) tables.get(AppTestRunner.backend)).get("trackers")).values()) {
                if (tracker.toString().contains("\"identity\":\"" + identity + "\"")) {
                    tracker.getClass().getMethod("addProperty", String.class, String.class).invoke(tracker, "_subscription", "ACTIVE");
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** GETs one of the stand-in's endpoints as the signed-in user; answers the reply's text. */
    private String backend(String endpoint, String query) {
        try {
            URL url = new URL(AppTestRunner.backend.baseUrl() + "api/v1/" + endpoint + "/1/1/" + user.getUid() + "/"
                    + user.getSid() + "?" + query);
            try (InputStream in = url.openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static App app() {
        return App.Companion.getInstance();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PetEditorItemView item(View page, int id) {
        return page.findViewById(id);
    }

    /** Opens a form row's picker and picks the item at the index, as a tap on it does. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void pick(Fragment form, int row, String tag, int index) {
        item(form.requireView(), row).performItemClick();
        form.getChildFragmentManager().executePendingTransactions();
        BottomSheetItemDialog dialog = (BottomSheetItemDialog) form.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(dialog);
        RecyclerView items = dialog.requireDialog().findViewById(R.id.rv_items);
        BaseQuickAdapter adapter = (BaseQuickAdapter) items.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, items, index);
    }
}
