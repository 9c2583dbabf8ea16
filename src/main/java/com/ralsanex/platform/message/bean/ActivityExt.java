/*
 * Serializable holder for an activity card's id, title, cover, type, link, deadline, introduction
 * and hid, each defaulting to an empty string.
 */
package com.ralsanex.platform.message.bean;

import java.io.Serializable;

public class ActivityExt implements Serializable {
    public String activityId = "";
    public String activityTitle = "";
    public String activityCover = "";
    public String cardType = "";
    public String activityLink = "";
    public String activityDeadline = "";
    public String activityIntroduce = "";
    public String hid="";
}
