/*
 * Holds one activity reading for a user as a Realm object that Gson maps to JSON through the key
 * on each field. The reading has calories, steps, heartbeat, battery level, distance and a time
 * value. Each public getter and setter only forwards to its realmGet$ or realmSet$ counterpart.
 * Realm's generated proxy overrides those methods for a managed instance, so the same getters
 * return stored values. Adding a field means adding the private field and its pair of realm
 * accessors together.
 */
package com.alvalix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_ActivitySummaryRealmProxyInterface;

public class ActivitySummary extends RealmObject implements com_alvalix_data_ActivitySummaryRealmProxyInterface {

    @SerializedName("user_id")
    private String userId;

    /**
     * The Integer and Double fields are boxed, so each stays null until set. A key that is missing
     * from parsed JSON leaves its field null.
     */
    @SerializedName("calories_spent")
    private Integer caloriesSpent;

    @SerializedName("steps")
    private Integer steps;

    @SerializedName("heartbeat")
    private Integer heartbeat;

    @SerializedName("battery_level")
    private Integer batteryLevel;

    /**
     * This is a primitive long, so it reads 0 until set and never holds null. A value of 0
     * therefore cannot be told apart from an unset time.
     */
    @SerializedName("current_time")
    private long currentTime;

    @SerializedName("distance")
    private Double distance;

    /**
     * This forwards to realmGet$userId instead of reading the field, so it works on a managed
     * proxy as well as on an unmanaged instance.
     */
    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public Integer getCaloriesSpent() {
        return realmGet$caloriesSpent();
    }

    public void setCaloriesSpent(Integer caloriesSpent) {
        realmSet$caloriesSpent(caloriesSpent);
    }

    public Integer getSteps() {
        return realmGet$steps();
    }

    public void setSteps(Integer steps) {
        realmSet$steps(steps);
    }

    public Integer getHeartbeat() {
        return realmGet$heartbeat();
    }

    public void setHeartbeat(Integer heartbeat) {
        realmSet$heartbeat(heartbeat);
    }

    public Integer getBatteryLevel() {
        return realmGet$batteryLevel();
    }

    public void setBatteryLevel(Integer batteryLevel) {
        realmSet$batteryLevel(batteryLevel);
    }

    public long getCurrentTime() {
        return realmGet$currentTime();
    }

    public void setCurrentTime(long currentTime) {
        realmSet$currentTime(currentTime);
    }

    public Double getDistance() {
        return realmGet$distance();
    }

    public void setDistance(Double distance) {
        realmSet$distance(distance);
    }

    @Override
    public Double realmGet$distance() {
        return distance;
    }

    @Override
    public void realmSet$distance(Double distance) {
        this.distance = distance;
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
    public long realmGet$currentTime() {
        return currentTime;
    }

    @Override
    public void realmSet$currentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public void realmSet$heartbeat(Integer heartbeat) {
        this.heartbeat = heartbeat;
    }

    @Override
    public void realmSet$caloriesSpent(Integer caloriesSpent) {
        this.caloriesSpent = caloriesSpent;
    }

    @Override
    public Integer realmGet$batteryLevel() {
        return batteryLevel;
    }

    @Override
    public void realmSet$batteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    @Override
    public Integer realmGet$heartbeat() {
        return heartbeat;
    }

    @Override
    public Integer realmGet$caloriesSpent() {
        return caloriesSpent;
    }

    @Override
    public void realmSet$steps(Integer steps) {
        this.steps = steps;
    }

    @Override
    public Integer realmGet$steps() {
        return steps;
    }
}
