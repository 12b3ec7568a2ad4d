package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.S;

public class MessageRecord extends RealmObject implements S {

    @b.b.b.a.c_2("message")
    private String message;
    @b.b.b.a.c_2("current_time")
    private long currentTime;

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
}
