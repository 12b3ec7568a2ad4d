/*
 * Holds a sign-in reply: a message, the user profile and any extra named values.
 */
package com.alvalix.responses;

import com.alvalix.data.UserProfile;

import java.util.HashMap;
import java.util.Map;

public class UserMoriaResponse
{
  private Map<String, Object> additionalProperties = new HashMap<>();
  private String message;
  private UserProfile user;
  

  public Map<String, Object> getAdditionalProperties ()
  {
    return this.additionalProperties;
  }

  public String getMessage ()
  {
    return this.message;
  }

  public UserProfile getUser ()
  {
    return this.user;
  }

  /**
   * Stores into the same map that getAdditionalProperties returns; a repeated name replaces the
   * earlier value.
   */
  public void setAdditionalProperty (String name, Object value)
  {
    this.additionalProperties.put(name, value);
  }

  public void setMessage (String message)
  {
    this.message = message;
  }

  public void setUser (UserProfile user)
  {
    this.user = user;
  }
}
