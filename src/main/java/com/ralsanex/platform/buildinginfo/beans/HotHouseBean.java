/*
 * Holds a parsed response: top-level request, error code and message strings, plus a nested Data
 * with its own int error code, a house list and an etc list.
 */
package com.ralsanex.platform.buildinginfo.beans;

import java.util.List;

public class HotHouseBean {
    public String request;
    public String error_code;
    public String error_msg;
    public Data data;

    public static class Data {
        public int error_code;
        public String request;
        public String error_msg;
        public List<BuildingInfoSide.HotHouse> houses;
        public List<BuildingInfoSide.EtcBean> etc_list;

    }
}
