/*
 * Carries one outgoing request: its encoded bytes, and optionally the list of message ids it
 * covers, a file entity and a timeout tag.
 */
package matrix.sdk.util;

import java.util.List;

public class MessageEntity  {
	private byte[] httpEntity;
	private List msgId;
	private FileEntity fileEntity;
	private String timeoutTag;

	public MessageEntity() {
		super();
	}

	/**
	 * The constructor with message ids is used when a request stands for several messages. The
	 * bytes-only form leaves msgId null.
	 */
	public MessageEntity(List msgId, byte[] httpEntity) {
		super();
		this.msgId = msgId;
		this.httpEntity = httpEntity;
	}

	public MessageEntity(byte[] httpEntity) {
		super();
		this.httpEntity = httpEntity;
	}

	public FileEntity getFileEntity() {
		return fileEntity;
	}

	public byte[] getHttpEntity() {
		return httpEntity;
	}

	public List getMsgId() {
		return msgId;
	}

	public String getTimeoutTag() {
		return timeoutTag;
	}

	public void setFileEntity(FileEntity fileEntity) {
		this.fileEntity = fileEntity;
	}

	public void setTimeoutTag(String timeoutTag) {
		this.timeoutTag = timeoutTag;
	}

}
