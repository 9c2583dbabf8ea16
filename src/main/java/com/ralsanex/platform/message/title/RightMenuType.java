package com.ralsanex.platform.message.title;

/**
 * The declaration order fixes each constant's ordinal; append new ones at the end if ordinals are
 * stored anywhere.
 */
public enum RightMenuType {
	BLOCK, // 屏蔽
	REPORT, // 举报
	CLEAR_MESSGE, // 清空聊天信息
	CANCELBLOCK, //取消屏蔽
	CONSULT; // 咨询
}
