/*
 * Tracks the ids of messages that are still being sent and settles each one when the chat SDK
 * reports an exception, a send-back or a send-finish notice, keyed by the notice's withtag. Only
 * ids registered through putMsgId are acted on, so notices for unknown or already settled ids are
 * ignored. Each outcome writes a status to MsgInfoTbl and ConversationTbl and tells
 * ObserverManager. The send-back path also stores the server id and time, and moves any file id
 * cached in ChatMsgReceiveManager.fileIdCache into the stored message.
 */
package com.bellabex.openchat.core.chat;

import android.util.Log;

import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.db.tables.ConversationTbl;
import com.bellabex.openchat.db.tables.MsgInfoTbl;

import java.util.ArrayList;
import java.util.List;

import matrix.sdk.message.SendBackMessage;
import matrix.sdk.message.DalmeliaNotice;

public class MsgSendStatManager {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    private static volatile MsgSendStatManager msgSendStatManager;
    private static String TAG = MsgSendStatManager.class.getSimpleName();
    
    /**
     * Pending local message ids; as a List it allows duplicates, and remove drops only the first
     * match.
     */
    private List<String> msgIds = new ArrayList<String>();
    
    private MsgSendStatManager(){
        
    }
    
    public static MsgSendStatManager getInstance(){
        if(msgSendStatManager == null) {
            synchronized (MsgSendStatManager.class) {
                if(msgSendStatManager == null){
                    msgSendStatManager = new MsgSendStatManager();
                }
            }
        }
        return msgSendStatManager;
    }
    
    public void putMsgId(String msgId){
    	msgIds.add(msgId);
    }
    
    public void removeMsgId(String msgId){
    	msgIds.remove(msgId);
    }
    
    public void handleMsgForException(DalmeliaNotice wn){
        String msgId = wn.getWithtag();
        handleMsgForException(msgId);
    }
    
    public void handleMsgForException(String msgId){
    	// Only pending ids are handled, so a late or repeated exception for a settled message
    	// changes nothing.
    	if(msgIds != null && msgIds.contains(msgId)){
	    	Log.e(TAG, "消息发送异常:"+msgId+" exception");
	    	int msgStat = 0;
	    	setMsgStat(msgId, msgStat);
	    	removeMsgId(msgId);
	    	// The cached file id is dropped here because this message is no longer pending and so
	    	// can never reach the send-back step that would attach it.
	    	ChatMsgReceiveManager.fileIdCache.remove(msgId);
    	}
    }
    
    public void handleMsgForSendback(DalmeliaNotice wn){
        String msgId = wn.getWithtag();
        Log.i(TAG, "sendback:"+msgId);
        
    	if(msgIds.contains(msgId)){
        	
        	// The notice object is cast without a check; a send-back notice must carry a
        	// SendBackMessage.
        	SendBackMessage sendBackMessage = (SendBackMessage)wn.getObject();
        	Log.i(TAG, "消息 sendback:"+msgId+" serverMsgId:"+sendBackMessage.serverMsgId+" sendbacktime:"+sendBackMessage.sendbacktime);
        	
        	setMsgServerInfo(msgId, sendBackMessage.sendbacktime, sendBackMessage.serverMsgId);
        	
        	// Once the id is removed, any later exception or send-finish notice for it is ignored.
        	removeMsgId(msgId);
        	
        	int msgStat = 1;
        	setMsgStat(msgId, msgStat);
        	
        	// A file id cached under this message id is taken out of the shared cache and written
        	// into the stored message.
        	if(ChatMsgReceiveManager.fileIdCache.containsKey(msgId)){
        		String fileId = ChatMsgReceiveManager.fileIdCache.get(msgId);
        		ChatMsgReceiveManager.fileIdCache.remove(msgId);
        		if(fileId != null){
        			setPicMsgFileId(msgId, fileId);
        		}
        	}
        }
    }
    
    /**
     * MsgInfoTbl returns the rewritten content, or null, in which case no observer is told.
     */
    private void setPicMsgFileId(String msgId, String fileId){
    	String content = MsgInfoTbl.getInstance().setPicMsgFileId(msgId, fileId);
    	if(content != null){
    		ObserverManager.getInstance().notifyMsgContentChangedObservers(msgId, content);
    	}
    }
    
    public void handleMsgForSendFinish(DalmeliaNotice wn){
        String msgId = wn.getWithtag();
        
        Log.i(TAG, "sendfinish:"+msgId);
        
        // Unlike send-back, this leaves the id pending, so a later send-back or exception still
        // applies to it.
        if(msgIds.contains(msgId)){
        	
        	Log.i(TAG, "消息 sendfinish:"+msgId);
        	
        	int msgStat = 1;
        	setMsgStat(msgId, msgStat);
        }    
    }
    
    private void setMsgStat(String msgId, int msgStat){
    	MsgInfoTbl.getInstance().setMsgStatus(msgId, msgStat);
        ConversationTbl.getInstance().setConversationMsgStatus(msgId, msgStat);
        ObserverManager.getInstance().notifyMsgStatusObservers(msgId, msgStat);
    }
    
    private void setMsgServerInfo(String msgId, long sendbackTime, String serverMsgId){
    	// A send-back time of zero or less skips the whole update, including the conversation time
    	// and the order id.
    	if(sendbackTime > 0){
    		ConversationTbl.getInstance().setConversationTime(msgId, sendbackTime);
    		// The order id is the numeric tail of the server id: "ab-42" and "42" both give 42,
    		// while "a-b" or a null id throws inside the try and leaves 0.
    		long orderId = 0;
    		try {
				if(serverMsgId.contains("-")){
					orderId = Long.parseLong(serverMsgId.substring(serverMsgId.lastIndexOf("-")+1));
				} else {
	    			orderId = Long.parseLong(serverMsgId);
	    		}
			} catch (Exception e) {
				
			}
    		MsgInfoTbl.getInstance().setMsgServerInfo(msgId, sendbackTime, serverMsgId, orderId);
    		ObserverManager.getInstance().notifyMsgSendServerInfoChangedObservers(msgId, sendbackTime, serverMsgId, orderId);
    	}
    }
    
}
