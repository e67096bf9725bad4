/*
 * An accessor contract for a user's account data. Username, password, token, phone and address can
 * be written, while avatar, city, region, login name, vin and hint text are read-only through this
 * interface.
 */
package com.tordalia.app.utils;

public interface UserProfile  {

  public String getUsername();

  public void setUsername(String username);

  public String getPassword();

  public void setPassword(String credentials);

  public String getToken();

  public void setToken(String token);

  public String getPhone();

  public void setPhone(String phone);

  public String getAvatar();
  
  public void setAddress(String address);
  
  public String getAddress();
  
  public String getCity();
  public String getRegion();

  public String getLoginName();

  public String getVin();

  public String getHintText();
 
}
