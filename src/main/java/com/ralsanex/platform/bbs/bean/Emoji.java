package com.ralsanex.platform.bbs.bean;

import com.ralsanex.platform.R;

/**
 * 论坛表情：图片资源与其在文本中的名称，两个数组一一对应
 */
public class Emoji {

	/** 表情图片资源id */
	public static final int[] emojiImgs = new int[] {
			R.drawable.bbs_mascot_1, R.drawable.bbs_mascot_2, R.drawable.bbs_mascot_3,
			R.drawable.bbs_mascot_4, R.drawable.bbs_mascot_5, R.drawable.bbs_mascot_6,
			R.drawable.bbs_mascot_7, R.drawable.bbs_mascot_8, R.drawable.bbs_mascot_9 };

	/** 表情名称，插入输入框的文本 */
	public static final String[] emojiImgNames = new String[] {
			"[mascot1]", "[mascot2]", "[mascot3]",
			"[mascot4]", "[mascot5]", "[mascot6]",
			"[mascot7]", "[mascot8]", "[mascot9]" };
}
