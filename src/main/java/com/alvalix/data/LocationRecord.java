package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.u;

/**
 * Only setters are public. Values are read back through B(), ha(), O(), e() and a().
 */
public class LocationRecord extends RealmObject implements u {

    @com.google.gson.annotations.SerializedName("user_id")
    private String userId;

    @com.google.gson.annotations.SerializedName("latitude")
    private Double latitude;

    @com.google.gson.annotations.SerializedName("longitude")
    private Double longitude;

    @com.google.gson.annotations.SerializedName("type")
    private String type;

    /**
     * Boxed Long, so an unset creation time stays null instead of reading 0.
     */
    @com.google.gson.annotations.SerializedName("created_at")
    private Long createdAt;

    public void setUserId(String userId) {
        a(userId);
    }

    public void setLatitude(Double latitude) {
        c(latitude);
    }

    public void setLongitude(Double longitude) {
        e(longitude);
    }

    public void setType(String type) {
        // This resolves to c(String) and sets type, while c(Double) sets latitude, so the argument
        // type decides which field changes.
        c(type);
    }

    public void setCreatedAt(Long createdAt) {
        a(createdAt);
    }

    @Override
    public Double B() {
        return latitude;
    }

    @Override
    public Long O() {
        return createdAt;
    }

    @Override
    public String a() {
        return userId;
    }

    @Override
    public void a(Long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void a(String userId) {
        this.userId = userId;
    }

    @Override
    public void c(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void c(String type) {
        this.type = type;
    }

    @Override
    public String e() {
        return type;
    }

    @Override
    public void e(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public Double ha() {
        return longitude;
    }
}
