package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

/**
 * A row of the prize page's task list (task/lists): its kind (type: 1 invite, 2 advert, 3-5 timed
 * or pending tasks, 6 a task in the app, 7 share, 8 other), its state (status: 0 to do, 1 to
 * claim, else claimed), the chances it gives (price_times) and what the row shows or opens.
 */
public class RecivePrizeTaskListBean implements Serializable {
    public String id;
    public String name;
    public String desc;
    public String image;
    public String type;
    public String status;
    public String price_times;
    public String ad_link;
    /** Minutes of app use the timed task (type 3) asks for. */
    public String time_line;
    public String share_link;
    public String share_title;
    public String share_content;
}
