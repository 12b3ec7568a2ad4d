package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.S;

public class MessageRecord extends RealmObject implements S {

    @com.google.gson.annotations.SerializedName("message")
    private String message;
    @com.google.gson.annotations.SerializedName("current_time")
    private long currentTime;
    /**
     * A message saved while the bracelet was away stays pending until it is scheduled again.
     */
    private boolean pending = true;

    /**
     * Public no-argument constructor. The setters fill message and time afterwards, and
     * currentTime reads 0 until set.
     */
    public MessageRecord(){

    }

    @Override
    public long b() {
        return currentTime;
    }

    @Override
    public String c() {
        return message;
    }

    @Override
    public void c(long currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public void d(String message) {
        this.message = message;
    }

    public void setCurrentTime(long currentTime) {
        c(currentTime);
    }

    public void setMessage(String message) {
        d(message);
    }

    public String getMessage() {
        return c();
    }

    public boolean isPending() {
        return pending;
    }

    public void markScheduled() {
        pending = false;
    }
}
