package cn.com.dradafen.house.bean;

import java.util.List;

import cn.com.dradafen.bean.BaseBean;

/**
 * A district (or a subway line) of the option lists: its name and centre as a ChildBean, and in
 * data its own filter code with the blocks (or stations) under it.
 */
public class DistrictBlockOptionBean extends ChildBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean {
        private String code;
        private List<ChildBean> block;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<ChildBean> getBlock() {
            return block;
        }

        public void setBlock(List<ChildBean> block) {
            this.block = block;
        }
    }
}
