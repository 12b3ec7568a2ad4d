// Part of the Realm stand-in (see RealmObject): the accessors of the data class DataBundle,
// under the names that Realm gives them.
package io.realm;

import com.alvalix.data.ActivitySummary;
import com.alvalix.data.DeviceInfo;
import com.alvalix.data.HeartRateRecord;
import com.alvalix.data.SleepSession;
import com.alvalix.data.SleepStage;

public interface com_alvalix_data_DataBundleRealmProxyInterface {
    ActivitySummary realmGet$activitySummary();
    SleepStage realmGet$sleepStage();
    String realmGet$deviceId();
    void realmSet$activitySummary(ActivitySummary value);
    void realmSet$deviceInfo(DeviceInfo value);
    void realmSet$heartRateRecord(HeartRateRecord value);
    void realmSet$sleepSession(SleepSession value);
    void realmSet$sleepStage(SleepStage value);
    void realmSet$deviceId(String value);
    HeartRateRecord realmGet$heartRateRecord();
    void realmSet$userName(String value);
    String realmGet$userName();
    DeviceInfo realmGet$deviceInfo();
    SleepSession realmGet$sleepSession();
}
