/*
 * Bundles the option data a screen needs: community options, house options and a list of district
 * or block options kept under the subway key. Each field is set through a setter and read back
 * through a getter.
 */
package cn.com.dradafen.house.bean;

import cn.com.dradafen.bean.BaseBean;
import cn.com.dradafen.community.bean.CommunityOptionBean;
import cn.com.dradafen.utils.Utils;

import java.util.List;

/**
 * 所有选项数据
 */
public class OptionListBean extends BaseBean {
    /**
     * A fixed serialVersionUID keeps the serialized form of this Serializable bean stable.
     */
    private static final long serialVersionUID = -2847885027539241283L;
    private CommunityOptionBean community_option;
    private HouseOptionBean house_option;
    private List<DistrictBlockOptionBean> subway_data;

    public CommunityOptionBean getCommunity_option() {
        return community_option;
    }

    /**
     * Passes the stored house options through Utils.deepCopy instead of returning the field
     * itself. The other two getters return their fields directly.
     */
    public HouseOptionBean getHouse_option() {
        return Utils.deepCopy(house_option);
    }

    public List<DistrictBlockOptionBean> getSubway_data() {
        return subway_data;
    }

    public void setCommunity_option(CommunityOptionBean community_option) {
        this.community_option = community_option;
    }

    public void setHouse_option(HouseOptionBean house_option) {
        this.house_option = house_option;
    }

    public void setSubway_data(List<DistrictBlockOptionBean> subway_data) {
        this.subway_data = subway_data;
    }
}
