/*
 * Connection states, each holding an integer code and a message, with fromCode mapping a code back
 * to a state by scanning the states in declaration order.
 */
package com.ralsanex.imlib.core;

/**
 * 连接状态
 */
public enum ConnectionState {
    NETWORK_UNKNOWN(-1, "NETWORK_UNKNOWN"),
    NETWORK_UNAVAILABLE(0, "NETWORK_UNAVAILABLE"), // 	网络不可用
    GATEWAY_FAILED(1, "GATEWAY_FAILED"), //网关服务器不可用
    SERVER_FAILED(2, "SERVER_FAILED"), //业务服务器不可用
    CONNECTING(3, "连接中"), //正在连接
    CONNECTED(4, "已连接"), //已连接
    SERVER_DOWN(5, "SERVER_DOWN"), // 服务器下线

    DISCONNECTED(98, "断开连接"),
    KICKED_OFFLINE_BY_OTHER_CLIENT(99, "被其他用户踢下线"), // 被踢了
    TOKEN_INCORRECT(100, "Token过时"), // token过时
    UNKNOWN_ERROR(-1, "未知连接错误"); // 未知
    private String msg;
    private int code;

    private ConnectionState(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static ConnectionState fromCode(int code) {
        // The scan follows declaration order, so code -1, which NETWORK_UNKNOWN and UNKNOWN_ERROR
        // share, always resolves to NETWORK_UNKNOWN; an unmatched code such as 7 falls through to
        // UNKNOWN_ERROR.
        for (ConnectionState cs : ConnectionState.values()) {
            if (cs.code == code)
                return cs;
        }
        UNKNOWN_ERROR.code = code;
        return UNKNOWN_ERROR;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
