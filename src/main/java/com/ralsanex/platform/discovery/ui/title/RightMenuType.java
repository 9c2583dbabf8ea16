package com.ralsanex.platform.discovery.ui.title;

/**
 * Actions offered in the title bar's right menu.
 */
public enum RightMenuType {
    //拉黑
    BLOCK,
    //举报
    REPORT,
    //清空信息
    CLEAR_MESSGE,
    //取消拉黑
    CANCELBLOCK
}
