/*
 * Has no fields of its own; its nested Icon carries one menu icon's name and picture address as
 * strings, both null until set.
 */
package cn.com.dradafen.home.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * The home page menu icons.
 */
public class HomeMenuBean extends BaseBean {

    public static class Icon extends BaseBean {
        private String name;
        private String pic;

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
    }
}
