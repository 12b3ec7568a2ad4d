package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.b_2;

/**
 * Every public getter and setter goes through the overridden accessors below, so an override of an
 * accessor also changes what the public method does.
 */
public class ActivitySummary extends RealmObject implements b_2 {

    @com.google.gson.annotations.SerializedName("user_id")
    private String userId;

    @com.google.gson.annotations.SerializedName("calories_spent")
    private Integer caloriesSpent;

    @com.google.gson.annotations.SerializedName("steps")
    private Integer steps;

    @com.google.gson.annotations.SerializedName("heartbeat")
    private Integer heartbeat;

    @com.google.gson.annotations.SerializedName("battery_level")
    private Integer batteryLevel;

    /**
     * This is a primitive long, so it reads 0 until set. The other counters are boxed, so they
     * stay null until set.
     */
    @com.google.gson.annotations.SerializedName("current_time")
    private long currentTime;

    @com.google.gson.annotations.SerializedName("distance")
    private Double distance;

    public String getUserId() {
        return a();
    }

    public void setUserId(String userId) {
        a(userId);
    }

    public Integer getCaloriesSpent() {
        return la();
    }

    public void setCaloriesSpent(Integer caloriesSpent) {
        g(caloriesSpent);
    }

    public Integer getSteps() {
        return na();
    }

    public void setSteps(Integer steps) {
        n(steps);
    }

    public Integer getHeartbeat() {
        return ka();
    }

    public void setHeartbeat(Integer heartbeat) {
        d(heartbeat);
    }

    public Integer getBatteryLevel() {
        return ga();
    }

    public void setBatteryLevel(Integer batteryLevel) {
        k(batteryLevel);
    }

    public long getCurrentTime() {
        return b();
    }

    public void setCurrentTime(long currentTime) {
        c(currentTime);
    }

    public Double getDistance() {
        return X();
    }

    public void setDistance(Double distance) {
        // The Double argument picks a(Double). a(String) is the other overload, so an untyped null
        // passed to a() would not compile.
        a(distance);
    }

    @Override
    public Double X() {
        return distance;
    }

    @Override
    public void a(Double distance) {
        this.distance = distance;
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
    public long b() {
        return currentTime;
    }

    @Override
    public void c(long currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public void d(Integer heartbeat) {
        this.heartbeat = heartbeat;
    }

    @Override
    public void g(Integer caloriesSpent) {
        this.caloriesSpent = caloriesSpent;
    }

    @Override
    public Integer ga() {
        return batteryLevel;
    }

    @Override
    public void k(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    @Override
    public Integer ka() {
        return heartbeat;
    }

    @Override
    public Integer la() {
        return caloriesSpent;
    }

    @Override
    public void n(Integer steps) {
        this.steps = steps;
    }

    @Override
    public Integer na() {
        return steps;
    }
}
