// Part of the Realm stand-in (see RealmObject): the accessors of the data class LocationRecord,
// under the names that Realm gives them.
package io.realm;

public interface com_alvalix_data_LocationRecordRealmProxyInterface {
    Double realmGet$latitude();
    Long realmGet$createdAt();
    String realmGet$userId();
    void realmSet$createdAt(Long value);
    void realmSet$userId(String value);
    void realmSet$latitude(Double value);
    void realmSet$type(String value);
    String realmGet$type();
    void realmSet$longitude(Double value);
    Double realmGet$longitude();
}
