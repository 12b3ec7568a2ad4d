// Part of the Realm stand-in (see RealmObject): the accessors of the data class ActivitySummary,
// under the names that Realm gives them.
package io.realm;

public interface com_alvalix_data_ActivitySummaryRealmProxyInterface {
    Double realmGet$distance();
    void realmSet$distance(Double value);
    String realmGet$userId();
    void realmSet$userId(String value);
    long realmGet$currentTime();
    void realmSet$currentTime(long value);
    void realmSet$heartbeat(Integer value);
    void realmSet$caloriesSpent(Integer value);
    Integer realmGet$batteryLevel();
    void realmSet$batteryLevel(Integer value);
    Integer realmGet$heartbeat();
    Integer realmGet$caloriesSpent();
    void realmSet$steps(Integer value);
    Integer realmGet$steps();
}
