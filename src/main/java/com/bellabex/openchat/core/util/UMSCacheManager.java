/*
 * Runs as a background thread that prunes a cache folder tree on disk. Callers set the folder,
 * size limit, period, auto mode and callback before start(). run() then walks the tree with the
 * recursive helpers, which share mFileTimeList and stop early once stopRunning() clears mbRunning.
 * After a pass it stores the clean time in CommonSettingHelper and reports to the callback.
 */
package com.bellabex.openchat.core.util;

import android.util.Log;

import com.bellabex.openchat.util.DeviceUtil;
import com.bellabex.openchat.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMSCacheManager extends Thread {
	public static final Long HALF_DAY = 12 * 60 * 60 * 1000l;
	/**
	 * 80 MiB, used by setCacheLimitSize(-1) when an SD card is present; the next constant is the 2
	 * MiB fallback without one.
	 */
	static final long MAX_CACHE_SIZE = 1024 * 1024 * 80L;
	static final long MAX_CACHE_SIZE_WITHOUT_SD = 1024 * 1024 * 2L;
	String mCachePath;
	/**
	 * Byte limit compared with the folder size in auto mode; it stays 0 unless setCacheLimitSize
	 * is called, so any non-empty folder then counts as over the limit.
	 */
	long mCacheSize;
	/**
	 * Volatile because stopRunning() is called from another thread while the walk in run() polls
	 * this flag between entries.
	 */
	volatile boolean mbRunning = true;
	/**
	 * Modification times gathered by getFileModifyTimes; cleared at the start of each pass.
	 */
	List<Long> mFileTimeList = new ArrayList<Long>();
	boolean mbAutoClean = true;
	/**
	 * Two half days, so by default an auto clean runs at most once per 24 hours.
	 */
	long mCleanPeriod = HALF_DAY * 2;
	UMSCacheCleanCallBack mCallBack;

	public static interface UMSCacheCleanCallBack {
		void cacheCleanOver();

		void cacheCleanStop();
	}

	public void stopRunning() {
		this.mbRunning = false;
	}

	public void setCacheCleanPeriod(long period) {
		mCleanPeriod = period;
	}

	public void setCacheManagerFolder(String path) {
		this.mCachePath = path;
	}

	/**
	 * -1 picks a default by SD card presence; any other value is taken as the byte limit.
	 */
	public void setCacheLimitSize(long maxsize) {
		if (maxsize == -1) {
			if (DeviceUtil.checkSDCard()) {
				mCacheSize = MAX_CACHE_SIZE;
			} else {
				mCacheSize = MAX_CACHE_SIZE_WITHOUT_SD;
			}
		} else {
			mCacheSize = maxsize;
		}
	}

	public void setCacheCleanAuto(boolean bAutoClean) {
		this.mbAutoClean = bAutoClean;
	}

	public void setCacheCleanCallBack(UMSCacheCleanCallBack callBack) {
		this.mCallBack = callBack;
	}

	/**
	 * True once at least mCleanPeriod milliseconds have passed since the timestamp
	 * CommonSettingHelper last stored.
	 */
	public boolean isCleanCacheTimeUp() {
		long curTime = System.currentTimeMillis();
		long lastTime = CommonSettingHelper.getInstance().getLastCacheCleanTs(
				mCleanPeriod);
		return curTime - lastTime >= mCleanPeriod;
	}

	@Override
	public void run() {
		// In auto mode, an early return here skips both the timestamp save and the callback.
		if (mbAutoClean && !isCleanCacheTimeUp()) {
			return;
		}
		Log.i(" Clean", "" + isCleanCacheTimeUp());
		if (mbRunning) {
			mFileTimeList.clear();
			long delfrom;
			if (mbAutoClean) {
				long size = getFolderSize(mCachePath);
				if (size > mCacheSize) {
					getFileModifyTimes(mCachePath);
					if (mFileTimeList.size() > 0) {
						// delete the older half of the files
						Collections.sort(mFileTimeList);
						// Median of the sorted times; only files strictly older than it go. For
						// example, times 1..5 give index 2 and value 3, deleting the files stamped
						// 1 and 2.
						delfrom = mFileTimeList.get(mFileTimeList.size() / 2);
						removeFileFrom(mCachePath, delfrom);
					}
				}
			} else {
				// Manual mode deletes every file modified before now, leaving directories in
				// place.
				delfrom = System.currentTimeMillis();
				removeFileFrom(mCachePath, delfrom);
			}
		}
		// Runs even when the pass was stopped, so the next auto run waits a full period.
		CommonSettingHelper.getInstance().saveLastCacheCleanTs();
		this.cachecallBack();

	}

	/**
	 * Chooses the callback by mbRunning, so a pass cut short by stopRunning() reports
	 * cacheCleanStop.
	 */
	public void cachecallBack() {
		if (mCallBack != null) {
			if (mbRunning) {
				mCallBack.cacheCleanOver();
			} else {
				mCallBack.cacheCleanStop();
			}

		}

	}

	/**
	 * Recurses through directories, deleting only regular files whose last-modified time is below
	 * timeFrom; directories themselves are kept.
	 */
	public void removeFileFrom(String filepath, long timeFrom) {
		if (!mbRunning || filepath == null)
			return;
		File file = new File(filepath);
		if (file != null && file.exists()) {
			if (file.isFile()) {
				long modifytime = file.lastModified();
				if (modifytime < timeFrom) {
					file.delete();
				}
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						if (!mbRunning)
							break;
						removeFileFrom(files[i].getPath(), timeFrom);
					}
				}
			}
		}
		Log.i(" FILE_DELETE", "" + file.getPath());
	}

	/**
	 * Appends the modification time of every file under the path in walk order; run() sorts the
	 * list afterwards.
	 */
	public void getFileModifyTimes(String filepath) {
		if (!mbRunning || filepath == null)
			return;
		File file = new File(filepath);
		if (file != null && file.exists()) {
			if (file.isFile()) {
				long modifytime = file.lastModified();
				mFileTimeList.add(modifytime);
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						if (!mbRunning)
							break;
						getFileModifyTimes(files[i].getPath());
					}
				}
			}
		}
	}

	/**
	 * Sums file lengths recursively; returns 0, or a partial sum, once mbRunning is false.
	 */
	public long getFolderSize(String filepath) {
		long size = 0;
		if (!mbRunning || filepath == null)
			return size;
		File file = new File(filepath);
		if (file != null && file.exists()) {
			if (file.isFile()) {
				size += file.length();
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						if (!mbRunning)
							break;
						size += getFolderSize(files[i].getPath());
					}
				}
			}
		}
		Log.i("size", filepath + ": " + StringUtil.FromSizeToStr(size));
		return size;
	}

}
