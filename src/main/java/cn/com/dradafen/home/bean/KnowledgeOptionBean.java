/*
 * Holds one category with an int id, a name, two icon addresses and a list of SubBean entries,
 * each with a string id and name. The category id is a number while sub-category ids are text, so
 * comparing the two needs a conversion.
 */
package cn.com.dradafen.home.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;

/**
 * A category of the house knowledge pages: its icons (normal and selected), name and sub-categories.
 */
public class KnowledgeOptionBean extends BaseBean {

    private int id;
    private String name;
    private String pic;
    private String pic_selected;
    /**
     * The sub list is returned as stored and is null until setSub runs, so callers iterating it
     * check for null first.
     */
    private List<SubBean> sub;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_selected() {
        return pic_selected;
    }

    public void setPic_selected(String pic_selected) {
        this.pic_selected = pic_selected;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    public void setSub(List<SubBean> sub) {
        this.sub = sub;
    }

    public static class SubBean extends BaseBean {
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
