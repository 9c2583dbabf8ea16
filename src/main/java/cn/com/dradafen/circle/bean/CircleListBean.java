/*
 * Holds one circle of the circle list, identified by gid. Its counts are kept as strings, along
 * with a list of member avatars.
 */
package cn.com.dradafen.circle.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;

/**
 * A circle in the circle list: name, picture, intro, members (active), posts (topic) and some members' avatars.
 */
public class CircleListBean extends BaseBean {

    /**
     * Carries the same field name as the circle id on a feed post (BaseDataBean.gid).
     */
    private String gid;
    private String name;
    private String pic;
    private String intro;
    /**
     * active and topic are strings, so parse them before comparing or sorting by them.
     */
    private String active;
    private String topic;
    /**
     * null until set, and of any length, so a row that shows a fixed number of avatars must cap
     * it.
     */
    private List<String> headurl;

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

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public List<String> getHeadurl() {
        return headurl;
    }

    public void setHeadurl(List<String> headurl) {
        this.headurl = headurl;
    }
}
