/*
 * Static helpers for timestamps, stored login data, HTML stripping and JSON asset loading. Logins
 * are serialized, encrypted with ByteCipher, kept as a string under the "loginInfo" key in
 * PrefsUtil, and read back by reversing those steps. Both saveLogin overloads write the same key,
 * so the latest save replaces any earlier one. Province and city assets are parsed into lists of
 * maps holding "code" and "name".
 */
package com.nf.health.app.util;

import android.content.Context;
import android.util.Log;

import com.nf.health.app.models.AJAXLogin;
import com.nf.health.app.models.LoginInfo;
import com.nf.health.app.models.OrderLogin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {
	/**
	 * Month-day and 24-hour time with no year, e.g. "03-15 14:05"; one instance is shared by every
	 * caller.
	 */
	public static SimpleDateFormat dateFormat = new  SimpleDateFormat("MM-dd HH:mm");	

	public static String formatTime(String unixTs){
		try {
			// The input is taken as milliseconds since the epoch. A non-numeric value, e.g. "abc",
			// is returned unchanged because the parse error is caught.
			long unixLong = Long.parseLong(unixTs);
			Date date = new Date(unixLong);
			unixTs = dateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return unixTs;
	}
	
	/**
	 * 从存储文件中读取登陆用户的信息
	 * 如果未成功登陆过则返回null
	 * @return 返回 LoginInfo or null
	 */
	public static LoginInfo loadLoginInfo() {
		LoginInfo user = null;
		String filePath = PrefsUtil.getString("loginInfo", null);
		
		if (filePath != null) {
			try {
				// Bytes are rebuilt with the default charset, mirroring the new String(...) used
				// when saving.
				byte [] encryptData = filePath.getBytes();
				byte [] plainData = ByteCipher.decrypt(encryptData);
				
				ByteArrayInputStream byteArrayIn = new ByteArrayInputStream(plainData);
				
				ObjectInputStream objectIn = null;
				objectIn = new ObjectInputStream(byteArrayIn);
				
				// Any failure in decryption, deserialization or the cast to LoginInfo is caught
				// and leaves user null.
				user = (LoginInfo) objectIn.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return user;
	}
	
	/**
	 * 把登录信息序列化、加密后存储到本地
	 */
	public static void saveLogin(AJAXLogin login) {  
		ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();    
		ObjectOutputStream objectOut = null;
		
	    try {
			// If serialization throws, nothing is stored and the earlier saved value stays.
			objectOut = new ObjectOutputStream(byteArrayOut);
			objectOut.writeObject(login);

			// The encrypted bytes are wrapped in a String so PrefsUtil can store them;
			// loadLoginInfo turns it back into bytes with getBytes.
			PrefsUtil.putString("loginInfo", new String(ByteCipher.encrypt(byteArrayOut.toByteArray())));
		} catch (IOException e) {
		}
	} 
	
	/**
	 * Same as saveLogin.
	 */
	public static void saveUser(AJAXLogin login) {
		saveLogin(login);
	}

	/**
	 * Same steps as the AJAXLogin overload, writing the same key.
	 */
	public static void saveLogin(OrderLogin login) {  
		ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();    
		ObjectOutputStream objectOut = null;
		
	    try {
			objectOut = new ObjectOutputStream(byteArrayOut);
			objectOut.writeObject(login);

			PrefsUtil.putString("loginInfo", new String(ByteCipher.encrypt(byteArrayOut.toByteArray())));
		} catch (IOException e) {
		}
	} 
	
	public static String stripHtmlTags(String text){
		// Removes everything from a '<' to the next '>', so "a<b>c</b>" becomes "ac"; a '<' with
		// no later '>' is kept.
		String tagRegex = "<([^>]*)>";
		Pattern tagPattern = Pattern.compile(tagRegex, Pattern.CASE_INSENSITIVE);
		return tagPattern.matcher(text).replaceAll("");
	}
	

	/**
	 * Returns "" if the asset cannot be opened or read; the bytes are decoded with the default
	 * charset.
	 */
	public static String readAsset(Context context, String fileName) {
		String result = "";
		try {
			InputStream inputStream = context.getAssets().open(fileName);
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();  
			byte[] buffer = new byte[1024];  
			int count = 0;  
			// Only the count bytes actually read are copied, so a short final chunk adds no stale
			// buffer data.
			while((count = inputStream.read(buffer)) != -1){  
				outputStream.write(buffer, 0, count);  
			}  
			result = outputStream.toString();
			outputStream.close();  
			inputStream.close();  
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static List<Map<String, String>> loadProvinces(Context context) {
		List<Map<String, String>> provinces = null;
		// Expects {"province":[{"code":..,"name":..},...]}. A missing asset yields "", which fails
		// to parse, so the method returns null, as it does for any malformed JSON.
		String jsonString = readAsset(context, "province.txt");
		Log.v("tag", "provinces:" + jsonString);

		try {
			JSONObject jo = new JSONObject(jsonString);
			JSONArray ja = jo.getJSONArray("province");

			provinces = new ArrayList<Map<String, String>>();
			for (int i = 0; i < ja.length(); i++) {
				Map<String, String> item = new HashMap<String, String>();
				String code = ja.getJSONObject(i).getString("code");
				String name = ja.getJSONObject(i).getString("name");
				item.put("code", code);
				item.put("name", name);
				provinces.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			provinces = null;
		}
		return provinces;
	}
	
	/**
	 * Expects an object keyed by province code, each value an array of code/name objects. The
	 * result maps each province code to its city list, or is null on any error.
	 */
	public static Map<String, List> loadCities(Context context) {
		Map<String, List> cities = null;
		String jsonString = readAsset(context, "city.txt");

		try {
			JSONObject jo = new JSONObject(jsonString);
			JSONArray keys = jo.names();
			cities = new HashMap<String, List>();
			for(int i = 0; i < keys.length(); i++) {
				// The cast holds because names() lists the object's keys, which are strings.
				String proCode = (String) keys.get(i);
				JSONArray ja = jo.getJSONArray(proCode);

				List<Map<String,String>> subCities = new ArrayList<Map<String,String>>();
				for (int j = 0; j < ja.length(); j++) {
					Map<String,String> item = new HashMap<String,String>();
					String code = ja.getJSONObject(j).getString("code");
					String name = ja.getJSONObject(j).getString("name");
					item.put("code", code);
					item.put("name", name);
					subCities.add(item);
				}
				cities.put(proCode, subCities);
			}
		} catch (Exception e) {
			e.printStackTrace();
			cities = null;
		}
		return cities;
	}
}
