package com.alvalix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: the server on the port the app's settings name, the store, the main looper. */
public final class TestSupport {

    public static final int PORT = 8089;

    private TestSupport() {
    }

    public static MockWebServer startServer() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start(PORT);
        return server;
    }

    public static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code);
    }

    public static String userJson(String userId, int pin) {
        return "{\"user_id\":\"" + userId + "\",\"pin_code\":" + pin + ",\"weight\":70.5,\"user_name\":\"Maria\","
                + "\"birthday\":\"1948-03-12\",\"gender\":\"female\",\"height\":158.0,\"partner_id\":\"p-01\"}";
    }

    /** Logs a user in as the login screen leaves it: a settings row, the stored profile, the pin. */
    public static void logIn(String userId, int pin) {
        AppStatus.init(Connect.getAppContext());
        AppStatus.loadDeviceSettings();
        AppStatus.parseUser(new com.google.gson.Gson().fromJson(userJson(userId, pin), JsonObject.class));
        AppStatus.saveUser(AppStatus.getUser());
        AppStatus.setLogged(true);
    }

    /** Deletes every stored object. */
    public static void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(RealmObject.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most five seconds of real time. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
    }
}
