/*
 * Turns health readings into server requests and keeps an offline backlog for them in the local
 * Realm database. Most send methods first check connectivity. Online, they build a request, often
 * a JSON body with the device MAC, pin code and partner id, and enqueue it asynchronously with a
 * callback. Offline, they save the record as a typed DataBundle or, for activities, as a stored
 * ActivitySummary. Later online sends drain these stores a bounded batch at a time, and activity
 * records are also buffered in memory and uploaded in groups.
 */
package com.alvalix.api;

import android.util.Log;

import com.google.gson.JsonObject;

import com.alvalix.AppStatus;
import com.alvalix.Connect;
import com.alvalix.data.ActivitySummary;
import com.alvalix.data.DataBundle;
import com.alvalix.data.DeviceInfo;
import com.alvalix.data.HeartRateRecord;
import com.alvalix.data.LocationRecord;
import com.alvalix.data.OximetryRecord;
import com.alvalix.data.SleepSession;
import com.alvalix.data.SleepStage;
import com.alvalix.data.TermsAcceptance;
import com.alvalix.endpoints.MoriaInterface;
import com.alvalix.endpoints.StormwindInterface;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static helpers that send health data through the server services below. When
 * checkConnectivity() is false, most of them store the record locally instead, so a later online
 * call can resend it.
 */
public abstract class ApiClient {

    static String logTag = "HttpCommunicationC";
    /**
     * Static buffer of activity JSON bodies shared by every sendActivity call. Once in use it
     * holds 1 to 25 entries, because a full list is flushed and restarted with the new record.
     */
    private static List<JsonObject> pendingActivities = new ArrayList<>();

