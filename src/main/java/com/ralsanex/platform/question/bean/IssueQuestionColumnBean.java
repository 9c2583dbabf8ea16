/*
 * Bean holding a house name and a column list; each ColumnBean adds fromtype, desc and name to
 * what TagBean declares, so it can be passed where a TagBean is expected.
 */
package com.ralsanex.platform.question.bean;

import com.ralsanex.platform.searchhouse.bean.TagBean;

import java.io.Serializable;
import java.util.List;

public class IssueQuestionColumnBean implements Serializable {

    public ColumnEntry data;

    public static class ColumnEntry implements Serializable {

        public String house_name;
        public List<ColumnBean> column;

        public static class ColumnBean extends TagBean {

            public String fromtype;
            public String desc;
            public String name;
        }
    }
}
