/*
 * Gson TypeToken subclass describing List<UserInDevice>; it stores the UserInDeviceListCallback
 * that created it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.UserInDevice;

import java.util.List;

class UserInDeviceListType extends TypeToken<List<UserInDevice>> {
    final UserInDeviceListCallback callback;

    UserInDeviceListType(UserInDeviceListCallback callback) {
        this.callback = callback;
    }
}
