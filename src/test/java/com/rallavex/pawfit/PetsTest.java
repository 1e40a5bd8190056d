package com.rallavex.pawfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallavex.pawfit.mvp.holder.AppLocationHolder;
import com.rallavex.pawfit.mvp.model.jsonbean.BindRecordStore;
import com.rallavex.pawfit.mvp.model.jsonbean.Day;
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.source.user.AppUser;
import com.rallavex.pawfit.mvp.ui.activity.ActivateTrackerActivity;
import com.rallavex.pawfit.mvp.ui.activity.ActivitiesDetailsActivity;
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity;
import com.rallavex.pawfit.mvp.ui.activity.BasePetSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.MainActivity;
import com.rallavex.pawfit.mvp.ui.activity.NQrCodeScanActivity;
import com.rallavex.pawfit.mvp.ui.activity.NeoPetRegisterActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetEditTextActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetProfileActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetShareQrcodeActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetTrackerBindingKtActivity;
import com.rallavex.pawfit.mvp.ui.activity.ProfileBindSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.PetWeightEditWithListActivity;
import com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity;
import com.rallavex.pawfit.mvp.ui.activity.SafetyZoneListActivity;
import com.rallavex.pawfit.mvp.ui.activity.SelectPetBreedActivity;
import com.rallavex.pawfit.mvp.ui.activity.ShareActivity;
import com.rallavex.pawfit.mvp.ui.activity.ShareLocationFriendListActivity;
import com.rallavex.pawfit.mvp.ui.activity.VetContactActivity;
import com.rallavex.pawfit.mvp.ui.activity.WeightRecordDetailActivity;
import com.rallavex.pawfit.mvp.ui.activity.WeightRecordListActivity;
import com.rallavex.pawfit.mvp.model.jsonbean.PetBodyInfo;
import com.rallavex.pawfit.mvp.ui.dialog.ActivitiesCalendarBottomDialog;
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment;
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog;
import com.rallavex.pawfit.mvp.ui.dialog.ChoosePetShareDialog;
import com.rallavex.pawfit.mvp.ui.view.BottomInputTargetWeightDialog;
import com.rallavex.pawfit.mvp.ui.view.BottomInputWeightDialog;
import com.rallavex.pawfit.mvp.ui.view.BottomWeightReminderDialog;
import com.rallavex.pawfit.mvp.ui.view.HeaderImageView;
import com.rallavex.pawfit.mvp.ui.view.MonthActivitiesView;
import com.rallavex.pawfit.mvp.ui.view.NeoSafetyZoneCircleTouchView;
import com.rallavex.pawfit.mvp.ui.view.PetEditorItemView;
import com.rallavex.pawfit.mvp.ui.view.PetProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ProfileEditLayout;
import com.rallavex.pawfit.service.MqttService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** A pet's registration, tracker, profile, health and safe zones, for a signed-in user. */
@RunWith(AppTestRunner.class)
public class PetsTest {
    /** A TR2 tracker of the stand-in's config with an 8-character id, as the bind screen takes. */
    private static final String TRACKER = "86000004";
    private UserRecord user;

    @Before
    public void signIn() {
        user = TestAccount.signIn();
    }

    /**
     * A new user's main screen opens the register wizard, whose info page refuses an
     * out-of-range weight with its own warning and then adds the pet; a second pet comes from the
     * profile tab's add button. The app and the backend hold both, and the profile tab lists them.
     */
    @Test
    public void registerWizardAddsTwoPets() {
        MainActivity main = mainScreen();
        ActivityController<NeoPetRegisterActivity> wizard = registerScreen(main);
        NeoPetRegisterActivity first = wizard.get();
        fillInfo(first, "Rex", "999");
        look(first, "wizard-info");
        Finger.tap(first.findViewById(R.id.fl_next));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(first, R.id.tv_warning_text).length() > 0);
        assertEquals(0, first.getCurrentPage());
        assertTrue(user.getPets().isEmpty());
        later();
        item(first.getSupportFragmentManager().findFragmentById(R.id.fl_content).requireView(), R.id.peiv_pet_weight)
                .getEditText().setText("12");
        Finger.tap(first.findViewById(R.id.fl_next));
        TestAccount.waitFor(() -> first.getCurrentPage() == 1, 30);
        first.finish(); // the user leaves the wizard after the pet is added
        gone(wizard);

        Fragment tab = profileTab(main);
        Finger.tap(tab.requireView().findViewById(R.id.tv_add_pet));
        NeoPetRegisterActivity second = registerScreen(main).get();
        fillInfo(second, "Bella", "20");
        Finger.tap(second.findViewById(R.id.fl_next));
        TestAccount.waitFor(() -> second.getCurrentPage() == 1, 30);

