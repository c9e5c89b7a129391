/*
 * Names and version number for the local database; USER_TABLE_NAME and TABLE_USER both hold
 * "user", so either refers to the same table.
 */
package com.nf.health.app.util;

public class DbConstants {

    /**
     * 版本号 *
     */
    public static final int DB_VERSION = 1;

    /**
     * 用户表名  *
     */
    public static final String USER_TABLE_NAME = "user";

    /**
     * 用户表  *
     */
    public static final String TABLE_USER = "user";

    /**
     * 手环表  *
     */
    public static final String TABLE_BRACELET = "bracelet";
}
