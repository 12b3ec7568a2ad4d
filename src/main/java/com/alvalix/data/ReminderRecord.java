/*
 * Holds one reminder for a user as a Realm object that Gson maps to JSON. The reminder has a
 * message, a time, a repeat setting, an active flag and an id. time and repeating are plain
 * Strings that are not parsed here, so their format is whatever the JSON or the caller supplies.
 */
package com.alvalix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_ReminderRecordRealmProxyInterface;

/**
 * Fields are written only through the overridden setters, such as realmSet$message and
 * realmSet$reminderId, while the public getters at the end only read.
 */
public class ReminderRecord extends RealmObject implements com_alvalix_data_ReminderRecordRealmProxyInterface {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("message")
    private String message;

    @SerializedName("time")
    private String time;

    @SerializedName("repeating")
    private String repeating;

    /**
     * This is a boxed Boolean, so it may be null. Assigning getActive() to a boolean while it is
     * null throws NullPointerException on unboxing.
     */
    @SerializedName("active")
    private Boolean active;

    /**
     * A String id with no uniqueness enforced by this class, so two records may carry the same id.
     */
    @SerializedName("reminder_id")
    private String reminderId;

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$active(Boolean active) {
        this.active = active;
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
    public String realmGet$message() {
        return message;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public Boolean realmGet$active() {
        return active;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$repeating(String repeating) {
        this.repeating = repeating;
    }

    @Override
    public String realmGet$repeating() {
        return repeating;
    }

    @Override
    public String realmGet$reminderId() {
        return reminderId;
    }

    @Override
    public void realmSet$reminderId(String reminderId) {
        this.reminderId = reminderId;
    }

    /**
     * Each getter forwards to its realmGet$ method, so values read on a managed instance come from
     * storage.
     */
    public String getMessage() {
        return realmGet$message();
    }

    public String getTime() {
        return realmGet$time();
    }

    public String getRepeating() {
        return realmGet$repeating();
    }

    public Boolean getActive() {
        return realmGet$active();
    }

    public String getReminderId() {
        return realmGet$reminderId();
    }
}
