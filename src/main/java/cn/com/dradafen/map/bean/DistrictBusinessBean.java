package cn.com.dradafen.map.bean;

/**
 * A block (商圈) of a searched district: its id, name and Baidu position.
 */
public class DistrictBusinessBean extends MapSearchBean.PointBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
