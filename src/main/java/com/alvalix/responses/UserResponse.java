/*
 * Wraps one user profile, read and replaced through its getter and setter.
 */
package com.alvalix.responses;

import com.alvalix.data.UserProfile;

public class UserResponse
{
  private UserProfile user;

  public UserProfile getUser ()
  {
    return user;
  }

  public void setUser (UserProfile user)
  {
    this.user = user;
  }
}
