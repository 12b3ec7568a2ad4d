/*
 * Read-only view of the user's name, gender, birthday, height, weight and BMI.
 */
package com.alvalix.callbacks;

public interface UserProfile {

    public String getUserName();
    public String getGender();
    public String getBirthday();
    public Double getHeight();
    public Double getWeight();
    public Double getBmi();

}
