/*
 * A single, eagerly created instance whose methods each delegate to NetworkManager's singleton.
 * init sets it up, create returns the given API interface over the encrypted channel, and
 * createService returns it over the plain one.
 */
package com.ralsanex.platform.network;

/**
 * 接口服务入口: create 为加密通道(带 token 刷新), createService 为普通通道
 */
public class ApiClient {

    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public void init() {
        NetworkManager.getInstance().init();
    }

    public <T> T create(Class<T> clazz) {
        return NetworkManager.getInstance().createEncryptedService(clazz);
    }

    public <T> T createService(Class<T> clazz) {
        return NetworkManager.getInstance().createPlainService(clazz);
    }
}
