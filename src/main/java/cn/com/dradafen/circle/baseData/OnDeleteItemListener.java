/*
 * Callback that receives one data bean and its list position.
 */
package cn.com.dradafen.circle.baseData;

import cn.com.dradafen.circle.baseData.bean.BaseDataBean;

public interface OnDeleteItemListener {
    void onDeleteItem(BaseDataBean baseDataBean,int position);
}
