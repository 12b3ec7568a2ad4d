package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.d_2;

/**
 * There are no plain getters or setters. Every field is read and written only through the
 * overridden accessors.
 */
public class ActionLog extends RealmObject implements d_2 {

    @com.google.gson.annotations.SerializedName("user_id")
    private String userId;

    @com.google.gson.annotations.SerializedName("date")
    private String date;

    @com.google.gson.annotations.SerializedName("action")
    private String action;

    @com.google.gson.annotations.SerializedName("time")
    private String time;

    @com.google.gson.annotations.SerializedName("pushed_at")
    private Integer pushedAt;

    @Override
    public String P() {
        return action;
    }

    @Override
    public Integer Q() {
        return pushedAt;
    }

    @Override
    public String a() {
        return userId;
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
    public void e(String date) {
        this.date = date;
    }

    @Override
    public String fa() {
        return date;
    }

    @Override
    public String g() {
        return time;
    }

    @Override
    public void p(Integer pushedAt) {
        this.pushedAt = pushedAt;
    }

    /**
     * The p overloads split by type: p("x") sets action, while p(1) boxes the int and sets
     * pushedAt.
     */
    @Override
    public void p(String action) {
        this.action = action;
    }

}
