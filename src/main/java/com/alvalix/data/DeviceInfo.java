package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.m;

public class DeviceInfo extends RealmObject implements m {

    @com.google.gson.annotations.SerializedName("device_manufacturer")
    private String manufacturer;

    @com.google.gson.annotations.SerializedName("device_model")
    private String model;

    @com.google.gson.annotations.SerializedName("SDK")
    private int sdkVersion;

    @com.google.gson.annotations.SerializedName("platform")
    private String platform;

    @com.google.gson.annotations.SerializedName("connect_version")
    private String connectVersion;

    @com.google.gson.annotations.SerializedName("bracelet_model")
    private String braceletModel;

    @com.google.gson.annotations.SerializedName("last_connected")
    private long lastConnected;

    /**
     * Realm model classes need a public no-argument constructor in addition to the full one.
     */
    public DeviceInfo(){

    }
    /**
     * Argument order differs from field order: sdkVersion is fourth and braceletModel is last.
     * backendCompatibility is not kept on its own; it is only folded into connectVersion.
     */
    public DeviceInfo(String manufacturer, String deviceModel, String platform, int sdkVersion,
                      String connectVersion, int backendCompatibility, String braceletModel) {
        s(manufacturer);
        o(deviceModel);
        // last connection time in seconds
        g(System.currentTimeMillis() / 1000);
        // The value is stored with a prefix, so a platform of "9" is saved as "Android 9".
        g("Android " + platform);
        // For example, "1.2" with compatibility 3 is stored as "1.2 Comp: 3".
        t(connectVersion + " Comp: " + backendCompatibility);
        b(sdkVersion);
        r(braceletModel);
    }

    @Override
    public String V() {
        return connectVersion;
    }

    @Override
    public String Z() {
        return platform;
    }

    @Override
    public String aa() {
        return braceletModel;
    }

    @Override
    public void b(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public long ca() {
        return lastConnected;
    }

    @Override
    public void g(long timestamp) {
        this.lastConnected = timestamp;
    }

    @Override
    public void g(String platform) {
        this.platform = platform;
    }

    @Override
    public int o() {
        return sdkVersion;
    }

    @Override
    public void o(String deviceModel) {
        this.model = deviceModel;
    }

    @Override
    public String pa() {
        return model;
    }

    @Override
    public void r(String braceletModel) {
        this.braceletModel = braceletModel;
    }

    @Override
    public void s(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    @Override
    public void t(String connectVersion) {
        this.connectVersion = connectVersion;
    }

    @Override
    public String z() {
        return manufacturer;
    }
}
