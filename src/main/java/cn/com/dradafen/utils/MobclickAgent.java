package cn.com.dradafen.utils;

import android.content.Context;

/**
 * Both methods are empty, so events sent through here are dropped.
 */
public class MobclickAgent {

    /**
     * @param context         上下文
     * @param appEventEn      事件类型
     * @param appEventContent 事件内容
     */
    public static void onEvent(Context context, String appEventEn, String appEventContent) {
    }

    /**
     * @param context     上下文
     * @param appEventEnn 事件类型
     */
    public static void onEvent(Context context, String appEventEnn) {
    }

}
