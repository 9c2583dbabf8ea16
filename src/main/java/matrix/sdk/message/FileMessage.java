package matrix.sdk.message;

import java.util.List;

import matrix.sdk.protocol.MetaMessageType;

/**
 * File transfer message; fileId, filename and sizes describe the file, and thumbData may carry a
 * preview.
 */
public class FileMessage extends MYMessage {
	//文件Id
	public String fileId;
	//文件名字
	public String filename;
	//限制大小
	public int limit;
	//发送分片大小
	public int pieceSize;
	//文件大小
	public int fileLength;
	//缩略图数据
	public byte[] thumbData;
	//文件属性类型
	public MetaMessageType type;
	//用户回报的接收确认信息
	public List hasReveive;
}
