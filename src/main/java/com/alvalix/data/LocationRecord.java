/*
 * Holds one location fix for a user (latitude, longitude, a type string and a creation time) as a
 * Realm object that Gson maps to JSON. Each public setter forwards to its realmSet$ method, so the
 * write also reaches a managed proxy. Reading values back is left to the realmGet$ methods.
 */
package com.alvalix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_LocationRecordRealmProxyInterface;

/**
 * Only setters are public. Values are read back through the realmGet$ accessors.
 */
public class LocationRecord extends RealmObject implements com_alvalix_data_LocationRecordRealmProxyInterface {

    @SerializedName("user_id")
    private String userId;

    /**
     * latitude and longitude are boxed Doubles with no range check. Null, or any double including
     * one outside coordinate bounds, is stored as given.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("type")
    private String type;

    /**
     * This is a boxed Long, so it can stay null, unlike the primitive time fields in the other
     * records.
     */
    @SerializedName("created_at")
    private Long createdAt;

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public void setLatitude(Double latitude) {
        realmSet$latitude(latitude);
    }

    public void setLongitude(Double longitude) {
        realmSet$longitude(longitude);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setCreatedAt(Long createdAt) {
        realmSet$createdAt(createdAt);
    }

    @Override
    public Double realmGet$latitude() {
        return latitude;
    }

    @Override
    public Long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$createdAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$latitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$longitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public Double realmGet$longitude() {
        return longitude;
    }
}
