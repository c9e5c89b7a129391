/*
 * Stores app settings in the default SharedPreferences of the application instance and keeps the
 * signed-in user's UserInfo there as a Base64 string made by SerializeUtil. Every put and remove
 * opens a new Editor and calls commit(), which writes synchronously. UserInfo reads go through the
 * in-memory cachedUserInfo: saveUserInfo and clearUserInfo update both the stored string and the
 * cache, and getUserInfo touches storage only while the cache is null. All three hold the
 * PrefsUtil class lock.
 */
package com.nf.health.app.util;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.preference.PreferenceManager;

import com.nf.health.app.MyApplication;
import com.nf.health.app.models.UserInfo;

import java.io.IOException;
import java.io.StreamCorruptedException;

public class PrefsUtil {

    public static final String SESSION_KEY = "NF_USER_SESSION";
    public static final String USER_INFO_KEY = "NF_USER_INFO";

    public static final String USERNAME_KEY = "username";
    public static final String PASSWORD_KEY = "password";
    public static final String ORDER_TOKEN_KEY = "ordertoken";

    public static final String TYPE_KEY = "type";
    public static final String FAMILY_ID_KEY = "familyid";
    public static final String USER_ICON_KEY = "usericon";
    public static final String USER_NICK_KEY = "usernick";
    public static final String BIRTHDAY_KEY = "birthday";
    public static final String USER_SEX_KEY = "usersex";

    public static final String USER_HEIGHT_KEY = "userhight";
    public static final String USER_WEIGHT_KEY = "userweight";
    public static final String USER_ID_KEY = "userid";

    public static final String IS_LOGIN_KEY = "isLogin";

    //用户信息序列化后的数据
    private static final String USERINFO_JSON_KEY = "userinfo";

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        Editor edit = getSharedPreferences().edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        Editor edit = getSharedPreferences().edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static long getLong(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }


    public static void putLong(String key, long value) {
        Editor edit = getSharedPreferences().edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        Editor edit = getSharedPreferences().edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static void remove(String key) {
        Editor editor = getSharedPreferences().edit();
        editor.remove(key);
        editor.commit();
    }

    public static void registerListener(OnSharedPreferenceChangeListener listener) {
        // Any exception here is swallowed, so a failed registration or unregistration returns
        // without notice.
        try {
            getSharedPreferences().registerOnSharedPreferenceChangeListener(listener);
        } catch (Exception e) {
        }

    }

    public static void unregisterListener(OnSharedPreferenceChangeListener listener) {
        try {
            getSharedPreferences().unregisterOnSharedPreferenceChangeListener(listener);
        } catch (Exception e) {
        }

    }

    private static SharedPreferences getSharedPreferences() {
        // Looked up from the application instance on each call rather than kept in a field.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance());
    }

    /**
     * Backs getUserInfo; null means the stored string has not been read since startup or since the
     * last clearUserInfo.
     */
    private static UserInfo cachedUserInfo = null;

    /**
     * 保存用户信息。
     *
     * @param userInfo 用户信息
     */
    public synchronized static void saveUserInfo(UserInfo userInfo) {
        // If serialization throws, "" is stored while the cache still holds the passed object, so
        // this process keeps returning it. A null userInfo also stores "" and leaves the cache
        // null.
        String json = "";
        try {
            json = SerializeUtil.serialize(userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
        PrefsUtil.putString(USERINFO_JSON_KEY, json);
        cachedUserInfo = userInfo;
    }

    /**
     * 获取用户信息。
     *
     * @return 用户信息。
     */
    public synchronized static UserInfo getUserInfo() {
        if (cachedUserInfo == null) {
            // A blank UserInfo is cached before parsing, so on any failure below callers get this
            // default and later calls return it without rereading storage.
            cachedUserInfo = new UserInfo();
            String json = getString(USERINFO_JSON_KEY, "");
            try {
                // For the stored default "" the decoded array is empty and ObjectInputStream
                // throws EOFException, an IOException, so the default is returned; a
                // ClassNotFoundException inside deserialize gives null and also keeps the default.
                Object obj = SerializeUtil.deserialize(json);
                if (obj != null) {
                    cachedUserInfo = (UserInfo) obj;
                }
            } catch (StreamCorruptedException e) {
                return cachedUserInfo;
            } catch (IOException e) {
                return cachedUserInfo;
            }
        }
        return cachedUserInfo;
    }

    /**
     * 清除用户信息。
     */
    public void clearUserInfo() {
        // Although this is an instance method, it locks PrefsUtil.class, the same monitor the
        // static synchronized methods use, so it cannot interleave with them.
        synchronized (PrefsUtil.class) {
            PrefsUtil.putString(USERINFO_JSON_KEY, "");
            cachedUserInfo = null;
        }
    }

}
