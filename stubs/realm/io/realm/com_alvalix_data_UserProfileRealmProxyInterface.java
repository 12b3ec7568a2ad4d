// Part of the Realm stand-in (see RealmObject): the accessors of the data class UserProfile,
// under the names that Realm gives them.
package io.realm;

public interface com_alvalix_data_UserProfileRealmProxyInterface {
    String realmGet$userId();
    void realmSet$userId(String value);
    void realmSet$takeMedicine(Boolean value);
    void realmSet$height(Double value);
    void realmSet$heartProblem(Boolean value);
    void realmSet$inBed(Boolean value);
    void realmSet$weight(Double value);
    void realmSet$totalMedicine(Integer value);
    void realmSet$gender(String value);
    void realmSet$name(String value);
    String realmGet$gender();
    String realmGet$photoUrl();
    Integer realmGet$totalMedicine();
    void realmSet$photoUrl(String value);
    void realmSet$birthday(String value);
    String realmGet$name();
    String realmGet$birthday();
    Double realmGet$height();
    Boolean realmGet$heartProblem();
    Boolean realmGet$takeMedicine();
    Double realmGet$weight();
    Boolean realmGet$inBed();
}
