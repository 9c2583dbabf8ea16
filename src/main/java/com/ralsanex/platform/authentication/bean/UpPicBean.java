/*
 * Holds the response to an image upload: one entry with the stored file's name, size, extension,
 * MIME type and several paths, its width and height, three address fields and the oscode, pid and
 * mid values. Only fsize is an int; every other value is a String. Neither class is Serializable.
 */
package com.ralsanex.platform.authentication.bean;

public class UpPicBean  {

    /**
     * entry : {"fname":"20140723162007761.jpg","fsize":150463,"fpath":"/final/0/140723162007_51bcc802.jpg","fext":"jpg","fmimetype":"image/jpeg","furl":"/uploads/0/0/6220272/final/140723162007_51bcc802.jpg","furi":"/final/0/140723162007_51bcc802.jpg","image_width":"1125","image_height":"643","HTTP_X_FORWARDED_FOR":"","REMOTE_ADDR":"*************","SERVER_ADDR":"************","oscode":"0","pid":"10","mid":"100"}
     */

    private EntryBean entry;

    public EntryBean getEntry() {
        return entry;
    }

    public void setEntry(EntryBean entry) {
        this.entry = entry;
    }

    /**
     * Field names keep the exact key spelling of the sample entry, underscores and upper case
     * included, so each field lines up with its key by name.
     */
    public static class EntryBean {
        /**
         * fname : 20140723162007761.jpg
         * fsize : 150463
         * fpath : /final/0/140723162007_51bcc802.jpg
         * fext : jpg
         * fmimetype : image/jpeg
         * furl : /uploads/0/0/6220272/final/140723162007_51bcc802.jpg
         * furi : /final/0/140723162007_51bcc802.jpg
         * image_width : 1125
         * image_height : 643
         * HTTP_X_FORWARDED_FOR :
         * REMOTE_ADDR : *************
         * SERVER_ADDR : ************
         * oscode : 0
         * pid : 10
         * mid : 100
         */

        private String fname;
        /**
         * fsize is an int because the sample gives it as a bare number; if the key is absent it
         * stays 0, which reads the same as an empty file.
         */
        private int fsize;
        private String fpath;
        private String fext;
        private String fmimetype;
        private String furl;
        /**
         * In the sample furi and fpath hold the same value while furl is a longer path ending in
         * the same file name, so pick the field by the form of path needed.
         */
        private String furi;
        /**
         * Width and height arrive quoted in the sample, as "1125" and "643", so they stay Strings
         * and need parsing before any size arithmetic.
         */
        private String image_width;
        private String image_height;
        /**
         * The three address fields keep upper-case names matching the sample keys; their getters
         * and setters copy that spelling, as in getREMOTE_ADDR.
         */
        private String HTTP_X_FORWARDED_FOR;
        private String REMOTE_ADDR;
        private String SERVER_ADDR;
        /**
         * oscode, pid and mid are numeric in the sample but kept as Strings.
         */
        private String oscode;
        private String pid;
        private String mid;

        public String getFext() {
            return fext;
        }

        public String getFmimetype() {
            return fmimetype;
        }

        public String getFname() {
            return fname;
        }

        public String getFpath() {
            return fpath;
        }

        public int getFsize() {
            return fsize;
        }

        public String getFuri() {
            return furi;
        }

        public String getFurl() {
            return furl;
        }

        public String getHTTP_X_FORWARDED_FOR() {
            return HTTP_X_FORWARDED_FOR;
        }

        public String getImage_height() {
            return image_height;
        }

        public String getImage_width() {
            return image_width;
        }

        public String getMid() {
            return mid;
        }

        public String getOscode() {
            return oscode;
        }

        public String getPid() {
            return pid;
        }

        public String getREMOTE_ADDR() {
            return REMOTE_ADDR;
        }

        public String getSERVER_ADDR() {
            return SERVER_ADDR;
        }

        public void setFext(String fext) {
            this.fext = fext;
        }

        public void setFmimetype(String fmimetype) {
            this.fmimetype = fmimetype;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public void setFpath(String fpath) {
            this.fpath = fpath;
        }

        public void setFsize(int fsize) {
            this.fsize = fsize;
        }

        public void setFuri(String furi) {
            this.furi = furi;
        }

        public void setFurl(String furl) {
            this.furl = furl;
        }

        public void setHTTP_X_FORWARDED_FOR(String HTTP_X_FORWARDED_FOR) {
            this.HTTP_X_FORWARDED_FOR = HTTP_X_FORWARDED_FOR;
        }

        public void setImage_height(String image_height) {
            this.image_height = image_height;
        }

        public void setImage_width(String image_width) {
            this.image_width = image_width;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setOscode(String oscode) {
            this.oscode = oscode;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setREMOTE_ADDR(String REMOTE_ADDR) {
            this.REMOTE_ADDR = REMOTE_ADDR;
        }

        public void setSERVER_ADDR(String SERVER_ADDR) {
            this.SERVER_ADDR = SERVER_ADDR;
        }
    }
}
