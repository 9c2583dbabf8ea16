/*
 * Sends three kinds of comment requests: a new comment, a reply and a like. Each static method
 * builds an HttpRequest whose callback reports to a CommentListener, copies every map entry into a
 * request parameter and posts to its URL from StringConstants. Success depends on the "entry"
 * value in the response JSON. Posting a comment or a reply needs a non-empty entry, which is
 * passed on as the comment id. A like needs entry to read as the text "null".
 */
package com.ralsanex.platform.news.bean;

import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.util.ResponseChecker;
import com.ralsanex.platform.util.SessionInitializer;
import com.ralsanex.platform.util.StringConstants;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CommentTask {
	
	//评论 
	public static void sendComment(final Context mContext, 
			Map<String, String> mMap, final CommentListener listener) { 
		// The callback is fixed before any parameters are added; the post at the end sends both.
		HttpRequest request=new HttpRequest(mContext, new HttpCallback() {
			@Override
			public void onSuccess(JSONObject data) { 
				if (ResponseChecker.isValid(data.toString()) && data!=null) {
					try {
						// With no "entry" key the listener is told of failure.
						if (data.has("entry")) {
							String commentId=data.getString("entry");
							if (!TextUtils.isEmpty(commentId) && listener!=null) {
								listener.onSuccess(commentId);
								// After a successful comment, the session is initialised again
								// with the stored token, but only when a token is present.
								if(!TextUtils.isEmpty(LejuApplication.sessionToken)){
									SessionInitializer.init(LejuApplication.sessionToken);
								}
							}else {
								listener.onFail();
							}
						} else if (listener!=null) {
							listener.onFail();
						}
					} catch (Exception e) {
						// A JSON read error, for example from getString, is printed and reported
						// to the listener as a failure.
						e.printStackTrace();
						if (listener!=null) {
							listener.onFail();
						}
					}
				} else if (listener!=null) {
					listener.onFail();
				}
			}

			@Override
			public boolean onFailure(String errorNo, String strMsg) {
				if (listener!=null) {
					listener.onFail();
				}
				// All three methods return false from onFailure after notifying the listener.
				return false;
			}

			@Override
			public void onComplete() {
			} 
		});
		// A null map posts with no parameters; each key and value is added unchanged, in the map's
		// iteration order.
		if (mMap!=null) {
			Iterator iter = mMap.entrySet().iterator(); 
			while (iter.hasNext()) { 
				Map.Entry entry = (Map.Entry) iter.next(); 
				String key = (String) entry.getKey(); 
				String val = (String) entry.getValue(); 
				request.addParam(key, val); 
			} 
		} 
		// The request goes to addNewsCommentUrl; replayComment and praiseComment differ mainly in
		// the URL they post to.
		request.post(StringConstants.addNewsCommentUrl);
	}
	
	//评论回复 replyNewsCommentUrl
	public static void replayComment(final Context mContext, 
			Map<String, String> mMap, final CommentListener listener) { 
		HttpRequest request=new HttpRequest(mContext, new HttpCallback() {
			@Override
			public void onSuccess(JSONObject data) { 
				if (ResponseChecker.isValid(data.toString()) && data!=null) {
					try {
						// The same rules as sendComment: entry must be present and non-empty for
						// onSuccess, and the session is initialised again afterwards.
						if (data.has("entry")) {
							String commentId=data.getString("entry");
							if (!TextUtils.isEmpty(commentId) && listener!=null) {
								listener.onSuccess(commentId);
								if(!TextUtils.isEmpty(LejuApplication.sessionToken)){
									SessionInitializer.init(LejuApplication.sessionToken);
								}
							}else {
								listener.onFail();
							}
						} else if (listener!=null) {
							listener.onFail();
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (listener!=null) {
							listener.onFail();
						}
					}
				} else if (listener!=null) {
					listener.onFail();
				}
			}

			@Override
			public boolean onFailure(String errorNo, String strMsg) {
				if (listener!=null) {
					listener.onFail();
				}
				return false;
			}

			@Override
			public void onComplete() {
			} 
		});
		if (mMap!=null) {
			Iterator iter = mMap.entrySet().iterator(); 
			while (iter.hasNext()) { 
				Map.Entry entry = (Map.Entry) iter.next(); 
				String key = (String) entry.getKey(); 
				String val = (String) entry.getValue(); 
				request.addParam(key, val); 
			} 
		} 
		request.post(StringConstants.replyNewsCommentUrl);
	}
	
	//赞
	public static void praiseComment(final Context mContext, 
			Map<String, String> mMap, final CommentListener listener) {
		HttpRequest mRequest= new HttpRequest(mContext, new HttpCallback() {
			@Override
			public void onSuccess(JSONObject data) {  
				if (ResponseChecker.isValid(data.toString()) && data!=null) {
					try {
						if (data.has("entry")) {
							String praiseId = data.getString("entry");
							// A like counts as successful only when entry reads as the literal
							// text "null". The listener then gets an empty string instead of an
							// id, and any other value is reported as a failure.
							if (praiseId.equals("null") && listener!=null) {
								listener.onSuccess("");
							} else {
								listener.onFail();
							}
						} else if (listener!=null) {
							listener.onFail();
						}
					} catch (Exception e) {
						e.printStackTrace(); 
						if (listener!=null) {
							listener.onFail();
						} 
					}
				} else if (listener!=null) {
					listener.onFail();
				}
			}

			@Override
			public boolean onFailure(String errorNo, String strMsg) {
				if (listener!=null) {
					listener.onFail();
				}
				return false;
			}

			@Override
			public void onComplete() {
			}

		});
		if (mMap!=null) {
			Iterator iter = mMap.entrySet().iterator(); 
			while (iter.hasNext()) { 
				Map.Entry entry = (Map.Entry) iter.next(); 
				String key = (String) entry.getKey(); 
				String val = (String) entry.getValue(); 
				mRequest.addParam(key, val); 
			} 
		}
		mRequest.post(StringConstants.praiseNewsCommentUrl);
	}
	
	
	/**
	 * onSuccess gets the id from "entry", or an empty string for a like; onFail carries no reason.
	 */
	public interface CommentListener {
		public void onSuccess(String commentId);
		public void onFail();
	}
	
}
