/*
 * Describes a picture gallery as one MoFangInfo link block, a list of PicTypeBean categories and a
 * list of PicItemBean items, all Serializable. PicTypeBean defines equality by its pictype text
 * alone. Collections that rely on equals and hashCode, such as a HashSet or List.contains,
 * therefore treat two categories with the same pictype as one, whatever their name.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;

public class GalleryInfoBean implements Serializable {

    private static final long serialVersionUID = -2962161418145177959L;

    public MoFangInfo mofang_info;



    public static class MoFangInfo implements Serializable {

        public String hid;
        public String city;
        public String share_url;
        public String a_url;

    }


    public List<PicTypeBean> pictype;
    public List<PicItemBean> piclist;




    public static class PicTypeBean implements Serializable{

        private static final long serialVersionUID = 4876666961513843016L;

        public String pictype;
        public String name;


        /**
         * Equal only when the other object is a PicTypeBean whose pictype is non-null and equals
         * this one's; name is ignored. Example: beans with pictype "2" and names "A" and "B" are
         * equal. Two beans with null pictype are equal only when they are the same object.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            if (!(o instanceof PicTypeBean)) {
                return false;
            }
            PicTypeBean picTypeBean = (PicTypeBean) o;
            if (picTypeBean.pictype != null && picTypeBean.pictype.equals(this.pictype)) {
                return true;
            }
       
            return false;
        }



        /**
         * Hashes pictype alone, consistent with equals: 31 * 1 + pictype.hashCode(), or 31 when
         * pictype is null.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((pictype == null) ? 0 : pictype.hashCode());
            return result;
        }

    }

    public static class PicItemBean implements Serializable {

        private static final long serialVersionUID = -5743942364558354506L;
        public String name; // 图片名称。
        public String date; // 更新时间。
        public String hx_room; // 户型，室。
        public String price; // 图片价格。
        public String area; // 图片面积。
        public String pic; // 图片url缩略图。
        public String picmax; // 图片url大图。
        public String comment; // 点评信息。
        public String link; // 点评地址。
        public String vid; // 提交点评信息必须的vid。

    }

}
