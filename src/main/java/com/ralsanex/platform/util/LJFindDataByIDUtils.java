package com.ralsanex.platform.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralsanex.platform.custominterface.OnFindFinishRefreshListener;
import com.ralsanex.platform.daobean.NewLookHouseLineDao;
import com.ralsanex.platform.daobean.NewLookHouseSignInfoDao;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.info.NewLookHouseParentSignInfo;


/**
 * Looks up the look-house lines the user signed up for (NewLookHouseLineDao) and the phones that
 * signed up for them (NewLookHouseSignInfoDao). findLineById reads off the main thread and then
 * tells its listener on the main thread; removeHandler drops a call still pending.
 */
public class LJFindDataByIDUtils {

	private final Context context;
	private final OnFindFinishRefreshListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LJFindDataByIDUtils(Context context, OnFindFinishRefreshListener listener) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.listener = listener;
	}

	/** Whether the line is among the saved (signed-up) lines. */
	public boolean findLineByLineId(NewLookHouseInfo.NewLookHouseParentItemInfo info) {
		return info != null && new NewLookHouseLineDao(context).findById(String.valueOf(info.getId())) != null;
	}

	/** Whether this phone already signed up for the line. */
	public boolean judgeExitsPhoneNo(NewLookHouseInfo.NewLookHouseParentItemInfo info, String phone) {
		if (info == null) {
			return false;
		}
		for (NewLookHouseParentSignInfo.NewLookHouseSignInfo signInfo
				: new NewLookHouseSignInfoDao(context).findBySpecifiedValue("line_id", String.valueOf(info.getId()))) {
			if (signInfo.getSign_phone_no().equals(phone)) {
				return true;
			}
		}
		return false;
	}

	/** Looks the line up among the saved ones, then calls the listener on the main thread. */
	public void findLineById(final NewLookHouseInfo.NewLookHouseParentItemInfo info) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				findLineByLineId(info);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onRefreshView();
						}
					}
				});
			}
		}).start();
	}

	public void removeHandler() {
		handler.removeCallbacksAndMessages(null);
	}
}
