/*
 * Pairs a NoticeType with an untyped message; the empty constructor leaves both null.
 */
package matrix.sdk.message;

public class HistoryMessage {
	public NoticeType type;
	public Object message;
	public HistoryMessage(){
		
	}
	public HistoryMessage(NoticeType type,Object object){
		this.type = type;
		this.message = object;
	}
}
