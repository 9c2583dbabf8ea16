/*
 * Plain data holder extending BaseBean: eleven public string fields for one picture record, set
 * and read directly with no accessor methods.
 */
package cn.com.dradafen.bean;

public class HousePicBean extends BaseBean {

    private static final long serialVersionUID = 2975238408216727614L;
    public String id;
    public String type;
    public String ext;
    public String pic_id;
    public String utype;
    public String tourl;
    public String picurl;
    public String md5;
    public String ulive_id;
    public String midd_url;
    public String path;
}
