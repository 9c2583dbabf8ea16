/*
 * Holds the publishing rules as received: a list of selectable tags, each with an id and a name,
 * and four length limits. The limits are kept as strings, so any code comparing a title or text
 * length against them must parse them first. A limit that was never set stays null. No field is
 * validated when set.
 */
package cn.com.dradafen.circle.bean;

import cn.com.dradafen.bean.BaseBean;
import java.util.List;

/**
 * Publishing rules of the circle: the tags a post can carry and the title and text length limits.
 */
public class TopicConfigBean extends BaseBean {

    private List<TagBean> tag;
    private String title_max;
    private String title_min;
    private String txt_max;
    private String txt_min;

    public List<TagBean> getTag() {
        return tag;
    }

    public void setTag(List<TagBean> tag) {
        this.tag = tag;
    }

    public String getTitle_max() {
        return title_max;
    }

    public void setTitle_max(String title_max) {
        this.title_max = title_max;
    }

    public String getTitle_min() {
        return title_min;
    }

    public void setTitle_min(String title_min) {
        this.title_min = title_min;
    }

    public String getTxt_max() {
        return txt_max;
    }

    public void setTxt_max(String txt_max) {
        this.txt_max = txt_max;
    }

    public String getTxt_min() {
        return txt_min;
    }

    public void setTxt_min(String txt_min) {
        this.txt_min = txt_min;
    }

    /**
     * One selectable tag; its id is a string, so callers compare it as text, not as a number, for
     * example "7" and "07" are different ids here.
     */
    public static class TagBean extends BaseBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
