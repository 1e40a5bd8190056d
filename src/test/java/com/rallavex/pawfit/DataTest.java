package com.rallavex.pawfit;

import static com.rallavex.pawfit.TestAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues;
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.ui.activity.BaseUserSettingActivity;
import com.rallavex.pawfit.mvp.ui.activity.MessageCenterActivity;
import com.rallavex.pawfit.mvp.ui.activity.TemperatureUnitActivity;
import com.rallavex.pawfit.mvp.ui.activity.UserSettingActivity;
import com.rallavex.pawfit.mvp.ui.translate.unit.temperature.TemperatureUnit;
import com.rallavex.pawfit.service.AppMessageService;
import com.rallavex.pawfit.service.BaseAppMessageService;
import com.rallavex.pawfit.service.MyFirebaseMessagingService;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Executors;

import kotlin.Pair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * What the app fetches or saves reaches the screen and the backend stand-in: the user's settings,
 * the push token, server messages, the inbox and the analytics records.
 */
@RunWith(AppTestRunner.class)
public class DataTest {
    private final App app = App.Companion.getInstance();
    private UserRecord user;

    @Before
    public void signIn() {
        user = TestAccount.signIn();
    }

    /** The unit picked on the settings' temperature screen and saved is the user's unit, in the app and at the backend. */
    @Test
    public void temperatureUnitScreenSavesTheUnit() {
        TemperatureUnit other = user.getUserSettingRecord().getCurrentTemperatureUnit() == TemperatureUnit.CELSIUS
                ? TemperatureUnit.FAHRENHEIT : TemperatureUnit.CELSIUS;
        UserSettingActivity settings = AccountTest.settings(AccountTest.mainScreen());
        AccountTest.tap(settings, R.id.ppiv_temperature_unit);
        TemperatureUnitActivity screen = AccountTest.open(TemperatureUnitActivity.class, AccountTest.next(settings, TemperatureUnitActivity.class));
        RecyclerView units = screen.findViewById(R.id.rv_temperature);
        waitFor(() -> units.getChildCount() == 2, 10);
        Finger.tap(Finger.row(units, other.ordinal()));
        AccountTest.tap(screen, R.id.include_save);
        waitFor(screen::isFinishing, 30);

        assertEquals(other, user.getUserSettingRecord().getCurrentTemperatureUnit());
        assertTrue(standIn("usersettings", String.valueOf(user.getUid())).contains("\"temperatureUnit\":\"" + other.getTag() + "\""));
    }

    /** A new push token is uploaded to the backend for the signed-in user. */
    @Test
    public void newPushTokenIsUploaded() {
        app.setTrackingEnabled(true); // as the main screen's start leaves it (AppActivityLifeCycleCallbacks)
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-" + user.getUid());
        waitFor(() -> standIn("usersettings", String.valueOf(user.getUid())).contains("\"pushToken\":\"token-" + user.getUid() + "\""), 30);
    }

    /** The message service fetches the server's new messages and tells the server the last one it read. */
    @Test
    public void messageServiceReadsTheServersMessages() {
        TestAccount.http("GET", "updatepawfitid/1/1/" + user.getUid() + "/" + user.getSid() + "?pawfitid=P" + user.getUid(), null);
        String sender = TestAccount.newEmail();
        TestAccount.create(sender, TestAccount.PASSWORD);
        var session = JsonParser.parseString(TestAccount.http("POST", "login/1/1", "user=" + sender + "&pwd=" + TestAccount.PASSWORD))
                .getAsJsonObject().getAsJsonObject("data");
        TestAccount.http("GET", "sendfriendrequest/1/1/" + session.get("userId").getAsString() + "/"
                + session.get("sessionId").getAsString() + "?pawfitid=P" + user.getUid() + "&accessible=true", null);

        Robolectric.buildService(AppMessageService.class, BaseAppMessageService.newIntent(app)).create().startCommand(0, 1);
        waitFor(() -> standIn("usersettings", String.valueOf(user.getUid())).contains("\"lastMessageId\""), 30);
    }

    /** A pet's templated message (its pet id a number) is kept and shows in the message center. */
    @Test
    public void templatedMessageShowsInTheMessageCenter() {
        PetRecord pet = TestAccount.addPet("Rex");
        MessageRecord message = new MessageRecord();
        message.setUid(user.getId());
        message.setPid(pet.getPid());
        message.setMsgTypeId(10001L);
        message.setTemplateId(10001L);
        message.setReceiveTime(System.currentTimeMillis());
        message.setValues(new TemplateValues(new Pair<>("PID", pet.getPid()), new Pair<>("TIME", System.currentTimeMillis())));
        app.getMessageDataRepository().insertMessage(user, message, null);
        MessageCenterActivity center = AccountTest.messageCenter(AccountTest.mainScreen());
        RecyclerView list = center.findViewById(R.id.rv_message);
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1 && list.getChildCount() == 1, 20);
    }

    /** Opening the settings screen keeps its page-view analytics record for the next upload. */
    @Test
    public void openingAScreenKeepsItsAnalyticsRecord() {
        int before = storedPoints();
        Robolectric.buildActivity(UserSettingActivity.class, BaseUserSettingActivity.createIntent(app)).setup();
        waitFor(() -> storedPoints() > before, 20);
    }

    /** The analytics records kept on the phone (Room refuses the main thread). */
    private int storedPoints() {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> app.getPointDataRepository().countRecords()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** What the stand-in keeps in one of its tables under the key, as text ("" when nothing). */
    private static String standIn(String table, String key) {
        try {
            Field tables = AppTestRunner.backend.getClass().getDeclaredField("tables");
            tables.setAccessible(true);
            Map<?, ?> rows = (Map<?, ?>) ((Map<?, ?>) tables.get(AppTestRunner.backend)).get(table);
            Object row = rows == null ? null : rows.get(key);
            return row == null ? "" : row.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
