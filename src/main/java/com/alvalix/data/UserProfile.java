/*
 * Holds a user's profile as a Realm object that Gson maps to JSON, and also serves it through the
 * com.alvalix.callbacks.UserProfile interface. The profile has name, photo URL, gender, birthday,
 * height, weight and health flags. Every public getter and setter forwards to a realmGet$ or
 * realmSet$ method, so the same calls work on a managed proxy. getBmi computes its value from
 * height and weight on each call. Every field is a boxed type or a String, so any of them can read
 * null.
 */
package com.alvalix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_alvalix_data_UserProfileRealmProxyInterface;

public class UserProfile extends RealmObject
        implements com.alvalix.callbacks.UserProfile, com_alvalix_data_UserProfileRealmProxyInterface {

    @SerializedName("user_id")
    private String userId;

    /**
     * A plain String; nothing here checks that it holds a URL.
     */
    @SerializedName("photo_url")
    private String photoUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("gender")
    private String gender;

    @SerializedName("height")
    private Double height;

    @SerializedName("weight")
    private Double weight;

    @SerializedName("in_bed")
    private Boolean inBed;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("heart_problem")
    private Boolean heartProblem;

    @SerializedName("take_medicine")
    private Boolean takeMedicine;

    /**
     * This is a boxed Integer, so it stays null until set, and nothing ties it to takeMedicine.
     */
    @SerializedName("total_medicine")
    private Integer totalMedicine;


    /**
     * The realmGet$ and realmSet$ methods below are the only code that touches the fields
     * directly; every public accessor further down goes through them.
     */
    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$takeMedicine(Boolean takeMedicine) {
        this.takeMedicine = takeMedicine;
    }

    @Override
    public void realmSet$height(Double height) {
        this.height = height;
    }

    @Override
    public void realmSet$heartProblem(Boolean heartProblem) {
        this.heartProblem = heartProblem;
    }

    @Override
    public void realmSet$inBed(Boolean inBed) {
        this.inBed = inBed;
    }

    @Override
    public void realmSet$weight(Double weight) {
        this.weight = weight;
    }

    @Override
    public void realmSet$totalMedicine(Integer totalMedicine) {
        this.totalMedicine = totalMedicine;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }


    @Override
    public String realmGet$photoUrl() {
        return photoUrl;
    }

    @Override
    public Integer realmGet$totalMedicine() {
        return totalMedicine;
    }

    @Override
    public void realmSet$photoUrl(String profilePhoto) {
        this.photoUrl = profilePhoto;
    }

    @Override
    public void realmSet$birthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$birthday() {
        return birthday;
    }

    @Override
    public Double realmGet$height() {
        return height;
    }

    @Override
    public Boolean realmGet$heartProblem() {
        return heartProblem;
    }

    @Override
    public Boolean realmGet$takeMedicine() {
        return takeMedicine;
    }

    @Override
    public Double realmGet$weight() {
        return weight;
    }

    @Override
    public Boolean realmGet$inBed() {
        return inBed;
    }

    /**
     * This public no-argument constructor leaves every field null, and Realm needs it to create
     * instances.
     */
    public UserProfile() {

    }

    @Override
    public Double getHeight() {
        return realmGet$height();
    }

    @Override
    public Double getWeight() {
        return realmGet$weight();
    }

    /**
     * Weight over height squared, with height in metres; null while either is unset.
     */
    @Override
    public Double getBmi() {
        // For example, weight 70.0 and height 1.75 give 70.0 / 3.0625 ≈ 22.86. A height of 0.0 is
        // not caught, so the result is Infinity, or NaN when weight is also 0.0.
        return realmGet$weight() == null || realmGet$height() == null ? null
                : realmGet$weight() / (realmGet$height() * realmGet$height());
    }

    /**
     * Returns the stored name, the same value as getName.
     */
    @Override
    public String getUserName() {
        return realmGet$name();
    }

    @Override
    public String getGender() {
        return realmGet$gender();
    }

    @Override
    public String getBirthday() {
        return realmGet$birthday();
    }

    /**
     * The bedTime argument is stored in inBed unchanged.
     */
    public void setInBed(Boolean bedTime) {
        realmSet$inBed(bedTime);
    }

    public void setHeartProblem(Boolean heartProblem) {
        realmSet$heartProblem(heartProblem);
    }

    public void setTakeMedicine(Boolean takeMedicine) {
        realmSet$takeMedicine(takeMedicine);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    /**
     * Returns exactly what getUserId returns, because userId is already a String.
     */
    public String getUserIdString() {
        return realmGet$userId();
    }

    public String getPhotoUrl() {
        return realmGet$photoUrl();
    }

    public String getName(){ return realmGet$name(); }

    /**
     * This returns Boolean, not boolean, so a caller that unboxes the result while the flag is
     * unset gets NullPointerException. The same holds for isTakeMedicine and isInBed.
     */
    public Boolean isHeartProblem() {
        return realmGet$heartProblem();
    }

    public Boolean isTakeMedicine() {
        return realmGet$takeMedicine();
    }

    public Integer getTotalMedicine() {
        return realmGet$totalMedicine();
    }

    public Boolean isInBed() {
        return realmGet$inBed();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public void setPhotoUrl(String photoUrl) {
        realmSet$photoUrl(photoUrl);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setBirthday(String birthday) {
        realmSet$birthday(birthday);
    }

    public void setHeight(Double height) {
        realmSet$height(height);
    }

    public void setWeight(Double weight) {
        realmSet$weight(weight);
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    public void setTotalMedicine(Integer totalMedicine) {
        realmSet$totalMedicine(totalMedicine);
    }
}
