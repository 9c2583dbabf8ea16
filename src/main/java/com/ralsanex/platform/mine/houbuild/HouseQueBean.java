/*
 * Holds house question entries as plain data objects: HouseQueBean wraps a HouseQueBeanList, which
 * wraps a list of EntryBean, and each entry nests user, house and extra-record objects. Every
 * nested type is an inner (non-static) class, so an instance can only be created with an enclosing
 * instance and keeps a reference to it. Java serialization of an entry therefore also writes out
 * its enclosing objects. Every scalar field is a String, including counts and flags, so any
 * numeric or boolean reading is left to the caller. EntryBean alone has logic, mapping its picture
 * count to a list item type.
 */
package com.ralsanex.platform.mine.houbuild;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HouseQueBean implements Serializable {
    /**
     * Public and also reachable through getData and setData. It stays null until assigned, and
     * nothing in this class creates it.
     */
    public HouseQueBeanList data;


    /**
     * Returns the stored wrapper itself, not a copy, and may return null.
     */
    public HouseQueBeanList getData() {
        return data;
    }

    public void setData(HouseQueBeanList data) {
        this.data = data;
    }

    /**
     * Declared as an inner (non-static) class, so every instance holds a reference to an enclosing
     * HouseQueBean; it implements Serializable itself.
     */
    public class HouseQueBeanList implements Serializable {
        /**
         * Null until setList is called. getList hands back this same list object, so changes made
         * through it are seen by every holder of the bean.
         */
        private List<EntryBean> list;

        public List<EntryBean> getList() {
            return list;
        }

        public void setList(List<EntryBean> list) {
            this.list = list;
        }
    }




    /**
     * Inner class of HouseQueBean, so creating one needs an enclosing HouseQueBean instance.
     * Implementing MultiItemEntity lets a multi-type list adapter from that library ask
     * getItemType which row layout to use.
     */
    public class EntryBean implements MultiItemEntity, Serializable {
        private String anonymous;
        /**
         * Counts such as answer_count, comment_count and praise are held as Strings and are never
         * parsed in this class.
         */
        private String answer_count;
        private String category;
        private String category_name;

        private String city;
        private String city_status;
        private String content;
        private String createtime;
        private String date;
        private String hid;
        private String is_praise;
        private String praise;
        /**
         * Typed as the inner UserInfoBean, which is a different type from the UserInfoBeanX used
         * by extend_data records, even though both carry the same five fields.
         */
        private UserInfoBean user_info;
        /**
         * This uid sits beside user_info, which has its own uid; nothing in the class keeps the
         * two in step.
         */
        private String uid;
        /**
         * The list screen forwards this value when an entry is opened.
         */
        private String questionid;
        private String comment_count;
        private String title;
        private HouseInfoBean house_info;
        /**
         * tag and pics are lists of Strings that may be null; of these, only pics is read by logic
         * in this class.
         */
        private List<String> tag;
        /**
         * Each ExtendDataBean carries its own ids, counts, flags and author object.
         */
        private List<ExtendDataBean> extend_data;
        /**
         * The only field that getItemType reads.
         */
        private List<String> pics;

        // 0: one picture, 1: three or more pictures, 2: anything else
        @Override
        public int getItemType() {
            // Null is checked before size() so that an entry without a pics list maps to type 2
            // instead of throwing.
            if(getPics()==null){
                return 2;
            }
            // Worked values: size 1 gives 0, and size 3 or 5 gives 1. Size 0 and size 2 both fall
            // through to 2, so a two-picture entry shares the type of an entry with no pictures.
            int size = getPics().size();
            if(size>=3){
                return 1;
            }else if(size==1){
                return 0;
            }
            return 2;
        }

        public String getAnonymous() {
            return anonymous;
        }

        public void setAnonymous(String anonymous) {
            this.anonymous = anonymous;
        }

        public String getAnswer_count() {
            return answer_count;
        }

        public void setAnswer_count(String answer_count) {
            this.answer_count = answer_count;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_status() {
            return city_status;
        }

        public void setCity_status(String city_status) {
            this.city_status = city_status;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Inner class of EntryBean, so each instance keeps a reference to its entry and, through
         * that entry, to the HouseQueBean.
         */
        public class UserInfoBean implements Serializable {
            private String user_name;
            private String header;
            private String expert;
            private String link;
            private String uid;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getHeader() {
                return header;
            }

            public void setHeader(String header) {
                this.header = header;
            }

            public String getExpert() {
                return expert;
            }

            public void setExpert(String expert) {
                this.expert = expert;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }





        /**
         * Returns the stored author reference, which may be null; no default object is created.
         */
        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * House summary attached to an entry. Its setters store all five strings unchanged.
         */
        public class HouseInfoBean implements  Serializable{

            private String name;
            private String pic;
            private String price_display;
            private String area_name;
            private String district_name;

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

            public String getPrice_display() {
                return price_display;
            }

            public void setPrice_display(String price_display) {
                this.price_display = price_display;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getDistrict_name() {
                return district_name;
            }

            public void setDistrict_name(String district_name) {
                this.district_name = district_name;
            }
        }

        /**
         * May return null, because house_info is only set through setHouse_info.
         */
        public HouseInfoBean getHouse_info() {
            return house_info;
        }

        public void setHouse_info(HouseInfoBean house_info) {
            this.house_info = house_info;
        }

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(String is_praise) {
            this.is_praise = is_praise;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }



        public String getQuestionid() {
            return questionid;
        }

        public void setQuestionid(String questionid) {
            this.questionid = questionid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }


        /**
         * Returns the stored list itself, which may be null. getItemType reads pics through this
         * getter rather than through the field.
         */
        public List<String> getPics() {
            return pics;
        }

        /**
         * Replacing pics changes what getItemType returns next, because the type is computed on
         * each call rather than stored.
         */
        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        /**
         * Declared after its accessors, which Java allows. It is the only EntryBean field outside
         * the main field block.
         */
        private String role;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public List<String> getTag() {
            return tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public List<ExtendDataBean> getExtend_data() {
            return extend_data;
        }

        public void setExtend_data(List<ExtendDataBean> extend_data) {
            this.extend_data = extend_data;
        }

        /**
         * Inner class of EntryBean holding one extra record, with its own answerid, questionid,
         * uid, counts, flags and a UserInfoBeanX author.
         */
        public class ExtendDataBean implements Serializable {

            /**
             * answerid and questionid both live here; nothing checks that this questionid matches
             * the enclosing entry's questionid.
             */
            private String answerid;
            private String category;
            private String content;
            private String is_official;
            private String officialtype;
            private String uid;
            private String createtime;
            private String content_type;
            private String praise;
            private String deleted;
            private String comment_count;
            private String date;
            private String is_praise;
            private String questionid;
            /**
             * Typed as UserInfoBeanX, so a UserInfoBean taken from the entry cannot be assigned
             * here.
             */
            private UserInfoBeanX user_info;

            public String getAnswerid() {
                return answerid;
            }

            public void setAnswerid(String answerid) {
                this.answerid = answerid;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIs_official() {
                return is_official;
            }

            public void setIs_official(String is_official) {
                this.is_official = is_official;
            }

            public String getOfficialtype() {
                return officialtype;
            }

            public void setOfficialtype(String officialtype) {
                this.officialtype = officialtype;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getContent_type() {
                return content_type;
            }

            public void setContent_type(String content_type) {
                this.content_type = content_type;
            }

            public String getPraise() {
                return praise;
            }

            public void setPraise(String praise) {
                this.praise = praise;
            }

            public String getDeleted() {
                return deleted;
            }

            public void setDeleted(String deleted) {
                this.deleted = deleted;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(String is_praise) {
                this.is_praise = is_praise;
            }

            public String getQuestionid() {
                return questionid;
            }

            public void setQuestionid(String questionid) {
                this.questionid = questionid;
            }

            /**
             * Returns the stored author reference, which may be null.
             */
            public UserInfoBeanX getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoBeanX user_info) {
                this.user_info = user_info;
            }

            /**
             * Has the same five String fields as UserInfoBean in a different order. As a separate
             * inner class of ExtendDataBean, it is not interchangeable with UserInfoBean.
             */
            public class UserInfoBeanX implements Serializable{

                private String user_name;
                private String header;
                private String expert;
                private String uid;
                private String link;

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getHeader() {
                    return header;
                }

                public void setHeader(String header) {
                    this.header = header;
                }

                public String getExpert() {
                    return expert;
                }

                public void setExpert(String expert) {
                    this.expert = expert;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }
            }
        }
    }
}
