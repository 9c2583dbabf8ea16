package com.bellabex.openchat.bean;

/**
 * One picture of the chat picture viewer: the message it belongs to, the message's picture text
 * (a ChatPicInfo JSON), its thumbnail file and whether the viewer opens on it.
 */
public class PicInfo {

    private String msgId;
    private String pic;
    private String thumbnail;
    private boolean showFirst;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isShowFirst() {
        return showFirst;
    }

    public void setShowFirst(boolean showFirst) {
        this.showFirst = showFirst;
    }
}
