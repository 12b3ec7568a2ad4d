package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.P;

/**
 * Fields are written only through the overridden setters, such as d(String) and q(String), while
 * the public getters at the end only read.
 */
public class ReminderRecord extends RealmObject implements P {

    @com.google.gson.annotations.SerializedName("user_id")
    private String userId;

    @com.google.gson.annotations.SerializedName("message")
    private String message;

    @com.google.gson.annotations.SerializedName("time")
    private String time;

    /**
     * repeating is held as a String, not as a flag.
     */
    @com.google.gson.annotations.SerializedName("repeating")
    private String repeating;

    /**
     * Boxed Boolean, so getActive() can return null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    @com.google.gson.annotations.SerializedName("active")
    private Boolean active;

    @com.google.gson.annotations.SerializedName("reminder_id")
    private String reminderId;

    @Override
    public String a() {
        return userId;
    }

    @Override
    public void a(Boolean active) {
        this.active = active;
    }

    @Override
    public void a(String userId) {
        this.userId = userId;
    }

    @Override
    public void b(String time) {
        this.time = time;
    }

    @Override
    public String c() {
        return message;
    }

    @Override
    public void d(String message) {
        this.message = message;
    }

    @Override
    public Boolean ea() {
        return active;
    }

    @Override
    public String g() {
        return time;
    }

    @Override
    public void l(String repeating) {
        this.repeating = repeating;
    }

    @Override
    public String n() {
        return repeating;
    }

    @Override
    public String oa() {
        return reminderId;
    }

    @Override
    public void q(String reminderId) {
        this.reminderId = reminderId;
    }

    public String getMessage() {
        return c();
    }

    public String getTime() {
        return g();
    }

    public String getRepeating() {
        return n();
    }

    public Boolean getActive() {
        return ea();
    }

    public String getReminderId() {
        return oa();
    }
}
