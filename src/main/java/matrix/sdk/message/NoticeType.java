/*
 * Enumerates client notice kinds, each with its own integer code, and converts a code back to its
 * constant.
 */
package matrix.sdk.message;

public enum NoticeType {
	//通知点击标识码，业务需要点进聊天
	conversation (1),
	//通知接收权限点击，业务需要跳转到设置界面，一般为无权限错误。
	exception (2),
	//通知点击，用户只需要点击取消即可
	sendback (3),
	//接收到的消息,同时是发送后的通知
	textmessage (4),
	//接收到的文件消息
	filemessage (5),
	//接收到的音频消息
	audiomessage (6),
	//发送进度
	sendfile (7),
	//下载进度
	downloadfile (8),
	//接收到微博消息
	weibo (9),
	//群操作通知
	groupOperation (10),
	//系统消息
	system (11),
	//群成员在线通知消息
	GMembers (12),
	//联系人通知
	contact (13),
	//chatauth过期通知
	authLapse (14),
	//混合消息
	mixedtextmessage(15),
	//通知
	notice(16),
	//重连通知
	reconnected(17),
	//掉线重连返回状态
	connecting(18),
	connected(19),
	//收到数据解析后通知业务层进行UI刷新
	recieving(20),
	//登录后返回的状态
	logging(21),
	//网络中断
	networkInterruption(22),
	//发送完成通知
	sendfinished(23),
	downloadfileprogress(24),
	wmediastate(25),
	misscall(26),
	networkType(27),
	historymessage(28),
	conferenceResources(29),
	roominvalid(30),
	senderror(31),
	recvUnreadNum(32),
	/**
	 * Code 99 stands apart from 1 to 32, and valueOf returns it for any unlisted code, such as 0
	 * or 33.
	 */
	unknown(99);
	private final int value;
	private NoticeType (int value) {
		this.value = value;
	}
	/**
	 * Scans all 33 constants in order; codes are unique, so the first match is the only one, and
	 * no match falls back to unknown.
	 */
	public static NoticeType valueOf(int value) {
		for (NoticeType dest : values()) {
			if (value == dest.get()) {
				return dest;
			}
		}
		return NoticeType.unknown;
	}
	public final int get () {
		return value;
	}
}
