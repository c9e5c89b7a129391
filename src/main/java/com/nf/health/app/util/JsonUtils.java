/*
 * Reads server responses with Gson. parseObject accepts only a top-level JSON object and returns
 * null for null input, malformed text or any other JSON type. getString, isValidJson and
 * getMessage all treat that null as "not JSON".
 */
package com.nf.health.app.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * 读取服务器返回的JSON文本
 */
public class JsonUtils {

    /** 非JSON返回体且没有msg时显示的提示 */
    private static final String DEFAULT_MESSAGE = "服务器繁忙，请稍后重试！";

    /**
     * 取JSON对象中key对应的值: 对象/数组为JSON文本, 字符串去掉引号, 数字/布尔为其文本;
     * 没有该成员、值为null或json不是JSON对象时返回null
     */
    public static String getString(String json, String key) {
        JsonObject object = parseObject(json);
        if (object == null) {
            return null;
        }
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Primitives come back without quotes, so {"n":5} gives "5" and {"s":"a"} gives "a". An
        // object value such as {"o":{"x":1}} gives the text {"x":1}.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** 同getString */
    public static String getField(String json, String key) {
        return getString(json, key);
    }

    /** 是否为JSON对象 */
    public static boolean isValidJson(String json) {
        return parseObject(json) != null;
    }

    /** 返回体的提示信息: 不是JSON时返回体本身即提示文字; JSON有msg时取msg; 否则为通用提示 */
    public static String getMessage(String json) {
        if (!isValidJson(json)) {
            // Any body that is not a JSON object, including a JSON array such as "[1]", is shown
            // trimmed. Only null or whitespace-only bodies fall back to DEFAULT_MESSAGE.
            return json == null || json.trim().length() == 0 ? DEFAULT_MESSAGE : json.trim();
        }
        String msg = getString(json, "msg");
        return msg == null ? DEFAULT_MESSAGE : msg;
    }

    private static JsonObject parseObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
