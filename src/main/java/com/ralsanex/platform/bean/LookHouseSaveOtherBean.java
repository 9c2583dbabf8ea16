package com.ralsanex.platform.bean;

import java.util.List;

public class LookHouseSaveOtherBean{
	public String activity_id;
	public String activity_name;
	public String city_code;
	public List<LookHouseSaveBean> list;
	
	/**
	 * The mirror of LookHouseSaveBean.equals: only activity_id is compared, and the argument must
	 * be a LookHouseSaveBean or a LookHouseSaveOtherBean or the cast fails.
	 */
	@Override
	public boolean equals(Object o) {
		boolean isEqual = false;
		if (o instanceof LookHouseSaveOtherBean) {
			String otherId = ((LookHouseSaveOtherBean) o).activity_id;
			return activity_id == null ? otherId == null : activity_id.equals(otherId);
		}
		if (o != null) {
			LookHouseSaveBean saveBean = (LookHouseSaveBean) o;
			if (activity_id == null ? saveBean.activity_id == null : this.activity_id.equals(saveBean.activity_id)) {
				isEqual = true;
			}
		}
		return isEqual;
	}
	
}
