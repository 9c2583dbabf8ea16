/*
 * Pairs a report reason text with a selected flag. The constructor sets only the reason, so
 * selected starts out false.
 */
package cn.com.dradafen.house.bean;

import cn.com.dradafen.bean.BaseBean;

public class ReportBean extends BaseBean {
    private String reason;
    private boolean selected;

    public ReportBean(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