    /**
     * NullSafeConverterFactory is added before Gson so it gets first pick of response converters;
     * it wraps the next one, Gson, and yields null for empty bodies. A new Retrofit instance is
     * built on every service call.
     */
    private static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(new NullSafeConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    static MoriaInterface moriaService() {
        return createRetrofit(MoriaInterface.moriaUrl).create(MoriaInterface.class);
    }

    static StormwindInterface stormwindService() {
        return createRetrofit(StormwindInterface.stormwindUrl).create(StormwindInterface.class);
    }

    /**
     * Built from the stormwindUrlSsl address. Reminders and terms go through this one, while debug
     * data uses stormwindService().
     */
    static StormwindInterface stormwindBackupService() {
        return createRetrofit(StormwindInterface.stormwindUrlSsl).create(StormwindInterface.class);
    }

    /**
     * Pairs ironforgeUrl with the Moria interface. Blood pressure, activity batches and sleep
     * sessions are sent here, keyed by the user id.
     */
    static MoriaInterface ironforgeService() {
        return createRetrofit(MoriaInterface.ironforgeUrl).create(MoriaInterface.class);
    }

    /**
     * Sends without a connectivity check, keyed by the pin code; the outcome goes to
     * LocationCallback.
     */
    private static void postLocation(LocationRecord location) {
        moriaService().sendLocationData(AppStatus.getPinCode(), location).enqueue(new LocationCallback());
    }

    public static void fetchReminders() {
        // Reminders are fetched by user id, so getUser() must return a user when online. Offline,
        // the fetch is just logged and skipped.
        if (AppStatus.getInstance().checkConnectivity()) {
            Log.d(logTag, "Trying to update reminders list");
            stormwindBackupService().getReminders(AppStatus.getUser().getUserId()).enqueue(new RemindersCallback());
        } else {
            Log.i(logTag, "Can't update reminders. There is no Internet connection.");
        }
    }

    // Resends up to 30 stored sleep, blood pressure and oximetry requests and removes them from
    // the local store.
    private static void retryFailedRequests() {
        Realm realm = Realm.getDefaultInstance();
        // Returns at once if this thread's Realm already has an open transaction, since each
        // delete below begins its own.
        if (realm.isInTransaction()) {
            return;
        }

        // Every stored DataBundle is read. Bundles of other types, such as DEBUG, match no case and
        // are left as they are, without counting toward the limit of 30.
        final RealmResults<DataBundle> pendingRequests = realm.where(DataBundle.class).findAll();


        if (pendingRequests.size() > 0) {
            int i = 0;
            for (DataBundle bundle : pendingRequests) {
                switch (bundle.getType()) {
                    case "SLEEP":
                        // enqueue() returns before any response arrives, so bundle.deleteFromRealm() below runs
                        // without waiting for the upload's outcome.
                        sendSleep(SleepSession.copy(bundle.getSleepSession()));
                        try {
                            realm.beginTransaction();
                            bundle.deleteFromRealm();
                            realm.commitTransaction();

                        } catch (Exception ignored) {
                            // A failed delete is rolled back while the request is already
                            // enqueued, so that bundle remains stored and is sent again on a later
                            // pass.
                            realm.cancelTransaction();
                        }
                        break;
                    case "SLEEP_F1":
                        sendSleepF1(SleepStage.copy(bundle.getSleepStage()));
                        try {
                            realm.beginTransaction();
                            bundle.deleteFromRealm();
                            realm.commitTransaction();

                        } catch (Exception ignored) {
                            realm.cancelTransaction();
                        }
                        break;
                    case "PRESSURE":
                        // PRESSURE and OXIMETRY are resent with the pin code current at retry
                        // time, as the bundle holds only the user id and type beside the record.
                        postBloodPressure(HeartRateRecord.copy(bundle.realmGet$heartRateRecord()), AppStatus.getPinCode());
                        try {
                            realm.beginTransaction();
                            bundle.deleteFromRealm();
                            realm.commitTransaction();

                        } catch (Exception ignored) {
                            realm.cancelTransaction();
                        }
                        break;
                    case "OXIMETRY":
                        postOximetry(OximetryRecord.copy(bundle.getOximetryRecord()), AppStatus.getPinCode());
                        try {
                            realm.beginTransaction();
                            bundle.deleteFromRealm();
                            realm.commitTransaction();

                        } catch (Exception ignored) {
                            realm.cancelTransaction();
                        }
                        break;
                    default:
                        continue;
                }

                // Every bundle resent counts. The 30th ends the pass, and any others wait for a
                // later call.
                if (++i == 30) {
                    break;
                }
            }
        }
    }

    /**
     * Online, the record joins the in-memory batch, and then stored activities and failed requests
     * are resent. Offline, the record is saved locally instead. For example, with 25 bodies
     * buffered, the 26th call posts those 25 and the buffer restarts holding only the new body.
     */
    public static void sendActivity(final ActivitySummary item, final String deviceId, final String serialNumber) {
        if (AppStatus.getInstance().checkConnectivity()) {
            JsonObject json = new JsonObject();

            json.addProperty("battery_level", item.getBatteryLevel());
            json.addProperty("created_at", item.getCurrentTime());
            json.addProperty("calories_spent", item.getCaloriesSpent());
            json.addProperty("distance", item.getDistance());
            json.addProperty("heartbeat", item.getHeartbeat());
            json.addProperty("steps", item.getSteps());
            json.addProperty("device_id", AppStatus.getMacAddress());
            json.addProperty("pin_code", AppStatus.getPinCode());
            json.addProperty("partner_id", AppStatus.partnerId);

            // Records are queued and sent as a batch once 25 have been collected.
            if (pendingActivities.size() < 25) {
                pendingActivities.add(json);
            } else {
                Log.d(logTag, "Sending activity data...");
                postActivityBatch(pendingActivities, deviceId, item);
                pendingActivities.clear();
                pendingActivities.add(json);
            }
            // When this runs from inside sendStoredActivities, that pass's open transaction makes
            // both calls below return without resending, so stored records are not drained
            // recursively.
            sendStoredActivities(deviceId, serialNumber);

            retryFailedRequests();
        } else {
            LocalActivityStore.saveActivity(item);
        }
    }

    /**
     * Only high, low and created_at come from the record. The device, pin, heartbeat and partner
     * id are read from AppStatus when the request is built.
     */
    private static void postBloodPressure(HeartRateRecord item, int pin) {
        JsonObject json = new JsonObject();

        json.addProperty("device_id", AppStatus.getMacAddress());
        json.addProperty("pin_code", AppStatus.getPinCode());
        json.addProperty("high", item.getHigh());
        json.addProperty("low", item.getLow());
        json.addProperty("created_at", item.getCurrentTime());
        json.addProperty("heartbeat", AppStatus.lastHeartRate);
        json.addProperty("partner_id", AppStatus.partnerId);

        ironforgeService().sendBloodDataIronforge(AppStatus.getUserId(), json).enqueue(new BloodUploadCallback(item));
    }

    /**
     * Sends the record object itself as the Gson-converted body, keyed by the given pin.
     */
    private static void postOximetry(OximetryRecord item, int pin) {
        moriaService().sendOximetryData(pin, item).enqueue(new OximetryUploadCallback(item));
    }

    /**
     * Only SLEEP, SLEEP_F1, ACTIVITY, DEBUG, PRESSURE and OXIMETRY attach the item; any other type
     * stores just the user id and type. The item must match its type's cast, or the exception
     * lands in the catch below.
     */
    static void saveFailedRequest(String type, RealmObject item) {
        Log.d(logTag, "Adding failed request (" + type + ") to the failed request list.");
        Realm realm = Realm.getInstance(Connect.getAppContext());
        try {
            realm.beginTransaction();
            DataBundle bundle = new DataBundle();
            switch (type) {
                case "SLEEP":
                    bundle.setSleepSession((SleepSession) item);
                    break;
                case "SLEEP_F1":
                    bundle.setSleepStage((SleepStage) item);
                    break;
                case "ACTIVITY":
                    bundle.setActivitySummary((ActivitySummary) item);
                    break;
                case "DEBUG":
                    bundle.setDeviceInfo((DeviceInfo) item);
                    break;
                case "PRESSURE":
                    bundle.realmSet$heartRateRecord((HeartRateRecord) item);
                    break;
                case "OXIMETRY":
                    bundle.setOximetryRecord((OximetryRecord) item);
                    break;
            }

            // getUser() must return a user. Otherwise the exception is caught below and cancelTransaction() is
            // called.
            bundle.setUserName(AppStatus.getUser().getUserId());
            bundle.setType(type);
            // copyToRealm stores a managed copy of the bundle together with the record it
            // references.
            realm.copyToRealm(bundle);

            realm.commitTransaction();
        } catch (Exception e) {
            // On any failure the whole transaction is rolled back, so no partial bundle is stored.
            Log.e(type, "EXCEPTION");
            realm.cancelTransaction();
        }
    }

    /**
     * devId is passed on as the pin argument. Offline, the record waits as a PRESSURE bundle for
     * retryFailedRequests.
     */
    public static void sendBloodPressure(HeartRateRecord pressureData, int devId) {
        Log.d(logTag, "Sending blood pressure data...");
        if (AppStatus.getInstance().checkConnectivity()) {
            postBloodPressure(pressureData, devId);
            retryFailedRequests();
        } else {
            saveFailedRequest("PRESSURE", pressureData);
        }
    }

    public static void sendOximetry(OximetryRecord data, int pin) {
        Log.d(logTag, "Sending oximetry data...");
        if (AppStatus.getInstance().checkConnectivity()) {
            postOximetry(data, pin);
            retryFailedRequests();
        } else {
            saveFailedRequest("OXIMETRY", data);
        }
    }

    /**
     * Posts a fixed acceptance record for the current user through the SSL service, with no
     * connectivity check and no offline storage.
     */
    public static void acceptTerms() {
        final TermsAcceptance item = new TermsAcceptance();
        item.setProductName("Sample Health App");
        item.setProductTermVersion("1.0");
        item.setAccepted(true);

        stormwindBackupService().saveTerms(AppStatus.getUser().getUserId(), item).enqueue(new TermsCallback());
    }

    public static void sendDebugData(DeviceInfo info) {
        Log.d(logTag, "Sending debug data...");

        if (AppStatus.getInstance().checkConnectivity()) {
            postDebugData(info);
            retryFailedRequests();
        } else {
            saveFailedRequest("DEBUG", info);
        }
    }

    private static void postDebugData(DeviceInfo info) {
        stormwindService().sendDebugInfos(AppStatus.getUser().getUserId(), info).enqueue(new DebugInfoCallback());
    }

    /**
     * The whole batch goes in one request under the user id; ActivityUploadCallback receives only
     * the record whose arrival triggered the flush.
     */
    private static void postActivityBatch(List batch, String devId, ActivitySummary item) {
        ironforgeService().sendActivityDataIronforge(AppStatus.getUserId(), batch).enqueue(new ActivityUploadCallback(item));

    }

    // Resends up to 20 locally stored activities and removes them from the local store.
    private static void sendStoredActivities(String devId, String macAddress) {
        int i = 0;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ActivitySummary> storedActivities = realm.where(ActivitySummary.class).findAll();

        // The session count is set to the number of stored activities, read before any are resent.
        AppStatus.setSessionCount(storedActivities.size());

        if (storedActivities.size() > 0) {

            // Returns when a transaction is already open, as it is during the nested sendActivity
            // call made from the loop below.
            if (realm.isInTransaction()) {
                return;
            }
            realm.beginTransaction();

            try {

                for (ActivitySummary item : storedActivities) {

                    if (!item.isValid()) {
                        continue;
                    }

                    // sendActivity gets a fresh copy of the fields, not the stored item that deleteFromRealm()
                    // is called on next.
                    ActivitySummary data = new ActivitySummary();
                    data.setSteps(item.getSteps());
                    data.setHeartbeat(item.getHeartbeat());
                    data.setBatteryLevel(item.getBatteryLevel());
                    data.setCaloriesSpent(item.getCaloriesSpent());
                    data.setDistance(item.getDistance());
                    data.setUserId(item.getUserId());
                    data.setCurrentTime(item.getCurrentTime());
                    sendActivity(data, devId, macAddress);
                    item.deleteFromRealm();

                    // With 45 stored items, one pass resends 20 and commits their deletion; the
                    // other 25 wait for later calls.
                    if (++i == 20) {
                        break;
                    }
                }
                // Reached only if every item in the pass went through. Any exception calls cancelTransaction()
                // instead, for the whole pass.
                realm.commitTransaction();
            } catch (Exception ignored) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Online, resends the locally stored activities and the failed requests. Offline, it does
     * nothing.
     */
    public static void sendActivityData() {
        if (AppStatus.getInstance().checkConnectivity()) {
            // Passes the MAC address as devId and the pin code, turned into a string, as the
            // serial number argument.
            sendStoredActivities(AppStatus.getMacAddress(), "" + AppStatus.getPinCode());
            retryFailedRequests();
        }
    }

    public static void sendLocation(LocationRecord location) {
        postLocation(location);
    }

    /**
     * The body mixes the session's fields with the device, pin and partner id from AppStatus.
     * Offline, the session is kept as a SLEEP bundle that retryFailedRequests resends.
     */
    public static void sendSleep(SleepSession sleepSession) {

        if (AppStatus.getInstance().checkConnectivity()) {
            JsonObject json = new JsonObject();
            json.addProperty("device_id", AppStatus.getMacAddress());
            json.addProperty("pin_code", AppStatus.getPinCode());
            json.addProperty("enter_sleep", sleepSession.getEnterSleep());
            json.addProperty("out_sleep", sleepSession.getOutSleep());
            json.addProperty("total_sleep", sleepSession.getTotalSleep());
            json.addProperty("deep_sleep_time", sleepSession.getDeepSleepTime());
            json.addProperty("light_sleep_time", sleepSession.getLightSleepTime());
            json.addProperty("awake_times", sleepSession.getAwakeTimes());
            json.addProperty("sleep_quality", sleepSession.getSleepQuality());
            json.addProperty("deep_shalow", sleepSession.getDeepShallow());
            json.addProperty("partner_id", AppStatus.partnerId);

            ironforgeService().sendSleepDataIronforge(AppStatus.getUserId(), json).enqueue(new SleepUploadCallback(sleepSession));
        } else {
            Log.d("SendSleep", "No internet. Saving sleep data locally");
            saveFailedRequest("SLEEP", sleepSession);
        }
    }

    /**
     * Sends the stage object itself to the Moria service, keyed by pin code. Neither this method
     * nor sendSleep drains the stored backlog afterwards.
     */
    public static void sendSleepF1(SleepStage sleep) {
        if (AppStatus.getInstance().checkConnectivity()) {
            Log.d("SendSleep", "Enviando dados de sono");
            moriaService().sendSleepDataF1(AppStatus.getPinCode(), sleep).enqueue(new SleepStageUploadCallback(sleep));
        } else {
            Log.d("SendSleep", "No internet. Saving sleep data locally");
            saveFailedRequest("SLEEP_F1", sleep);
        }
    }
}
