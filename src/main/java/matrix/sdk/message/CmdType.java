package matrix.sdk.message;

/**
 * Command codes carried as plain ints; values must stay distinct, since receivers compare them
 * directly.
 */
public class CmdType {
	//申请房间标识
	public static final int requesRoom = 1;
	//邀请成员标识
	public static final int inviteUsers = 2;
	//被邀请者所用标识
	public static final int beingInvited = 3;
	//踢人标识
	public static final int kick = 4;
	//禁言标识
	public static final int mute = 5;
	//解禁
	public static final int unmute = 6;
	//列表
	public static final int list = 7;
	//广播
	public static final int notice = 8;
}
