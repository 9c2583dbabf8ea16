package com.ralsanex.platform.mine.bean;

/** The new-user check of the task API (user/check_newuser): status "1" while the new-user reward is unclaimed. */
public class PrizeResultInfoBean {
    public String status;
}