        assertEquals(2, user.getPets().size());
        PetRecord rex = user.getPets().stream().filter(p -> "Rex".equals(p.getName())).findFirst().orElseThrow();
        assertEquals("Beagle", rex.getBreed());
        assertEquals(1, rex.getType());
        assertEquals(20200305, rex.getBirthday());
        assertEquals(6000, rex.getGoal());
        assertTrue(!rex.isMale());
        String kept = backend("listpet", "");
        assertTrue(kept, kept.contains("\"name\":\"Rex\"") && kept.contains("\"name\":\"Bella\""));
        petRow(tab, "Rex");
        petRow(tab, "Bella");
    }

    /**
     * The wizard's photo page takes a photo from the album; its next button uploads it and the pet
     * gets it as its image, in the backend and in the app, so the pet's profile shows the photo, not the letter.
     */
    @Test
    public void registerWizardKeepsThePhoto() {
        MainActivity main = mainScreen();
        ActivityController<NeoPetRegisterActivity> wizard = registerScreen(main);
        NeoPetRegisterActivity screen = wizard.get();
        fillInfo(screen, "Rex", "12");
        Finger.tap(screen.findViewById(R.id.fl_next));
        TestAccount.waitFor(() -> screen.getCurrentPage() == 1, 30);
        later();
        Finger.tap(screen.findViewById(R.id.btn_select_from_gallery));
        WalksTest.answerAlbum(screen, "rex.jpg");
        ShadowActivity.IntentForResult crop = nextForResult(screen, com.yalantis.ucrop.UCropActivity.class);
        Activity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop.intent).setup().get();
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        later();
        Finger.tap(screen.findViewById(R.id.fl_next));
        TestAccount.waitFor(() -> screen.getCurrentPage() == 2, 30);
        PetRecord rex = user.getPets().get(0);
        String image = "pet_" + rex.getPid() + ".jpg";
        String kept = backend("listpet", "");
        assertTrue(kept, kept.contains(image));
        screen.finish();
        gone(wizard);

        PetProfileActivity profile = openProfile(main, "Rex");
        HeaderImageView avatar = profile.findViewById(R.id.iv_my_header);
        TestAccount.waitFor(() -> avatar.getImageView().getDrawable() != null && "".equals(avatar.getText().toString()), 30);
        assertTrue(rex.getImage(), rex.getImage() != null && rex.getImage().contains(image)); // the pet in the app
    }

    /**
     * The profile tab lists two pets; the second one's profile opens from its row and shows
     * the photo chosen from the album (kept in the file store), not her letter, and its share button makes
     * the profile's card for the share screen. Its name
     * row opens the editor, which refuses a name with a sign in it with its own warning and saves a new one: the
     * pet is renamed in the backend and on the profile, the other pet is left as it was.
     */
    @Test
    public void profileRenamesThePet() {
        TestAccount.addPet("Rex");
        PetRecord pet = TestAccount.addPet("Bella");
        MainActivity main = mainScreen();
        ActivityController<PetProfileActivity> screen = profileScreen(main, "Bella");
        PetProfileActivity profile = screen.get();
        assertEquals("Bella", text(profile, R.id.tv_pet_name));
        Finger.tap(profile.findViewById(R.id.iv_header_card)); // her photo, then the album in the sheet it opens
        TestAccount.waitFor(() -> BottomSheetItemDialog.find(profile.getSupportFragmentManager()) != null, 10);
        Finger.tap(Finger.row(BottomSheetItemDialog.find(profile.getSupportFragmentManager()).requireDialog().findViewById(R.id.rv_items), 1));
        WalksTest.answerAlbum(profile, "bella.jpg");
        ShadowActivity.IntentForResult crop = nextForResult(profile, com.yalantis.ucrop.UCropActivity.class);
        Activity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop.intent).setup().get();
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        String key = com.rallavex.pawfit.constant.StoreConstant.INSTANCE.profileImagePathByName("pet_" + pet.getPid() + ".jpg");
        TestAccount.waitFor(() -> new java.io.File(new java.io.File(profile.getFilesDir(), "s3"), key).isFile(), 30); // in the file store
        HeaderImageView avatar = profile.findViewById(R.id.iv_my_header);
        TestAccount.waitFor(() -> avatar.getImageView().getDrawable() != null && "".equals(avatar.getText().toString()), 30);
        look(profile, "pet-profile-photo");
        assertEquals("", avatar.getText());
        later();
        Finger.tap(profile.findViewById(R.id.iv_pet_share));
        Intent share = AccountTest.next(profile, ShareActivity.class);
        screen.pause().stop(); // the share screen covers the profile
        ActivityController<ShareActivity> card = Robolectric.buildActivity(ShareActivity.class, share).setup();
        look(card.get(), "pet-profile-card");
        card.pause().stop().destroy(); // and back
        screen.restart().resume();
        later();
        Finger.tap(profile.findViewById(R.id.ppiv_name));
        PetEditTextActivity editor = Robolectric.buildActivity(PetEditTextActivity.class,
                AccountTest.next(profile, PetEditTextActivity.class)).setup().get();
        TextView name = ((ProfileEditLayout) editor.findViewById(R.id.et_pet_name)).getEditText();
        look(editor, "name-editor");
        name.setText("Max!");
        Finger.tap(editor.findViewById(R.id.include_save));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(editor, R.id.tv_warning_text).length() > 0);
        assertTrue(!editor.isFinishing());
        later();
        name.setText("Max");
        Finger.tap(editor.findViewById(R.id.include_save));
        TestAccount.waitFor(editor::isFinishing, 30);

        assertEquals("Max", text(profile, R.id.tv_pet_name));
        assertEquals("Max", app().getPetDataRepository().getPet(user, pet.getPid()).blockingFirst().getName());
        String kept = backend("listpet", "");
        assertTrue(kept, kept.contains("\"name\":\"Max\"") && kept.contains("\"name\":\"Rex\"") && !kept.contains("Bella"));
    }

    /** The profile's delete, confirmed, deletes the pet at the backend and in the app, and closes the profile. */
    @Test
    public void profileDeletesThePet() {
        TestAccount.addPet("Rex");
        PetProfileActivity profile = openProfile(mainScreen(), "Rex");
        Finger.tap(profile.findViewById(R.id.btn_delete_pet));
        profile.getSupportFragmentManager().executePendingTransactions();
        AppInfoDialogFragment warning = (AppInfoDialogFragment) profile.getSupportFragmentManager()
                .findFragmentByTag(AppInfoDialogFragment.TAG);
        Finger.tap(warning.requireDialog().findViewById(R.id.btn_positive));
        TestAccount.waitFor(profile::isFinishing, 30);

        assertTrue(user.getPets().isEmpty());
        assertEquals("{\"success\":true,\"data\":[]}", backend("listpet", ""));
    }

    /**
     * The pet profile's weight row opens the weight page; its add dialog refuses an
     * out-of-range weight with its own message, then two weights are added: the first is kept as
     * the day's body record and shown, the second replaces it (a record a day) and is the pet's weight.
     * The page's button to all records reads its word (the page shows it only past three weighed
     * days, which a test can't make in one day, so the list it opens is left out).
     * A target weight saved from its dialog is kept as a target-only record (weight 0, as the app
     * means it): the page shows the target and keeps the weight and its row. The newest record
     * deleted from its detail screen leaves the backend and the page's rows; with no weighing left
     * the pet's weight (the current weight) is 0.
     */
    @Test
    public void weightPageAddsTwoWeightRecords() {
        PetRecord pet = TestAccount.addPet("Rex");
        PetProfileActivity profile = openProfile(mainScreen(), "Rex");
        PetWeightEditWithListActivity page = weightPage(profile);
        Fragment weights = page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        TestAccount.waitFor(() -> pet.getBodyInfoHolder().isLoaded(), 30);
        addWeight(page, weights, "999", false);
        addWeight(page, weights, "15", true);
        assertTrue(text(page, R.id.tv_weight_item_1).startsWith("15 "));
        assertTrue(backend("body/list", "petid=" + pet.getPid()).contains("\"weight\":15.0"));
        addWeight(page, weights, "16", true);

        TestAccount.waitFor(() -> text(page, R.id.tv_weight_item_1).startsWith("16 "), 10);
        String kept = backend("body/list", "petid=" + pet.getPid());
        assertTrue(kept, kept.contains("\"weight\":16.0") && !kept.contains("\"weight\":15.0")); // one weighed record a day
        assertTrue(backend("getpet", "pet=" + pet.getPid()).contains("\"weight\":16.0"));
        assertTrue(text(page, R.id.tv_current_weight).startsWith("16 "));
        assertEquals(page.getString(R.string.view_more_data_records), text(page, R.id.tv_to_weight_list));

        later();
        Finger.tap(page.findViewById(R.id.iv_edit_target_wegiht));
        weights.getChildFragmentManager().executePendingTransactions();
        BottomInputTargetWeightDialog target = (BottomInputTargetWeightDialog) weights.getChildFragmentManager()
                .findFragmentByTag(BottomInputTargetWeightDialog.TAG);
        ((TextView) target.requireDialog().findViewById(R.id.et_input_weight)).setText("14");
        Finger.tap(target.requireDialog().findViewById(R.id.tv_save));
        TextView refused = target.requireDialog().findViewById(R.id.tv_error);
        TestAccount.waitFor(() -> !target.isAdded() || refused.getText().length() > 0, 30);
        assertEquals("", refused.getText().toString());
        assertTrue(text(page, R.id.tv_target_weight), text(page, R.id.tv_target_weight).startsWith("14 "));
        kept = backend("body/list", "petid=" + pet.getPid());
        assertTrue(kept, kept.contains("\"weight\":0.0,") && kept.contains("\"targetWeight\":14.0") && kept.contains("\"weight\":16.0"));
        assertTrue(text(page, R.id.tv_current_weight).startsWith("16 "));
        assertTrue(text(page, R.id.tv_weight_item_1).startsWith("16 "));

        later();
        look(page, "weight-page");
        Finger.tap(page.findViewById(R.id.cl_weight_item_1));
        ShadowActivity.IntentForResult open = nextForResult(page, WeightRecordDetailActivity.class);
        WeightRecordDetailActivity detail = Robolectric.buildActivity(WeightRecordDetailActivity.class, open.intent).setup().get();
        look(detail, "weight-detail");
        Finger.tap(detail.findViewById(R.id.tv_delete));
        detail.getSupportFragmentManager().executePendingTransactions();
        Finger.tap(((AppInfoDialogFragment) detail.getSupportFragmentManager().findFragmentByTag(AppInfoDialogFragment.TAG))
                .requireDialog().findViewById(R.id.btn_negative)); // Delete
        TestAccount.waitFor(detail::isFinishing, 30);
        shadowOf(page).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!backend("body/list", "petid=" + pet.getPid()).contains("\"weight\":16.0"));
        assertTrue(text(page, R.id.tv_weight_item_1), !text(page, R.id.tv_weight_item_1).startsWith("16 "));
        assertTrue(text(page, R.id.tv_current_weight), text(page, R.id.tv_current_weight).startsWith("0 "));
    }

    /**
     * A pet weighed on four days has more records than the page's three rows, so the page offers the full
     * list; a record opened from it is deleted there and leaves the list and the backend. A day passes as the
     * stand-in's record is dated a day back and the user signs in anew (the app loads a pet's records once a login).
     * The newest record, deleted from the page's first row, gives the pet the weight before it: the page's current
     * weight, the profile's weight row and the stand-in's pet read it.
     */
    @Test
    public void weightFullListOpensARecordToDelete() {
        String email = TestAccount.newEmail();
        TestAccount.create(email, TestAccount.PASSWORD);
        user = TestAccount.signIn(email, TestAccount.PASSWORD);
        long pid = TestAccount.addPet("Rex").getPid();
        PetProfileActivity profile = null;
        PetWeightEditWithListActivity page = null;
        for (int daysAgo = 3; daysAgo >= 0; daysAgo--) {
            if (page != null) user = TestAccount.signIn(email, TestAccount.PASSWORD);
            profile = openProfile(mainScreen(), "Rex");
            page = weightPage(profile);
            PetRecord pet = user.getPetsById(pid);
            TestAccount.waitFor(() -> pet.getBodyInfoHolder().isLoaded(), 30);
            addWeight(page, page.getSupportFragmentManager().findFragmentById(R.id.fl_content), String.valueOf(20 - daysAgo), true);
            long newest = pet.getBodyInfoHolder().getBodyInfos().stream().mapToLong(PetBodyInfo::getRecordId).max().getAsLong();
            backend("body/update", "recordid=" + newest + "&creationTime=" + (System.currentTimeMillis() - daysAgo * 86_400_000L));
        }
        look(page, "weight-page-four");
        Finger.tap(page.findViewById(R.id.tv_to_weight_list));
        ShadowActivity.IntentForResult open = nextForResult(page, WeightRecordListActivity.class);
        WeightRecordListActivity list = Robolectric.buildActivity(WeightRecordListActivity.class, open.intent).setup().get();
        look(list, "weight-list");
        RecyclerView rows = list.findViewById(R.id.rv_weight_list);
        assertTrue(lastWeightRow(rows).startsWith("17 ")); // the oldest weighing, under its year's header
        Finger.tap(Finger.row(rows, rows.getAdapter().getItemCount() - 1));
        deleteOnDetail(list);
        assertTrue(lastWeightRow(rows).startsWith("18 "));
        String kept = backend("body/list", "petid=" + pid);
        assertTrue(kept, !kept.contains("\"weight\":17.0") && kept.contains("\"weight\":18.0"));

        later();
        Finger.tap(org.robolectric.util.ReflectionHelpers.getField(list.findViewById(R.id.tb_title), "mNavButtonView")); // back
        assertTrue(list.isFinishing());
        shadowOf(page).receiveResult(open.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        later();
        Finger.tap(page.findViewById(R.id.cl_weight_item_1)); // the newest record, 20
        deleteOnDetail(page);
        assertTrue(text(page, R.id.tv_current_weight), text(page, R.id.tv_current_weight).startsWith("19 "));
        assertTrue(backend("getpet", "pet=" + pid).contains("\"weight\":19.0"));
        PetProfileItemView weightRow = profile.findViewById(R.id.ppiv_weight);
        TestAccount.waitFor(() -> weightRow.getContent().startsWith("19 "), 10);
        look(page, "weight-page-deleted");
    }

    /** On the detail screen a record's row opened, Delete and its confirmation; the screen's result goes back to the row's screen. */
    private static void deleteOnDetail(Activity opener) {
        ShadowActivity.IntentForResult open = nextForResult(opener, WeightRecordDetailActivity.class);
        WeightRecordDetailActivity detail = Robolectric.buildActivity(WeightRecordDetailActivity.class, open.intent).setup().get();
        Finger.tap(detail.findViewById(R.id.tv_delete));
        detail.getSupportFragmentManager().executePendingTransactions();
        Finger.tap(((AppInfoDialogFragment) detail.getSupportFragmentManager().findFragmentByTag(AppInfoDialogFragment.TAG))
                .requireDialog().findViewById(R.id.btn_negative)); // Delete
        TestAccount.waitFor(detail::isFinishing, 30);
        shadowOf(opener).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The weight the full list's last row reads. */
    private static String lastWeightRow(RecyclerView rows) {
        return ((TextView) Finger.row(rows, rows.getAdapter().getItemCount() - 1).findViewById(R.id.tv_weight_item)).getText().toString();
    }

    /** Types a weight in the weight page's add dialog and saves it; a refused one leaves the dialog open with its message. */
    private static void addWeight(Activity page, Fragment weights, String weight, boolean valid) {
        later();
        Finger.tap(page.findViewById(R.id.iv_add_weight));
        weights.getChildFragmentManager().executePendingTransactions();
        BottomInputWeightDialog dialog = (BottomInputWeightDialog) weights.getChildFragmentManager()
                .findFragmentByTag(BottomInputWeightDialog.TAG);
        ((TextView) dialog.requireDialog().findViewById(R.id.et_input_weight)).setText(weight);
        look(dialog.requireDialog().getWindow().getDecorView(), "weight-input");
        Finger.tap(dialog.requireDialog().findViewById(R.id.tv_save));
        if (valid) {
            TestAccount.waitFor(() -> !dialog.isAdded(), 30);
        } else {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((TextView) dialog.requireDialog().findViewById(R.id.tv_error)).getText().length() > 0);
            Finger.tap(dialog.requireDialog().findViewById(R.id.v_touch)); // a tap above the sheet closes it
            weights.getChildFragmentManager().executePendingTransactions();
            TestAccount.waitFor(() -> !dialog.isAdded(), 10);
        }
    }

    /** The weight page's reminder switch sets a monthly weight reminder for the pet, and a second tap removes it. */
    @Test
    public void weightReminderIsSetAndRemoved() {
        PetRecord pet = TestAccount.addPet("Rex");
        PetWeightEditWithListActivity page = weightPage(openProfile(mainScreen(), "Rex"));
        Fragment weights = page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        CompoundButton reminder = page.findViewById(R.id.sb_switch);
        TestAccount.waitFor(() -> page.findViewById(R.id.fl_switch).getVisibility() == View.VISIBLE, 30);
        Finger.tap(reminder); // the drawn switch: the tap goes to its area, which asks how often
        weights.getChildFragmentManager().executePendingTransactions();
        BottomWeightReminderDialog dialog = (BottomWeightReminderDialog) weights.getChildFragmentManager()
                .findFragmentByTag(BottomWeightReminderDialog.TAG);
        look(dialog.requireDialog().getWindow().getDecorView(), "weight-reminder");
        Finger.tap(dialog.requireDialog().findViewById(R.id.cl_every_month));
        Finger.tap(dialog.requireDialog().findViewById(R.id.tv_save));
        TestAccount.waitFor(reminder::isChecked, 30);
        String kept = backend("reminder/list", "");
        assertTrue(kept, kept.contains("\"reminderInterval\":\"MONTHLY\"") && kept.contains("\"petId\":" + pet.getPid()));

        later();
        Finger.tap(page.findViewById(R.id.fl_switch));
        TestAccount.waitFor(() -> !reminder.isChecked(), 30);
        assertEquals("{\"success\":true,\"data\":[]}", backend("reminder/list", ""));
    }

    /** A vet contact saved on the pet's vet contact screen is kept in the backend and shown. */
    @Test
    public void vetContactScreenSavesTheContact() {
        PetRecord pet = TestAccount.addPet("Rex");
        saveVetContact(pet, "Dr Vet", "5551234");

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
     * Letters typed in the name field of a pet's vet contact leave the other pets' contacts whose names match: the
     * dropdown's row reads the matching name, and picking it fills in that contact.
     */
    @Test
    public void vetContactNameSuggestsTheMatchingContactOfAnotherPet() {
        saveVetContact(TestAccount.addPet("Rex"), "Anna Vet", "5551111");
        saveVetContact(TestAccount.addPet("Max"), "Bob Vet", "5552222");
        PetRecord pet = TestAccount.addPet("Bo");
        TestAccount.signIn(user.getAccount(), TestAccount.PASSWORD); // the other pets' contacts are loaded at the next sign-in
        // the screen's window has the focus, as on the phone (the dropdown shows only then)
        VetContactActivity screen = Robolectric.buildActivity(VetContactActivity.class,
                VetContactActivity.newIntent(app(), pet.getPid())).setup().windowFocusChanged(true).get();
        TestAccount.waitFor(() -> screen.findViewById(R.id.include_save).getVisibility() == View.VISIBLE, 30);
        TextView name = screen.findViewById(R.id.et_vet_contact);
        Finger.tap(name);
        name.setText("Bo");
        android.widget.ListPopupWindow dropdown = org.robolectric.util.ReflectionHelpers.getField(name, "mPopup");
        TestAccount.waitFor(() -> dropdown.isShowing() && dropdown.getListView() != null && dropdown.getListView().getCount() == 1, 10);
        View row = Finger.row(dropdown.getListView(), 0);
        assertEquals("Bob Vet", ((TextView) row.findViewById(R.id.suggestion_text)).getText().toString());
        Finger.tap(row);
        TestAccount.waitFor(() -> !dropdown.isShowing(), 10); // the list takes the pick once the touch has ended
        assertEquals("Bob Vet", name.getText().toString());
        assertEquals("5552222", ((PetEditorItemView) screen.findViewById(R.id.peiv_user_phone_number)).getEditText().getText().toString());
    }

    /** Saves the pet's vet contact on its vet contact screen, as the user does. */
    private static void saveVetContact(PetRecord pet, String name, String phone) {
        VetContactActivity screen = Robolectric.buildActivity(VetContactActivity.class,
                VetContactActivity.newIntent(app(), pet.getPid())).setup().get();
        TestAccount.waitFor(() -> screen.findViewById(R.id.include_save).getVisibility() == View.VISIBLE, 30);
        ((TextView) screen.findViewById(R.id.et_vet_contact)).setText(name);
        ((PetEditorItemView) screen.findViewById(R.id.peiv_user_phone_number)).getEditText().setText(phone);
        Finger.tap(screen.findViewById(R.id.include_save));
        TestAccount.waitFor(() -> name.equals(text(screen, R.id.tv_vet_contact)), 30);
    }

    /**
     * Pet profile -> settings -> tracker row opens the bind screen; an id the backend does
     * not know is refused with the message of its code, then a tracker id of the stand-in is bound
     * (its type checked, the tracker answering over MQTT) and the pet holds it; the screen's unbind
     * frees it again.
     */
    @Test
    public void bindScreenBindsAndUnbindsATracker() {
        PetRecord pet = TestAccount.addPet("Rex");
        paid(TRACKER);
        ServiceController<MqttService> mqtt = connectMqtt();
        PetTrackerBindingKtActivity screen = bindScreen(settings(openProfile(mainScreen(), "Rex")));
        look(screen, "bind-screen");
        ((TextView) screen.findViewById(R.id.et_track_id)).setText("99999999");
        Finger.tap(screen.findViewById(R.id.btn_bind));
        TestAccount.waitFor(() -> ShadowToast.getLatestToast() != null, 30);
        assertEquals(screen.getString(R.string.error_no_tracker), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(user.getPetsById(pet.getPid()).getTracker() == null);

        later();
        ((TextView) screen.findViewById(R.id.et_track_id)).setText(TRACKER);
        Finger.tap(screen.findViewById(R.id.btn_bind));
        TestAccount.waitFor(() -> user.getPetsById(pet.getPid()).getTracker() != null
                && screen.getString(R.string.unbind).equals(text(screen, R.id.btn_bind)), 60);
        assertEquals(TRACKER, user.getPetsById(pet.getPid()).getIdentity());
        assertTrue(backend("getpet", "pet=" + pet.getPid()).contains("\"identity\":\"" + TRACKER + "\""));
        // the setup goes on behind the loading dialog (its last step loads the pet again) and ends in
        // the subscription-time tip, closed as a user does, or the settings screen; then the screen is free
        TestAccount.waitFor(() -> setUp(screen), 45);
        Fragment bind = screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        bind.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof AppInfoDialogFragment)
                .forEach(tip -> Finger.tap(((AppInfoDialogFragment) tip).requireDialog().findViewById(R.id.btn_signal)));

        later();
        Finger.tap(screen.findViewById(R.id.btn_bind));
        bind.getChildFragmentManager().executePendingTransactions();
        AppInfoDialogFragment warning = (AppInfoDialogFragment) bind.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppInfoDialogFragment).reduce((first, last) -> last).orElseThrow();
        look(warning.requireDialog().getWindow().getDecorView(), "unbind-dialog");
        Finger.tap(warning.requireDialog().findViewById(R.id.btn_positive));
        TestAccount.waitFor(() -> screen.getString(R.string.bind).equals(text(screen, R.id.btn_bind))
                && user.getPetsById(pet.getPid()).getTracker() == null, 30);
        mqtt.destroy();
        assertTrue(!backend("getpet", "pet=" + pet.getPid()).contains(TRACKER));
    }

    /**
     * A bind the app was closed in the middle of, hours ago, is taken up at the next start: the main
     * screen opens the pet's bind screen by itself, which waits only what is left of the bind's time
     * and, the tracker not bound, says it is offline and drops the kept bind.
     */
    @Test
    public void bindLeftHoursAgoEndsAtTheNextStart() {
        PetRecord pet = TestAccount.addPet("Rex");
        long hoursAgo = BindRecordStore.createNow(pet.getPid(), 4, TRACKER, false).getBindTime() - 3 * 3600_000L;
        app().getRecordDataRepository().setBindRecordStore(new BindRecordStore(pet.getPid(), 4, TRACKER, false, hoursAgo)); // as the app kept it
        MainActivity main = mainScreen();
        PetProfileActivity profile = Robolectric.buildActivity(PetProfileActivity.class, nextForResult(main, PetProfileActivity.class).intent).setup().get();
        Activity settings = Robolectric.buildActivity(PetSettingActivity.class, nextForResult(profile, PetSettingActivity.class).intent).setup().get();
        PetTrackerBindingKtActivity screen = Robolectric.buildActivity(PetTrackerBindingKtActivity.class,
                nextForResult(settings, PetTrackerBindingKtActivity.class).intent).setup().get();
        assertEquals(TRACKER, text(screen, R.id.et_track_id));
        TestAccount.waitFor(() -> screen.getString(R.string.tracker_offline).equals(text(screen, R.id.tv_warning_text)), 30);
        assertTrue(app().getRecordDataRepository().getBindRecordStore() == null);
    }

    /**
     * Pet profile -> settings -> safe zones opens the list; its add button opens the zone
     * editor on the map, which refuses a blank name with its message; two zones are then saved, and
     * the list and the backend hold both; one renamed from its row reads its new name in the list.
     * Each is then deleted from its editor (opened from its row): it leaves the list and the backend.
     */
    @Test
    public void safeZonesAreAddedFromThePetsSettings() {
        PetRecord added = TestAccount.addPet("Rex");
        app().getPetDataRepository().updatePetRemark(user, added, "860000000000007").blockingFirst();
        user = TestAccount.signIn(user.getAccount(), TestAccount.PASSWORD);
        try {
            ActivityController<SafetyZoneListActivity> list = safeZoneList();
            View add = list.get().findViewById(R.id.iv_add_zones);
            addZone(list, add, " ", false);
            addZone(list, add, "Home", true);
            addZone(list, add, "Park", true, true); // the user widens this one's circle by its handle

            String kept = backend("listsafezone", "");
            assertTrue(kept, kept.contains("\"name\":\"Home\"") && kept.contains("\"name\":\"Park\""));
            assertEquals(2, user.getSafeZoneRecords().size());
            double home = zoneRadius(kept, "Home"), park = zoneRadius(kept, "Park"); // Home kept the proposed circle
            assertTrue("Park, widened in the editor, is kept at " + park + " m, the proposed circle at " + home + " m", park > home + 1);
            View shown = list.get().getWindow().getDecorView();
            TestAccount.waitFor(() -> shows(shown, "Home") && shows(shown, "Park"), 10);

            RecyclerView rows = list.get().findViewById(R.id.rv_safe_zones);
            look(list.get(), "safe-zones");
            addZone(list, rowShowing(rows, "Home").findViewById(R.id.tv_zone_name), "Home base", true); // the row opens its zone in the editor
            assertTrue(backend("listsafezone", "").contains("\"name\":\"Home base\""));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list's next frames, as it comes back
            assertTrue(shows(shown, "Home base") && !shows(shown, "Home"));
            assertTrue(shows(shown, "Park"));

            for (String zone : new String[] {"Home base", "Park"}) { // each deleted from its editor
                addZone(list, rowShowing(rows, zone).findViewById(R.id.tv_zone_name), null, true);
                assertTrue(!backend("listsafezone", "").contains("\"name\":\"" + zone + "\""));
                assertTrue(zone, !shows(shown, zone));
            }
            assertEquals(0, user.getSafeZoneRecords().size());
        } finally {
            app().getPetDataRepository().deletePet(user, added.getPid()).blockingSubscribe(r -> { }, e -> { }); // frees the tracker
        }
    }

    /**
     * A zone's switch on the pet's safe-zone list takes the pet out of the zone and back in: the
     * backend's pet holds the zone only while the switch shows on, and each tap's request ends.
     */
    @Test
    public void safeZoneSwitchTakesThePetOutOfTheZoneAndBack() {
        PetRecord added = TestAccount.addPet("Rex");
        app().getPetDataRepository().updatePetRemark(user, added, "860000000000007").blockingFirst();
        user = TestAccount.signIn(user.getAccount(), TestAccount.PASSWORD);
        try {
            ActivityController<SafetyZoneListActivity> list = safeZoneList();
            addZone(list, list.get().findViewById(R.id.iv_add_zones), "Home", true);
            String zone = String.valueOf(user.getSafeZoneRecords().get(0).getSid());
            RecyclerView rows = list.get().findViewById(R.id.rv_safe_zones);
            boolean on = ((CompoundButton) rowShowing(rows, "Home").findViewById(R.id.sb_switch)).isChecked();
            for (int tap = 0; tap < 2; tap++) {
                later();
                Finger.tap(rowShowing(rows, "Home").findViewById(R.id.fl_switch));
                on = !on;
                boolean wanted = on;
                TestAccount.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing), 10);
                TestAccount.waitFor(() -> ("," + petZones(added) + ",").contains("," + zone + ",") == wanted, 10);
                assertEquals(on, ((CompoundButton) rowShowing(rows, "Home").findViewById(R.id.sb_switch)).isChecked());
                look(list.get(), "safe-zone-switch-" + on);
            }
        } finally {
            app().getPetDataRepository().deletePet(user, added.getPid()).blockingSubscribe(r -> { }, e -> { }); // frees the tracker
        }
    }

    /** Rex's safe-zone list, opened from the pet's profile -> settings -> safe zones. */
    private ActivityController<SafetyZoneListActivity> safeZoneList() {
        // the phone's position, as its location service reports it (a new zone is proposed around it)
        AppLocationHolder.INSTANCE.updateLocation(new DeviceLocation(51.5007, -0.1246, 5f, System.currentTimeMillis()));
        BasePetSettingActivity settings = settings(openProfile(mainScreen(), "Rex"));
        Finger.tap(settings.findViewById(R.id.ppiv_safe_zone));
        return Robolectric.buildActivity(SafetyZoneListActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
    }

    /** The safe zones the backend holds for the pet, as its "safezones" text. */
    private String petZones(PetRecord pet) {
        String kept = backend("getpet", "pet=" + pet.getPid());
        try {
            return new org.json.JSONObject(kept).getJSONObject("data").optString("safezones");
        } catch (org.json.JSONException e) {
            throw new AssertionError(kept, e);
        }
    }

    /** Taps the list's add button (or a zone's row) and saves the zone the editor shows under the given name, or deletes it (no name). */
    private static void addZone(ActivityController<SafetyZoneListActivity> controller, View tap, String name, boolean valid) {
        addZone(controller, tap, name, valid, false);
    }

    /** As above; with widen, the user first drags the circle's handle (at its right edge) outwards. */
    private static void addZone(ActivityController<SafetyZoneListActivity> controller, View tap, String name, boolean valid, boolean widen) {
        SafetyZoneListActivity list = controller.get();
        later();
        Finger.tap(tap);
        ShadowActivity.IntentForResult open = nextForResult(list, SafeZoneActivity.class);
        controller.pause();
        ActivityController<SafeZoneActivity> screen = Robolectric.buildActivity(SafeZoneActivity.class, open.intent).setup();
        SafeZoneActivity editor = screen.get();
        TestAccount.waitFor(() -> editor.findViewById(R.id.v_safe_zone_touch).getVisibility() == View.VISIBLE, 30);
        ShadowToast.reset();
        look(editor, "safe-zone-editor");
        if (widen) {
            NeoSafetyZoneCircleTouchView circle = editor.findViewById(R.id.touch_circle_zone);
            View window = circle.getRootView(); // drawn as the phone draws it: the circle and its handle show
            window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            int[] at = new int[2];
            circle.getLocationInWindow(at);
            PointF centre = circle.getCenterPoint(); // the handle sits on the circle's edge, right of its centre
            Finger.drag(window, at[0] + centre.x + circle.getCenterRadius(), at[1] + centre.y, circle.getWidth() / 8f, 0);
            look(editor, "safe-zone-widened");
        }
        if (name == null) {
            Finger.tap(editor.findViewById(R.id.tv_delete));
            Fragment form = editor.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            form.getChildFragmentManager().executePendingTransactions();
            AppInfoDialogFragment sure = (AppInfoDialogFragment) form.getChildFragmentManager().findFragmentByTag(AppInfoDialogFragment.TAG);
            look(sure.requireDialog().getWindow().getDecorView(), "safe-zone-delete");
            Finger.tap(sure.requireDialog().findViewById(R.id.btn_positive)); // Delete
        } else {
            ((TextView) editor.findViewById(R.id.et_content_zone)).setText(name);
            Finger.tap(editor.findViewById(R.id.include_save));
        }
        if (!valid) {
            TestAccount.waitFor(() -> ShadowToast.getLatestToast() != null, 10);
            assertTrue(!editor.isFinishing());
            editor.finish(); // the user leaves the editor
        }
        gone(screen);
        shadowOf(list).receiveResult(open.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The profile tab's scan button reads a tracker code the backend knows for a user whose
     * other pet already wears a tracker; the user picks the pet without a tracker for it
     * (ActivateTrackerActivity), whose bind screen then holds the code and binds it to that pet, and
     * the tracker's setup that follows goes on to the screen's next step, not to "Tracker offline".
     */
    @Test
    public void scannedTrackerCodeIsActivatedOnAChosenPet() {
        PetRecord first = TestAccount.addPet("Bella");
        app().getPetDataRepository().updatePetRemark(user, first, "860000000000007").blockingFirst();
        PetRecord pet = TestAccount.addPet("Rex");
        user = TestAccount.signIn(user.getAccount(), TestAccount.PASSWORD);
        paid(TRACKER);
        ServiceController<MqttService> mqtt = connectMqtt();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = mainScreen();
        Finger.tap(profileTab(main).requireView().findViewById(R.id.iv_scan_code));
        ShadowActivity.IntentForResult scan = nextForResult(main, NQrCodeScanActivity.class);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FLASH, true); // the phone's torch
        NQrCodeScanActivity scanner = Robolectric.buildActivity(NQrCodeScanActivity.class, scan.intent).setup().visible().get();
        look(scanner, "qr-scan");
        Finger.tap(scanner.findViewById(R.id.ll_light)); // the torch's switch, on the screen over the camera
        scanner.onResultCallback(TRACKER); // as the camera's decoder reports a read code
        TestAccount.waitFor(scanner::isFinishing, 30);
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        ShadowActivity.IntentForResult pick = nextForResult(main, ActivateTrackerActivity.class);
        ActivateTrackerActivity activate = Robolectric.buildActivity(ActivateTrackerActivity.class, pick.intent).setup().get();
        View row = Finger.row(activate.findViewById(R.id.rv_pets), 1); // after the header
        assertEquals("Rex", ((TextView) row.findViewById(R.id.tv_pet_name)).getText().toString());
        look(activate, "activate-pick-pet");
        Finger.tap(row.findViewById(R.id.cl_item));
        assertTrue(activate.isFinishing());
        shadowOf(main).receiveResult(pick.intent, shadowOf(activate).getResultCode(), shadowOf(activate).getResultIntent());

        Intent bind = shadowOf(main).getNextStartedActivity();
        assertEquals(PetTrackerBindingKtActivity.class.getName(), bind.getComponent().getClassName());
        ShadowToast.reset();
        // opened with the scanned code, the screen binds it itself, behind its loading dialog
        PetTrackerBindingKtActivity screen = Robolectric.buildActivity(PetTrackerBindingKtActivity.class, bind).setup().get();
        assertEquals(TRACKER, text(screen, R.id.et_track_id));
        assertEquals(pet.getPid(), screen.getIntent().getLongExtra("PetId", -1));
        try {
            TestAccount.waitFor(() -> user.getPetsById(pet.getPid()).getTracker() != null
                    && screen.getString(R.string.unbind).equals(text(screen, R.id.btn_bind)), 60);
            assertTrue(backend("getpet", "pet=" + pet.getPid()).contains("\"identity\":\"" + TRACKER + "\""));
            // the setup that follows (pace and temperature settings the tracker acknowledges) ends in the
            // bind screen's next step, not in its "Tracker offline" and the offer to retry the setup
            TestAccount.waitFor(() -> ShadowToast.getLatestToast() != null || setUp(screen), 45);
            assertEquals(null, ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                    && shows(d.getWindow().getDecorView(), screen.getString(R.string.content_retry_binding))));
        } finally {
            mqtt.destroy();
            app().getPetDataRepository().deletePet(user, pet.getPid()).blockingSubscribe(r -> { }, e -> { }); // frees the tracker
            app().getPetDataRepository().deletePet(user, first.getPid()).blockingSubscribe(r -> { }, e -> { }); // frees the tracker
        }
    }

    /** Whether the bind screen went on past the tracker's setup: its subscription-time tip or the settings screen it opens. */
    private static boolean setUp(PetTrackerBindingKtActivity screen) {
        Fragment bind = screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (bind.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AppInfoDialogFragment)) return true;
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            if (new ComponentName(screen, ProfileBindSettingActivity.class).equals(next.getComponent())) return true;
        }
        return false;
    }

    /**
     * The pet profile's goal row opens the goal editor, which refuses a goal under its range with its
     * warning and saves a new one; the activities tab's calendar then opens the month view, and a
     * day tapped there opens that day's details.
     */
    @Test
    public void goalIsSetAndTheCalendarOpensDaysDetails() {
        PetRecord added = TestAccount.addPet("Rex");
        // the tab shows pets with a tracker: one of the stand-in's, bound as the bind screens do, then loaded again
        app().getPetDataRepository().updatePetRemark(user, added, "860000000000007").blockingFirst();
        user = TestAccount.signIn(user.getAccount(), TestAccount.PASSWORD);
        try {
            MainActivity main = mainScreen();
            ActivityController<PetProfileActivity> profile = profileScreen(main, "Rex");
            Finger.tap(profile.get().findViewById(R.id.ppiv_goal));
            ActivityController<PetEditTextActivity> editor = Robolectric.buildActivity(PetEditTextActivity.class,
                    shadowOf(profile.get()).getNextStartedActivity()).setup();
            TextView goal = ((ProfileEditLayout) editor.get().findViewById(R.id.peiv_pet_goal)).getEditText();
            goal.setText("100");
            look(editor.get(), "goal-editor");
            Finger.tap(editor.get().findViewById(R.id.include_save));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(text(editor.get(), R.id.tv_warning_text).length() > 0);
            assertTrue(!editor.get().isFinishing());
            later();
            goal.setText("8000");
            Finger.tap(editor.get().findViewById(R.id.include_save));
            gone(editor);
            assertEquals(8000, user.getPetsById(added.getPid()).getGoal());
            assertTrue(backend("getpet", "pet=" + added.getPid()).contains("\"goal\":8000"));
            profile.get().finish(); // back to the main screen
            gone(profile);

            openDetailsFromTheCalendar(main, user.getPetsById(added.getPid()));
        } finally {
            app().getPetDataRepository().deletePet(user, added.getPid()).blockingSubscribe(r -> { }, e -> { }); // frees the tracker
        }
    }

    private static void openDetailsFromTheCalendar(MainActivity main, PetRecord pet) {
        Finger.tap(main.findViewById(R.id.atv_activity));
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("MainTab1");
        TestAccount.waitFor(() -> pet.getActivityStatisticsHolder().getStatistics() != null, 30);
        look(main, "activity-tab");
        Finger.tap(tab.requireView().findViewById(R.id.iv_calendar));
        tab.getChildFragmentManager().executePendingTransactions();
        ActivitiesCalendarBottomDialog calendar = (ActivitiesCalendarBottomDialog) tab.getChildFragmentManager()
                .findFragmentByTag(ActivitiesCalendarBottomDialog.TAG);
        java.util.Calendar now = java.util.Calendar.getInstance();
        MonthActivitiesView month = thisMonth(calendar, pet, now);
        look(calendar.requireDialog().getWindow().getDecorView(), "activity-calendar");
        long today = pet.getActivityStatisticsHolder().getStatistics().getToday().getStartMillis();
        float[] cell = dayCell(month, now);
        Finger.drag(month.getRootView(), cell[0], cell[1], 0, 0); // a finger on today's cell
        Intent details = shadowOf(main).getNextStartedActivity();
        while (details != null && (details.getComponent() == null
                || !ActivitiesDetailsActivity.class.getName().equals(details.getComponent().getClassName()))) {
            details = shadowOf(main).getNextStartedActivity(); // past the profile opened before
        }
        assertNotNull(details);
        assertEquals(today, details.getLongExtra(ActivitiesDetailsActivity.EXTRA_TIME, -1));
        ActivitiesDetailsActivity screen = Robolectric.buildActivity(ActivitiesDetailsActivity.class, details).setup().get();
        TestAccount.waitFor(() -> true, 2);
        assertTrue(!screen.isFinishing());
        look(screen, "activity-details");
        View shown = screen.getWindow().getDecorView();
        assertTrue(shows(shown, screen.getString(R.string.Distance)) && shows(shown, screen.getString(R.string.label_steps_so_far)));
        // the day's figures show whole on its page: the stand-in tracker's 120 kcal
        androidx.viewpager2.widget.ViewPager2 pages = screen.findViewById(R.id.vp_activities);
        View page = ((RecyclerView) pages.getChildAt(0)).getLayoutManager().findViewByPosition(pages.getCurrentItem());
        TextView calories = page.findViewById(R.id.tv_content_calories);
        android.graphics.Rect seen = new android.graphics.Rect();
        page.getGlobalVisibleRect(seen);
        Finger.drag(page.getRootView(), seen.exactCenterX(), seen.bottom - 4, 0, -seen.height() / 2f); // the user drags the page up from its foot
        assertTrue(calories.getGlobalVisibleRect(seen) && seen.height() == calories.getHeight() && calories.getHeight() >= calories.getLineHeight());
        assertEquals(screen.getString(R.string.unit_calories, "120.0"), calories.getText().toString());
        look(screen, "activity-details-figures");

        // the user swipes to the day before, then picks today in the screen's own calendar: the figures follow the title
        pages.getGlobalVisibleRect(seen);
        Finger.drag(pages.getRootView(), seen.exactCenterX(), seen.exactCenterY(), -seen.width() * 2 / 3f, 0);
        TestAccount.waitFor(() -> pages.getCurrentItem() == 1 && pages.getScrollState() == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE, 10);
        java.util.List<?> days = ((BaseQuickAdapter<?, ?>) pages.getAdapter()).getData();
        assertTrue(!text(screen, R.id.tv_title).startsWith(screen.getString(R.string.today)) && today != ((Day) days.get(1)).getStartMillis());
        Finger.tap(screen.findViewById(R.id.iv_calendar));
        screen.getSupportFragmentManager().executePendingTransactions();
        ActivitiesCalendarBottomDialog own = (ActivitiesCalendarBottomDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(ActivitiesCalendarBottomDialog.TAG);
        if (now.get(java.util.Calendar.DAY_OF_MONTH) == 1) Finger.tap(own.requireDialog().findViewById(R.id.iv_right_arrow)); // it opens on yesterday's month
        MonthActivitiesView ownMonth = thisMonth(own, pet, now);
        float[] todayCell = dayCell(ownMonth, now);
        Finger.drag(ownMonth.getRootView(), todayCell[0], todayCell[1], 0, 0); // a finger on today's cell
        TestAccount.waitFor(() -> own.getDialog() == null && text(screen, R.id.tv_title).startsWith(screen.getString(R.string.today))
                && pages.getScrollState() == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE, 10);
        look(screen, "activity-details-picked-today");
        assertEquals("the figures show the day the title names", today, ((Day) days.get(pages.getCurrentItem())).getStartMillis());
        View todays = ((RecyclerView) pages.getChildAt(0)).getLayoutManager().findViewByPosition(pages.getCurrentItem());
        assertEquals(screen.getString(R.string.unit_calories, "120.0"), ((TextView) todays.findViewById(R.id.tv_content_calories)).getText().toString());
    }

    /** The calendar's page of the month of now, shown, once the month's counts (today's among them) are loaded for it. */
    private static MonthActivitiesView thisMonth(ActivitiesCalendarBottomDialog calendar, PetRecord pet, java.util.Calendar now) {
        ViewPager months = calendar.requireDialog().findViewById(R.id.vp_month_count);
        MonthActivitiesView[] month = new MonthActivitiesView[1];
        TestAccount.waitFor(() -> {
            for (int i = 0; i < months.getChildCount(); i++) {
                MonthActivitiesView shown = (MonthActivitiesView) months.getChildAt(i);
                if (shown.getMonth() != null && shown.getMonth().getYear() == now.get(java.util.Calendar.YEAR)
                        && shown.getMonth().getMonth() == now.get(java.util.Calendar.MONTH) && shown.isShown()) month[0] = shown;
            }
            return month[0] != null;
        }, 10);
        int dayOfMonth = now.get(java.util.Calendar.DAY_OF_MONTH);
        TestAccount.waitFor(() -> { // the month's counts, loaded for the calendar
            com.rallavex.pawfit.mvp.model.jsonbean.GoalCount counts = pet.getActivityStatisticsHolder().getStatistics().getMonthGoalCount(month[0].getMonth());
            return counts != null && counts.getDayStepMap().get(dayOfMonth) != null;
        }, 20);
        return month[0];
    }

    /** Where the month's calendar draws the day's cell, in its window (its grid: a week-day row, then 6 rows of 7 cells). */
    private static float[] dayCell(MonthActivitiesView month, java.util.Calendar day) {
        try {
            float cell = field(month, "cellSize"), across = field(month, "horizontalGap"), down = field(month, "verticalGap");
            Field weekRow = MonthActivitiesView.class.getDeclaredField("weekH$delegate");
            weekRow.setAccessible(true);
            int weekH = (Integer) ((kotlin.Lazy<?>) weekRow.get(month)).getValue();
            java.util.Calendar first = (java.util.Calendar) day.clone();
            first.set(java.util.Calendar.DAY_OF_MONTH, 1);
            int index = (first.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + day.get(java.util.Calendar.DAY_OF_MONTH) - 1;
            int[] at = new int[2];
            month.getLocationInWindow(at);
            return new float[]{at[0] + across + (index % 7) * (cell + across) + cell / 2,
                    at[1] + down + weekH + (index / 7) * (cell + down) + cell / 2};
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static float field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(owner);
    }

    /**
     * The trips tab loads and draws the day's trip of a pet on a stand-in tracker (two
     * positions it kept), and its share button makes the trip's picture for the share screen.
     */
    @Test
    public void tripsTabShowsAndSharesTheDaysTrip() {
        PetRecord added = TestAccount.addPet("Rex");
        app().getPetDataRepository().updatePetRemark(user, added, "860000000000007").blockingFirst();
        user = TestAccount.signIn(user.getAccount(), TestAccount.PASSWORD);
        try {
            long now = System.currentTimeMillis();
            // two positions the tracker kept today, as the phone relays them (within the last 20 minutes, since midnight)
            long since = Math.min(20 * 60_000, now - java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            String relayed = backend("uploadofflineloc", "identity=860000000000007&locations[0].lat=51.5007&locations[0].lng=-0.1246&locations[0].time="
                    + (now - since) + "&locations[1].lat=51.5033&locations[1].lng=-0.1196&locations[1].time=" + (now - since / 2));
            MainActivity main = mainScreen();
            Finger.tap(main.findViewById(R.id.atv_trip));
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("MainTab2");
            assertTrue(relayed, relayed.contains("\"success\":true"));
            TestAccount.waitFor(() -> drawnTrips(tab).size() == 2, 30); // both kept positions drawn

            later();
            look(main, "trips-tab");
            Finger.tap(tab.requireView().findViewById(R.id.iv_share));
            Intent[] share = new Intent[1];
            TestAccount.waitFor(() -> {
                share[0] = shadowOf(main).getNextStartedActivity();
                return share[0] != null && share[0].getComponent() != null
                        && ShareActivity.class.getName().equals(share[0].getComponent().getClassName());
            }, 30);
        } finally {
            app().getPetDataRepository().deletePet(user, added.getPid()).blockingSubscribe(r -> { }, e -> { }); // frees the tracker
        }
    }

    /** With two tracker pets, the pet chosen in the trips tab's pet menu is the one whose name the tab shows. */
    @Test
    public void tripsTabShowsThePetChosenInItsMenu() {
        PetRecord rex = TestAccount.addPet("Rex"), max = TestAccount.addPet("Max");
        app().getPetDataRepository().updatePetRemark(user, rex, "860000000000007").blockingFirst();
        app().getPetDataRepository().updatePetRemark(user, max, TRACKER).blockingFirst();
        user = TestAccount.signIn(user.getAccount(), TestAccount.PASSWORD);
        try {
            MainActivity main = mainScreen();
            Finger.tap(main.findViewById(R.id.atv_trip));
            View tab = main.getSupportFragmentManager().findFragmentByTag("MainTab2").requireView();
            for (String name : new String[] {"Rex", "Max", "Rex"}) {
                later();
                Finger.tap(tab.findViewById(R.id.ll_current_pet));
                RecyclerView pets = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_select_pet);
                Finger.tap(rowShowing(pets, name));
                TestAccount.waitFor(() -> name.equals(((TextView) tab.findViewById(R.id.tv_title)).getText().toString()), 10);
            }
        } finally {
            for (PetRecord added : new PetRecord[] {rex, max}) { // frees the trackers
                app().getPetDataRepository().deletePet(user, added.getPid()).blockingSubscribe(r -> { }, e -> { });
            }
        }
    }

    /** The trip points the trips tab's drawing holds (the trip is drawn on the map's cover, not as map shapes). */
    private static java.util.List<?> drawnTrips(Fragment tab) {
        try {
            Field holder = tab.getClass().getDeclaredField("tripDrawHolder$delegate");
            holder.setAccessible(true);
            Object draw = ((kotlin.Lazy<?>) holder.get(tab)).getValue();
            return (java.util.List<?>) draw.getClass().getMethod("getTrips").invoke(draw);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }


    /**
     * The map's share button, for a user with a pet and the location permission, opens the friend list to share with.
     * With two pets, the list's add-friend control lets the user choose the pet to share; the pet chosen opens its QR screen.
     */
    @Test
    public void mapShareButtonOpensTheFriendList() {
        TestAccount.addPet("Rex");
        TestAccount.addPet("Max");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = mainScreen();
        Finger.tap(main.getSupportFragmentManager().findFragmentByTag("MainTab0").requireView().findViewById(R.id.iv_share_location));
        ShadowActivity.IntentForResult list = nextForResult(main, ShareLocationFriendListActivity.class);
        ShareLocationFriendListActivity screen = Robolectric.buildActivity(ShareLocationFriendListActivity.class, list.intent).setup().get();
        assertTrue(!screen.isFinishing());

        Finger.tap(screen.findViewById(R.id.iv_add_friend)); // two pets: the user is asked which one to share
        ChoosePetShareDialog chooser = (ChoosePetShareDialog) screen.getSupportFragmentManager().findFragmentByTag(ChoosePetShareDialog.TAG);
        look(chooser.requireDialog().getWindow().getDecorView(), "share-pet-chooser");
        RecyclerView pets = chooser.requireDialog().findViewById(R.id.rv_content);
        assertEquals("pets the chooser lists", 2, pets.getAdapter().getItemCount());
        rowShowing(pets, "Rex");
        Finger.tap(rowShowing(pets, "Max"));
        Finger.tap(chooser.requireDialog().findViewById(R.id.btn_positive));
        Intent qr = AccountTest.next(screen, PetShareQrcodeActivity.class);
        assertEquals("Max", text(Robolectric.buildActivity(PetShareQrcodeActivity.class, qr).setup().get(), R.id.tv_pet_name));
    }

    /** The main screen's profile tab, tapped in the bottom bar, its tips for a new user tapped away. */
    private static Fragment profileTab(MainActivity main) {
        AccountTest.profileTab(main);
        return main.getSupportFragmentManager().findFragmentByTag("MainTab4");
    }

    /** Taps the pet's row on the profile tab; answers the profile it opens, visible. */
    private static PetProfileActivity openProfile(MainActivity main, String name) {
        return profileScreen(main, name).get();
    }

    /** Taps the pet's row on the profile tab; answers the profile screen it opens, visible. */
    private static ActivityController<PetProfileActivity> profileScreen(MainActivity main, String name) {
        Fragment tab = profileTab(main);
        look(main, "profile-tab");
        Finger.tap(petRow(tab, name).findViewById(R.id.tv_pet_name));
        ActivityController<PetProfileActivity> profile = Robolectric.buildActivity(PetProfileActivity.class,
                nextForResult(main, PetProfileActivity.class).intent).setup();
        look(profile.get(), "pet-profile");
        return profile;
    }

    /** The profile tab's row that shows the pet's name, dragged to as a user scrolls the list. */
    static View petRow(Fragment tab, String name) {
        RecyclerView pets = tab.requireView().findViewById(R.id.rv_pets);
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

    /** The profile's weight row; answers the weight page it opens, once its records are loaded. */
    private static PetWeightEditWithListActivity weightPage(PetProfileActivity profile) {
        Finger.tap(profile.findViewById(R.id.ppiv_weight));
        PetWeightEditWithListActivity page = Robolectric.buildActivity(PetWeightEditWithListActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        TestAccount.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing), 30);
        return page;
    }

    /** The profile's settings row; answers the pet settings screen it opens. */
    private static BasePetSettingActivity settings(PetProfileActivity profile) {
        Finger.tap(profile.findViewById(R.id.ppiv_setting));
        return Robolectric.buildActivity(PetSettingActivity.class, nextForResult(profile, PetSettingActivity.class).intent).setup().get();
    }

    /** The pet settings' tracker row; answers the bind screen it opens. */
    private static PetTrackerBindingKtActivity bindScreen(BasePetSettingActivity settings) {
        Finger.tap(settings.findViewById(R.id.ppiv_tracker));
        return Robolectric.buildActivity(PetTrackerBindingKtActivity.class,
                nextForResult(settings, PetTrackerBindingKtActivity.class).intent).setup().get();
    }

    /** The register wizard the main screen started, opened visible. */
    private static ActivityController<NeoPetRegisterActivity> registerScreen(MainActivity main) {
        return Robolectric.buildActivity(NeoPetRegisterActivity.class, nextForResult(main, NeoPetRegisterActivity.class).intent)
                .setup();
    }

    /** Fills the wizard's info page as a user does: name, dog, female, Beagle, born 5 March 2020, goal and weight. */
    private static void fillInfo(NeoPetRegisterActivity activity, String name, String weight) {
        Fragment info = activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        View page = info.requireView();
        item(page, R.id.peiv_pet_name).getEditText().setText(name);
        pick(info, R.id.peiv_pet_type, "pet_type", 1);
        pick(info, R.id.peiv_pet_sex, "pet_sex", 1);
        Finger.tap(item(page, R.id.peiv_pet_breed));
        ShadowActivity.IntentForResult breed = nextForResult(activity, SelectPetBreedActivity.class);
        ActivityController<SelectPetBreedActivity> picker = Robolectric.buildActivity(SelectPetBreedActivity.class, breed.intent).setup();
        SelectPetBreedActivity breeds = picker.get();
        look(breeds, "breed-picker");
        Finger.tap(rowShowing(breeds.findViewById(R.id.rv_breeds), "Beagle"));
        gone(picker);
        shadowOf(activity).receiveResult(breed.intent, shadowOf(breeds).getResultCode(), shadowOf(breeds).getResultIntent());
        TestAccount.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing), 30); // the breed's goal, loading
        Finger.tap(item(page, R.id.peiv_pet_age));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthday.updateDate(2020, 2, 5);
        Finger.tap(birthday.getButton(DialogInterface.BUTTON_POSITIVE));
        item(page, R.id.peiv_pet_goal).getEditText().setText("6000");
        item(page, R.id.peiv_pet_weight).getEditText().setText(weight);
    }

    /** A screen that finished, taken away as the phone does (its window no longer lies over the screen under it). */
    private static void gone(ActivityController<?> screen) {
        TestAccount.waitFor(screen.get()::isFinishing, 30);
        screen.pause().stop().destroy();
    }

    /** The list's row that shows the text, dragged to as a user scrolls the list (waiting for the list to fill). */
    private static View rowShowing(RecyclerView list, String text) {
        View[] row = new View[1];
        TestAccount.waitFor(() -> {
            for (int i = 0; row[0] == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                if (shows(Finger.row(list, i), text)) row[0] = Finger.row(list, i);
            }
            return row[0] != null;
        }, 10);
        return row[0];
    }

    /** A picture of the screen as it shows after its next frames (written only when pictures are asked for). */
    private static void look(Activity activity, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Finger.picture(activity, name);
    }

    /** A picture of a dialog's window, as {@link #look(Activity, String)} takes the screen's. */
    private static void look(View window, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (System.getProperty("finger.pictures") == null) return;
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(bitmap));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(System.getProperty("finger.pictures"), name + ".png"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets a second pass, as between a user's taps (the screens drop a tap within half a second of the last). */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(600); // the screens time taps by the wall clock
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** True when a shown text view under the root holds the text. */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The main screen, opened visible as after login, once its start has settled. */
    private static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, BaseMainActivity.newIntentWithCallback(app(), null)).setup().get();
        TestAccount.waitFor(() -> true, 1);
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        if (asked != null && asked.isShowing() && asked.findViewById(R.id.cb_ignore) != null) {
            Finger.tap(asked.findViewById(R.id.btn_negative)); // a pet's Bluetooth tracker: the user declines to switch Bluetooth on
        }
        return main;
    }

    /** The next activity the given one started for a result, skipping others, once it is of the type. */
    static ShadowActivity.IntentForResult nextForResult(Activity activity, Class<?> type) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        TestAccount.waitFor(() -> {
            next[0] = shadowOf(activity).getNextStartedActivityForResult();
            return next[0] != null && next[0].intent.getComponent() != null
                    && type.getName().equals(next[0].intent.getComponent().getClassName());
        }, 30);
        return next[0];
    }

    /** Starts the MQTT service as a resumed screen does and waits until it is connected to the stand-in's broker. */
    static ServiceController<MqttService> connectMqtt() {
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
    static void paid(String identity) {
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

    /** The radius (m) of the named zone in a list the stand-in gave. */
    private static double zoneRadius(String kept, String name) {
        try {
            org.json.JSONArray zones = new org.json.JSONObject(kept).getJSONArray("data");
            for (int i = 0; i < zones.length(); i++) {
                if (name.equals(zones.getJSONObject(i).optString("name"))) return zones.getJSONObject(i).getDouble("radius");
            }
        } catch (org.json.JSONException e) {
            throw new AssertionError(kept, e);
        }
        throw new AssertionError("No zone " + name + " in " + kept);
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

    /** Opens a form row's picker and taps the item at the index. */
    private static void pick(Fragment form, int row, String tag, int index) {
        Finger.tap(item(form.requireView(), row));
        form.getChildFragmentManager().executePendingTransactions();
        BottomSheetItemDialog dialog = (BottomSheetItemDialog) form.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(dialog);
        look(dialog.requireDialog().getWindow().getDecorView(), "picker-" + tag);
        Finger.tap(Finger.row(dialog.requireDialog().findViewById(R.id.rv_items), index));
        form.getChildFragmentManager().executePendingTransactions();
    }
}
