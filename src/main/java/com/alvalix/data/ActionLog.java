/*
 * Holds one logged action for a user as a Realm object that Gson can also map to JSON through the
 * key on each field. The class has no public getters or setters, so every read and write goes
 * through its realmGet$ and realmSet$ methods.
 */
package com.alvalix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_ActionLogRealmProxyInterface;

public class ActionLog extends RealmObject implements com_alvalix_data_ActionLogRealmProxyInterface {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("date")
    private String date;

    @SerializedName("action")
    private String action;

    @SerializedName("time")
    private String time;

    /**
     * This is a boxed Integer, so it stays null until set and is never confused with a real 0, as
     * a primitive int would be.
     */
    @SerializedName("pushed_at")
    private Integer pushedAt;

    @Override
    public String realmGet$action() {
        return action;
    }

    @Override
    public Integer realmGet$pushedAt() {
        return pushedAt;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$pushedAt(Integer pushedAt) {
        this.pushedAt = pushedAt;
    }

    @Override
    public void realmSet$action(String action) {
        this.action = action;
    }

}
