/*
 * Holds a version string and a list of styles; each StyleBean holds a list of ListBean items, and
 * each of those has two picture addresses. Reaching a picture takes two list lookups: first into
 * styles, then into that style's list.
 */
package cn.com.dradafen.home.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;

/**
 * The server's icon styles (pictures for normal and current state), with their version vs so a cached copy is reused while it is current.
 */
public class StyleListBean extends BaseBean {

    /**
     * vs is a string, so checking it against a cached value is a text comparison, not a numeric
     * one: "10" and "9" compare only as equal or unequal.
     */
    private String vs;
    private List<StyleBean> styles;

    public String getVs() {
        return vs;
    }

    public void setVs(String vs) {
        this.vs = vs;
    }

    public List<StyleBean> getStyles() {
        return styles;
    }

    public void setStyles(List<StyleBean> styles) {
        this.styles = styles;
    }

    public static class StyleBean extends BaseBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Both addresses are plain strings and stay null when unset.
         */
        public static class ListBean extends BaseBean {
            private String img;
            private String img_now;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getImg_now() {
                return img_now;
            }

            public void setImg_now(String img_now) {
                this.img_now = img_now;
            }
        }
    }
}
