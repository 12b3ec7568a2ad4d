package com.alvalix.data;

import io.realm.RealmObject;
import io.realm.da;

/**
 * The implemented interface has the same simple name as this class, so it has to stay fully
 * qualified here.
 */
public class UserProfile extends RealmObject implements com.alvalix.callbacks.UserProfile, da {

    @com.google.gson.annotations.SerializedName("user_id")
    private String userId;

    @com.google.gson.annotations.SerializedName("photo_url")
    private String photoUrl;

    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.SerializedName("gender")
    private String gender;

    @com.google.gson.annotations.SerializedName("height")
    private Double height;

    @com.google.gson.annotations.SerializedName("weight")
    private Double weight;

    @com.google.gson.annotations.SerializedName("in_bed")
    private Boolean inBed;

    @com.google.gson.annotations.SerializedName("birthday")
    private String birthday;

    @com.google.gson.annotations.SerializedName("heart_problem")
    private Boolean heartProblem;

    @com.google.gson.annotations.SerializedName("take_medicine")
    private Boolean takeMedicine;

    @com.google.gson.annotations.SerializedName("total_medicine")
    private Integer totalMedicine;


    @Override
    public String a() {
        return userId;
    }

    @Override
    public void a(String userId) {
        this.userId = userId;
    }

    /**
     * b(Boolean) sets takeMedicine and b(Double) sets height. d() splits inBed and weight the same
     * way, so the argument type decides which field changes.
     */
    @Override
    public void b(Boolean takeMedicine) {
        this.takeMedicine = takeMedicine;
    }

    @Override
    public void b(Double height) {
        this.height = height;
    }

    @Override
    public void c(Boolean heartProblem) {
        this.heartProblem = heartProblem;
    }

    @Override
    public void d(Boolean inBed) {
        this.inBed = inBed;
    }

    @Override
    public void d(Double weight) {
        this.weight = weight;
    }

    @Override
    public void e(Integer totalMedicine) {
        this.totalMedicine = totalMedicine;
    }

    @Override
    public void f(String gender) {
        this.gender = gender;
    }

    @Override
    public void i(String name) {
        this.name = name;
    }

    @Override
    public String ia() {
        return gender;
    }


    @Override
    public String j() {
        return photoUrl;
    }

    /**
     * k() reads totalMedicine while k(String) writes photoUrl, so the letter alone does not
     * identify the field.
     */
    @Override
    public Integer k() {
        return totalMedicine;
    }

    @Override
    public void k(String profilePhoto) {
        this.photoUrl = profilePhoto;
    }

    @Override
    public void m(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public String ma() {
        return name;
    }

    @Override
    public String w() {
        return birthday;
    }

    @Override
    public Double x() {
        return height;
    }

    @Override
    public Boolean C() {
        return heartProblem;
    }

    @Override
    public Boolean M() {
        return takeMedicine;
    }

    @Override
    public Double N() {
        return weight;
    }

    @Override
    public Boolean Y() {
        return inBed;
    }

    /**
     * Realm model classes need a public no-argument constructor.
     */
    public UserProfile() {

    }

    @Override
    public Double getHeight() {
        return x();
    }

    @Override
    public Double getWeight() {
        return N();
    }

    /**
     * Weight over height squared, with height in metres; null while either is unset.
     */
    @Override
    public Double getBmi() {
        return N() == null || x() == null ? null : N() / (x() * x());
    }

    @Override
    public String getUserName() {
        return ma();
    }

    @Override
    public String getGender() {
        return ia();
    }

    @Override
    public String getBirthday() {
        return w();
    }

    public void setInBed(Boolean bedTime) {
        // The bedTime argument lands in inBed through d(Boolean).
        d(bedTime);
    }

    public void setHeartProblem(Boolean heartProblem) {
        c(heartProblem);
    }

    public void setTakeMedicine(Boolean takeMedicine) {
        b(takeMedicine);
    }

    public String getUserId() {
        return a();
    }

    /**
     * Returns the same value as getUserId().
     */
    public String getUserIdString() {
        return a();
    }

    public String getPhotoUrl() {
        return j();
    }

    public String getName(){ return ma(); }

    public Boolean isHeartProblem() {
        return C();
    }

    public Boolean isTakeMedicine() {
        return M();
    }

    public Integer getTotalMedicine() {
        return k();
    }

    public Boolean isInBed() {
        return Y();
    }

    public void setUserId(String userId) {
        a(userId);
    }

    public void setPhotoUrl(String photoUrl) {
        k(photoUrl);
    }

    public void setName(String name) {
        i(name);
    }

    public void setBirthday(String birthday) {
        m(birthday);
    }

    public void setHeight(Double height) {
        b(height);
    }

    public void setWeight(Double weight) {
        d(weight);
    }

    public void setGender(String gender) {
        f(gender);
    }

    public void setTotalMedicine(Integer totalMedicine) {
        e(totalMedicine);
    }
}
