/*
 * Holds the list of hot lines the house-viewing team offers, each an id paired with a display
 * title. Both the outer class and InfoBean are Serializable, so the whole list can be passed
 * through an Intent or Bundle.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The hot lines of the house-viewing team.
 */
public class LookHouseTeamHotLine implements Serializable {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * One hot line: its line_id and title are kept as strings exactly as they were set.
     */
    public static class InfoBean implements Serializable {
        private String line_id;
        private String title;

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
