/*
 * Bundles a notice for the client: its NoticeType, an untyped payload, a withtag string and an
 * optional file id. Instances are plain mutable holders, and each of the four fields can be set by
 * a constructor or its setter.
 */
package matrix.sdk.message;

public class DalmeliaNotice  {
	/**
	 * 通知类型
	 */
	private NoticeType noticeType;
	/**
	 * 通知内容
	 */
	private Object object;
	/**
	 * 通知要跳转的界面标记
	 */
	private String withtag;
	/**
	 * 文件的id，用来标识
	 */
	private String fileId;
	/**
	 * Leaves every field null, to be filled in through the setters.
	 */
	public DalmeliaNotice(){
		
	}
	/**
	 * Leaves fileId null; the four-argument form below sets it as well.
	 */
	public DalmeliaNotice(NoticeType noticeType,Object object,String withtag){
		this.noticeType = noticeType;
		this.object = object;
		this.withtag=withtag;
	}
	public DalmeliaNotice(NoticeType noticeType,Object object,String withtag,String fileId){
		this.noticeType = noticeType;
		this.object = object;
		this.withtag=withtag;
		this.fileId = fileId;
	}
	
	public String getFileId() {
		return fileId;
	}
	public NoticeType getNoticeType() {
		return noticeType;
	}
	public Object getObject() {
		return object;
	}
	public String getWithtag() {
		return withtag;
	}
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	public void setNoticeType(NoticeType noticeType) {
		this.noticeType = noticeType;
	}
	public void setObject(Object object) {
		this.object = object;
	}
	public void setWithtag(String withtag) {
		this.withtag = withtag;
	}
	
	
}
