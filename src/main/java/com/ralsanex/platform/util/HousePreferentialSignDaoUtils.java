/*
 * Singleton that, on first use, seeds the sign table from the tehui table on a background thread
 * and then notifies a callback. getInstance stores that callback in a static field, so the
 * callback from the most recent getInstance call is the one run when a worker thread finishes.
 */
package com.ralsanex.platform.util;

import com.ralsanex.platform.bean.HousePreferentialSignInfo;
import com.ralsanex.platform.bean.TeHuiBean;
import com.ralsanex.platform.daobean.HousePreferentialSignDao;
import com.ralsanex.platform.daobean.HouseTehuiDao;

import java.util.ArrayList;
import java.util.List;

public class HousePreferentialSignDaoUtils {
	private static final HousePreferentialSignDaoUtils utils = new HousePreferentialSignDaoUtils();
	private static DoAfterDBOperationInterface operationInterface = null;

	public interface DoAfterDBOperationInterface{
		public void doAfter();
	}
	
	private HousePreferentialSignDaoUtils(){}
	public static HousePreferentialSignDaoUtils getInstance(DoAfterDBOperationInterface operationInterface1){
		operationInterface = operationInterface1;
		return utils;
	}
	
	public void doForFirstIn(HousePreferentialSignDao housePreferentialSignDao,HouseTehuiDao mHouseTehuiDao){
		synchronized (housePreferentialSignDao) {
			
			new Thread(new LuJuRunnble(housePreferentialSignDao, mHouseTehuiDao)).start();
			
		}
	}
	class LuJuRunnble implements Runnable{
		private HousePreferentialSignDao mHousePreferentialSignDao;
		private HouseTehuiDao  tehuiDao;
		public LuJuRunnble(HousePreferentialSignDao housePreferentialSignDao,HouseTehuiDao mHouseTehuiDao){
			mHousePreferentialSignDao = housePreferentialSignDao;
			tehuiDao = mHouseTehuiDao;
		}
		@Override
		public void run() {
			
			List<HousePreferentialSignInfo> houseInfo = mHousePreferentialSignDao.findAllByDesc();
			
			// 首次进入时，按特惠数据初始化标记表
			if (houseInfo == null || houseInfo.isEmpty()) {
				List<TeHuiBean> temp = (ArrayList<TeHuiBean>) (ArrayList) tehuiDao.findAllByDesc();
				for (TeHuiBean bean : temp) {
					HousePreferentialSignInfo newbean = new HousePreferentialSignInfo();
					newbean.setForeign_key(bean.getId());
					mHousePreferentialSignDao.insert(newbean);
				}
			}
			// The callback runs on the worker thread whether or not any rows were inserted, so
			// callers that touch views must switch to the UI thread.
			if (operationInterface!=null) {
				operationInterface.doAfter();
			}
		}
		
	}

}
