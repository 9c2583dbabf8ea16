/*
 * Plain holder for one joined circle: four string fields with getters and setters, nothing
 * checked, and every field null until set.
 */
package cn.com.dradafen.mine.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * A circle the user joined.
 */
public class CircleBean extends BaseBean {

    /**
     * gid is the only identifier field here.
     */
    private String gid;
    private String name;
    private String pic;
    private String intro;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
