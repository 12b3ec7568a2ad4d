// Part of the Realm stand-in (see RealmObject): the accessors that the data class DataBundle overrides.
package io.realm;

import com.alvalix.data.ActivitySummary;
import com.alvalix.data.DeviceInfo;
import com.alvalix.data.HeartRateRecord;
import com.alvalix.data.SleepSession;
import com.alvalix.data.SleepStage;

public interface r {
    ActivitySummary G();
    SleepStage H();
    String a();
    void a(ActivitySummary activitySummary);
    void a(DeviceInfo deviceInfo);
    void a(HeartRateRecord heartRateRecord);
    void a(SleepSession sleepSession);
    void a(SleepStage sleepStage);
    void a(String deviceId);
    HeartRateRecord ba();
    void c(String userName);
    String e();
    DeviceInfo m();
    SleepSession t();
}
