package com.alvalix.api;

import com.alvalix.AppStatus;
import com.alvalix.data.ActivitySummary;

import io.realm.Realm;

public class LocalActivityStore {
    /**
     * Copies the activity into a newly created stored object. The session count rises by one only
     * when commitTransaction() returns without an exception.
     */
    static void saveActivity(ActivitySummary activity) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            ActivitySummary data = realm.createObject(ActivitySummary.class);
            data.setSteps(activity.getSteps());
            data.setHeartbeat(activity.getHeartbeat());
            data.setBatteryLevel(activity.getBatteryLevel());
            data.setCaloriesSpent(activity.getCaloriesSpent());
            data.setDistance(activity.getDistance());
            data.setUserId(activity.getUserId());
            data.setCurrentTime(activity.getCurrentTime());
            realm.commitTransaction();

            AppStatus.setSessionCount(AppStatus.getSessionCount() + 1);
        } catch (Exception ignored) {
            realm.cancelTransaction();
        }
    }
}
