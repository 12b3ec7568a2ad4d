/*
 * Records a device's manufacturer, model, platform, SDK level, connect version and bracelet model,
 * plus a last-connected time, as a Realm object that Gson maps to JSON. The seven-argument
 * constructor fills every field, adds extra text to platform and connectVersion, and stamps
 * lastConnected from the clock. The no-argument constructor leaves all fields at their defaults
 * for Realm and Gson to fill.
 */
package com.alvalix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_DeviceInfoRealmProxyInterface;

public class DeviceInfo extends RealmObject implements com_alvalix_data_DeviceInfoRealmProxyInterface {

    @SerializedName("device_manufacturer")
    private String manufacturer;

    @SerializedName("device_model")
    private String model;

    @SerializedName("SDK")
    private int sdkVersion;

    @SerializedName("platform")
    private String platform;

    @SerializedName("connect_version")
    private String connectVersion;

    @SerializedName("bracelet_model")
    private String braceletModel;

    /**
     * When the constructor sets this, it holds epoch seconds, not milliseconds.
     * realmSet$lastConnected stores whatever value it is given, unchanged.
     */
    @SerializedName("last_connected")
    private long lastConnected;

    public DeviceInfo(){

    }
    /**
     * backendCompatibility is not stored as its own field; it survives only as the suffix of
     * connectVersion.
     */
    public DeviceInfo(String manufacturer, String deviceModel, String platform, int sdkVersion,
                      String connectVersion, int backendCompatibility, String braceletModel) {
        realmSet$manufacturer(manufacturer);
        realmSet$model(deviceModel);
        // last connection time in seconds
        realmSet$lastConnected(System.currentTimeMillis() / 1000);
        // The given value gets a prefix, so a platform argument of "13" is stored as "Android 13".
        realmSet$platform("Android " + platform);
        // Joins both values into one string: connectVersion "2.1" with backendCompatibility 3
        // becomes "2.1 Comp: 3". A null connectVersion becomes "null Comp: 3" through string
        // concatenation.
        realmSet$connectVersion(connectVersion + " Comp: " + backendCompatibility);
        realmSet$sdkVersion(sdkVersion);
        realmSet$braceletModel(braceletModel);
    }

    @Override
    public String realmGet$connectVersion() {
        return connectVersion;
    }

    @Override
    public String realmGet$platform() {
        return platform;
    }

    @Override
    public String realmGet$braceletModel() {
        return braceletModel;
    }

    @Override
    public void realmSet$sdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public long realmGet$lastConnected() {
        return lastConnected;
    }

    @Override
    public void realmSet$lastConnected(long timestamp) {
        this.lastConnected = timestamp;
    }

    @Override
    public void realmSet$platform(String platform) {
        this.platform = platform;
    }

    @Override
    public int realmGet$sdkVersion() {
        return sdkVersion;
    }

    @Override
    public void realmSet$model(String deviceModel) {
        this.model = deviceModel;
    }

    @Override
    public String realmGet$model() {
        return model;
    }

    @Override
    public void realmSet$braceletModel(String braceletModel) {
        this.braceletModel = braceletModel;
    }

    @Override
    public void realmSet$manufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    @Override
    public void realmSet$connectVersion(String connectVersion) {
        this.connectVersion = connectVersion;
    }

    @Override
    public String realmGet$manufacturer() {
        return manufacturer;
    }
}
