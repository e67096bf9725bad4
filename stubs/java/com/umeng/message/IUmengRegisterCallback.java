/* Stand-in for the Umeng push SDK: told the device token once registration is done. */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
