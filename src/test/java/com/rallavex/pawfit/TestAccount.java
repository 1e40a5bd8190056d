package com.rallavex.pawfit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rallavex.pawfit.mvp.model.jsonbean.AppStatus;
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegister;
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess;
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.source.user.AppUser;
import com.rallavex.pawfit.mvp.viewmodel.GetUserViewModel;
import com.rallavex.pawfit.mvp.viewmodel.LoginViewModel;
import com.rallavex.pawfit.mvp.viewmodel.RegisterPetViewModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.context.GlobalContext;

/**
 * A signed-in user for tests: an account made in the backend stand-in, signed in through the
 * login screen's own path (LoginViewModel.login with the GetUserViewModel that then loads the
 * user, as BaseLoginKtActivity calls it), so the app holds the user and session as after a login.
 */
public final class TestAccount {
    public static final String PASSWORD = "Secret123";
    private static final AtomicLong COUNT = new AtomicLong();

    private TestAccount() {
    }

    /** A new account, signed in; answers the app's current user. */
    public static UserRecord signIn() {
        String email = newEmail();
        create(email, PASSWORD);
        return signIn(email, PASSWORD);
    }

    /** An address no account has yet. */
    public static String newEmail() {
        return "user" + System.nanoTime() + "-" + COUNT.incrementAndGet() + "@test.example";
    }

    /** Makes the account in the stand-in, as the sign-up screens do: a code sent, then registeruser with it. */
    public static void create(String email, String password) {
        http("GET", "sendverification/1/1?account=" + enc(email) + "&type=1&customer=Test&language=en", null);
        String code = AppTestRunner.backend.verificationCode(email.toLowerCase());
        http("POST", "registeruser/1/1", "email=" + enc(email) + "&user=" + enc("Test User") + "&pwd="
                + enc(password) + "&code=" + code + "&os=1&language=en&country=US");
    }

    /** Logs in as the login screen does and waits for the user to be loaded; answers the current user. */
    public static UserRecord signIn(String email, String password) {
        App.Companion.getInstance().setAppStatus(AppStatus.NORMAL); // as the launch's splash leaves it
        GetUserViewModel getUser = get(GetUserViewModel.class);
        LoginViewModel login = get(LoginViewModel.class);
        login.login(getUser, email, password);
        waitFor(() -> getUser.getSuccessLiveData().getValue() != null || getUser.getErrorLiveData().getValue() != null
                || login.getErrorLiveData().getValue() != null, 30);
        TagThrowable error = login.getErrorLiveData().getValue() != null ? login.getErrorLiveData().getValue()
                : getUser.getErrorLiveData().getValue();
        if (error != null) throw new AssertionError("login failed: " + error.getTagName(), error.getThrowableCause());
        TagSuccess success = getUser.getSuccessLiveData().getValue();
        if (success == null || !GetUserViewModel.QUERY_USER_SUCCESS.equals(success.getTagName())) {
            throw new AssertionError("login did not finish");
        }
        return AppUser.getCurrentUser();
    }

    /** Registers a pet for the current user through the app's RegisterPetViewModel; answers it. */
    public static PetRecord addPet(String name) {
        RegisterPetViewModel register = get(RegisterPetViewModel.class);
        PetRegister pet = new PetRegister();
        pet.setName(name);
        pet.setBreed("Beagle");
        pet.setSex(0);
        pet.setType(0);
        register.registerPet(pet);
        waitFor(() -> register.getSuccessLiveData().getValue() != null || register.getErrorLiveData().getValue() != null, 30);
        if (register.getErrorLiveData().getValue() != null) {
            throw new AssertionError("pet not registered", register.getErrorLiveData().getValue().getThrowableCause());
        }
        return AppUser.getCurrentUser().getPetsById(register.petIdLiveDataValue().getValue());
    }

    /** A Koin bean as the app gets it. */
    public static <T> T get(Class<T> type) {
        return GlobalContext.get().getKoin().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    /** Lets main-thread work run, in small steps, until the condition holds; fails after the given seconds. */
    public static void waitFor(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out after " + seconds + " s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String http(String method, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestRunner.backend.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!reply.contains("\"success\":true")) throw new AssertionError(path + ": " + reply);
                return reply;
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
