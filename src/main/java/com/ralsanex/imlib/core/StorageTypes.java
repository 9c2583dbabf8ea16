/*
 * Two string tags, DB and IM, naming data storage spaces.
 */
package com.ralsanex.imlib.core;

/**
 * 定义数据使用存储空间
 */
public class StorageTypes {
    public static String dbType = "DB";
    public static String imType = "IM";
}
