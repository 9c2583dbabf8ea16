package com.ralsanex.socket.ui.title;

/**
 * The order of constants matters to any code that uses ordinal().
 */
public enum RightMenuType{
	BLOCK, //屏蔽
	REPORT, //举报 
	CLEAR_MESSGE, //清空 
	CANCELBLOCK; //取消屏蔽
}
