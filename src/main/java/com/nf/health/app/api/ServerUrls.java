/*
 * Holds fixed server roots, the image upload and image base addresses, and app version and
 * platform strings as static constants. userUrl and mbankUrl build full addresses by appending a
 * path to a root that repeats the constant's text instead of reading the constant.
 */
package com.nf.health.app.api;

public class ServerUrls {
    public static final boolean debug = true;

    public static final String userServerUrl = "http://user.service.example";
    public static final String mbankServerUrl = "http://mbank.service.example";

    public static final String docDetailUrl = "http://mbank.service.example/store/docdetail.html";

    // 图片相关地址
    public static final String uploadUrl = "http://mbank.service.example/simg/upload";
    public static final String imageBaseUrl = "http://mbank.service.example/simg/";

    // 版本信息
    public static final String appVersion = "1.5";
    public static final String platform = "Android";

    private static final String placeholder = "";

    /**
     * No separator is added, so the path must start with a slash. A null path yields the root
     * followed by the text null.
     */
    public static String userUrl(String path) {
        return "http://user.service.example" + path;
    }

    public static String mbankUrl(String path) {
        return "http://mbank.service.example" + path;
    }
}
