package cn.com.dradafen.home.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;

/**
 * One page of house-buying news with the carousel pictures above it.
 */
public class BuyHouseNewItemBean extends BaseBean {

    private List<BuyHouseNews> list;
    private List<BuyHousePic> touch_carousel;

    public List<BuyHouseNews> getList() {
        return list;
    }

    public void setList(List<BuyHouseNews> list) {
        this.list = list;
    }

    public List<BuyHousePic> getTouch_carousel() {
        return touch_carousel;
    }

    public void setTouch_carousel(List<BuyHousePic> touch_carousel) {
        this.touch_carousel = touch_carousel;
    }

    public static class BuyHouseNews extends BaseBean {
        private String id;
        private String title;
        private String zhaiyao;
        private String img;
        private String type;
        private String media;
        private String ctime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getZhaiyao() {
            return zhaiyao;
        }

        public void setZhaiyao(String zhaiyao) {
            this.zhaiyao = zhaiyao;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }

    public static class BuyHousePic extends BaseBean {
        private String id;
        private String title;
        private String img;
        private String type;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
