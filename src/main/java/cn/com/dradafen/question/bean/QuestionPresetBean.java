/*
 * Holds the questions page's preset reply as three parallel lists, each element its own small bean
 * parsed by fastjson through matching setters. OptionData and TypeData each carry a checked flag
 * next to their name, so the object holding parsed data also carries a state that code can change
 * with setChecked; PicData carries only strings. Any of the three lists is null when the reply
 * lacks that key.
 */
package cn.com.dradafen.question.bean;

import java.util.List;
import cn.com.dradafen.bean.BaseBean;

/**
 * What the questions page offers: the question kinds (option, with icons), their sub-kinds (type) and the picture links (pic).
 */
public class QuestionPresetBean extends BaseBean {

    private List<OptionData> option;
    private List<TypeData> type;
    private List<PicData> pic;

    public List<OptionData> getOption() {
        return option;
    }

    public void setOption(List<OptionData> option) {
        this.option = option;
    }

    public List<TypeData> getType() {
        return type;
    }

    public void setType(List<TypeData> type) {
        this.type = type;
    }

    public List<PicData> getPic() {
        return pic;
    }

    public void setPic(List<PicData> pic) {
        this.pic = pic;
    }

    public static class OptionData extends BaseBean {
        private String name;
        private String img;
        /**
         * img and selimg are two independent image strings; nothing here picks one by checked.
         */
        private String selimg;
        /**
         * Defaults to false after parsing unless the reply carries a checked key.
         */
        private boolean checked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSelimg() {
            return selimg;
        }

        public void setSelimg(String selimg) {
            this.selimg = selimg;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    public static class TypeData extends BaseBean {
        private String name;
        /**
         * Same default as OptionData.checked; TypeData has no image of its own.
         */
        private boolean checked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    public static class PicData extends BaseBean {
        /**
         * PicData pairs an image string with a url string under one id; each stays null when
         * missing from the reply.
         */
        private String id;
        private String img;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
