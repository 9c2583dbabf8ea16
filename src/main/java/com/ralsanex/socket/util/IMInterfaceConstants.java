/*
 * Gathers the constants the chat client uses to talk to its server: base addresses for short-lived
 * HTTP calls and for looking up the long-lived socket address, group id prefixes, a default socket
 * host and port, and the request path plus field names for each endpoint. Each nested endpoint
 * interface extends IIMCommon, so shared field names such as status, data and msg are inherited.
 * Each PATH is built by appending the endpoint's path to a base address.
 */
package com.ralsanex.socket.util;

/**
 * （1）	短链接interface
 * （2）	provide app layer a tool which use to get ip address
 */
public interface IMInterfaceConstants {

    boolean IS_TEST = false;

	/* 短链接接口基地址 */
    String IM_BASE_URL = "http://short.imcs.example/v2.0/";
    String IM_DEV_URL = "http://172.16.215.97:9192/v2.0/";

    /**
     * The production aliases reuse the base addresses, so changing a BASE constant changes both.
     */
    String IM_PRO_URL = IM_BASE_URL;

    /* 长链接地址 */
    String IM_GET_IP_BASE_URL = "http://long.imcs.example/v2.0/";
    String IM_GET_IP_DEV_URL = "http://172.16.215.97:9196/v2.0/";
    String IM_GET_IP_PRO_URL = IM_GET_IP_BASE_URL;

    /* 房分组 */
    String OPEN_SUFFIX = "open";
    String OPEN_TYPE = "@group/" + OPEN_SUFFIX;
    String NEW_HOUSE_SUFFIX = "newhouse";
    String NEW_HOUSE_TYPE = "@group/" + NEW_HOUSE_SUFFIX;
    String GROUP_PREFIX = "@group/";

    // ip地址和端口号
    String DEFAULT_IM_HOST = "socketa.imcs.example";
    /**
     * Default host and port for the long-lived socket; IGetIpAddress names the ip and port fields
     * of a server lookup.
     */
    int DEFAULT_IM_PORT = 9191;

    /**
     * Field names and fixed values inherited by every endpoint interface below; the device and
     * group type values are strings, while the blacklist values are ints.
     */
    interface IIMCommon {
        // status 属性
        String STATUS = "status";
        // error/data 属性
        String DATA = "data";
        String MSG = "msg";
        String TYPE = "type";
        String AUTH = "auth";
        String RESOURCE = "resource";
        // IM 类型 设备
        String TYPE_DEVICE_VALUE = "1";
        // 组
        String TYPE_GROUP_VALUE = "0";

        String IM_VERSION = "imVersion";
        // 产品版本信息
        String IM_VERSION_VALUE = "v4.0";

        String SOURCE = "source";
        String SOURCE_VALUE = "6";

        int BLACK_REJECT_VALUE = 1;// 1为拒收
        int BLACK_RECEIVE_VALUE = 2; // 2为接收

        String RESOURCE_VALUE = "android";//设备的来源
    }


    /**
     * 取得注册用户信息接口
     * <p/>
     * 请求地址path：/user/get
     */
    interface IRegisteredUser extends IIMCommon {
        /**
         * Fields of an interface are implicitly public static final, so this path is fixed when
         * the class loads and is the short-link base followed by user/get.
         */
        String PATH = IM_BASE_URL + "user/get";

        String UID = "uid";
        String NICK_NAME = "nickname";
        String USER_NAME = "username";
        String CLIENT_TOKEN = "clientToken";
    }

    /**
     * 取得用户黑名单接口
     * <p/>
     * 请求地址path：/blacklist
     */
    interface IBlackList extends IIMCommon {
        String PATH = IM_BASE_URL + "blacklist";

        String REJECT_UID = "rejectUid";
        String BLACK_LIST_SWITH = "blackListSwith";

        String UID = "uid";
    }

    /**
     * 绑定手机号码接口
     * <p/>
     * 请求地址path：/bindRelation
     */
    interface IBindPhone extends IIMCommon {
        String PATH = IM_BASE_URL + "bindRelation";

        String UID = "uid";

        String MOBILE = "mobile";
    }

    /**
     * 取消关注用户接口
     * <p/>
     * 请求地址path：/group/members/delete
     */
    interface ICancelAttention extends IIMCommon {
        String PATH = IM_BASE_URL + "group/members/delete";

        /**
         * Redeclares AUTH with the same value as in IIMCommon; the new field hides the inherited
         * one, and both hold the same text.
         */
        String AUTH = "auth";
        String UID = "uid";
        String SN = "sn";
        String USER_UIDS = "userUids";
    }

    /**
     * 关注用户接口
     * <p/>
     * 请求地址path：/group/member/set
     */
    interface IAttentionHasLeid extends IIMCommon {
        String PATH = IM_BASE_URL + "group/member/set";

        String UID = "uid";
        String GROUP_UID = "groupUid";
        String USER_UID = "userUid";
    }

    /**
     * 关注用户接口
     * <p/>
     * 请求地址path：/group/members/set
     */
    interface IAttentionNoLeid extends IIMCommon {
        String PATH = IM_BASE_URL + "group/members/set";

        String UID = "uid";
        String SN = "sn";
        String USER_UIDS = "userUids";
        String GROUP_NAME = "groupName";
        /**
         * Hides the inherited TYPE with the same value, just as AUTH does in ICancelAttention.
         */
        String TYPE = "type";
        String IS_CHAT = "isChat";
        String LOGO = "logo";
        String EXT = "ext";
    }

    /**
     * 获取长链接地址
     * <p/>
     * 请求地址path：/socket
     */
    interface IGetIpAddress extends IIMCommon {
        /**
         * Built on the long-connection base instead of IM_BASE_URL, and unlike the other paths it
         * ends with a slash.
         */
        String PATH = IM_GET_IP_BASE_URL + "socket/";
        String IP = "ip";
        String PORT = "port";
    }

    /**
     * 获取用户组接口
     * <p/>
     * 请求地址path：/group/list
     */
    interface IGetAllAttention extends IIMCommon {
        String PATH = IM_BASE_URL + "group/list";

        /**
         * Key of the group array in the response; the keys after it name the fields of each group.
         */
        String GROUP_LIST = "groupList";

        //以下为群组实例体
        String UID = "uid";
        String CREATE_TIME = "createTime";
        String IS_BLACK_LIST = "isblacklist";
        String LOGO = "logo";
        String SN = "sn";
        String GROUP_NAME = "groupName";
        String TYPE = "type";
        String IS_CHAT = "isChat";
        String EXT = "ext";

        String AUTH = "auth";
        String SYNCHRO_TIME = "synchroTime";
    }

}
