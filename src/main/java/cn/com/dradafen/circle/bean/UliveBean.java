/*
 * Describes one video entry with five string fields and no logic; even the length is text, so any
 * code that sorts or adds up lengths must parse it first. It is the item type of the video page
 * list.
 */
package cn.com.dradafen.circle.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * An agent's short video: its id, cover, address, kind and length.
 */
public class UliveBean extends BaseBean {

    private String ulive_id;
    private String img_url;
    private String video_url;
    /**
     * Kind of video as a raw string; its values are not defined here.
     */
    private String utype;
    private String length;

    public String getUlive_id() {
        return ulive_id;
    }

    public void setUlive_id(String ulive_id) {
        this.ulive_id = ulive_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
