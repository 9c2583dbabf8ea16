/*
 * Static helpers hand each outgoing message to the Dalmelia SDK under its local msgId. When a call
 * fails they pass that id to MsgSendStatManager.handleMsgForException. That call only acts if the
 * id was registered earlier with putMsgId. For a new image, the returned slice count is also
 * recorded in ChatMsgReceiveManager's per-message maps.
 */
package com.bellabex.openchat.core.chat;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import matrix.sdk.DalmeliaInstance;
import matrix.sdk.message.ConvType;
import matrix.sdk.message.WChatException;
import matrix.sdk.protocol.MetaMessageType;

public class Sender {
    private static String TAG = Sender.class.getSimpleName();
    
    /**
     * Only WChatException is caught here, so other runtime exceptions from the SDK reach the
     * caller.
     */
    public static void sendTextMsg(String msgId, String toUid, String content, byte[] padding, ConvType convType) {
        try {
            DalmeliaInstance.getInstance().sendText(msgId, toUid, content, convType, padding, 120);
        } catch (WChatException e) {
            e.printStackTrace();
            MsgSendStatManager.getInstance().handleMsgForException(msgId);
        }
    }
    
    /**
     * 
     * @param msgId
     * @param toUid
     * @param content
     * @param pading
     * @param convType
     */
    public static void sendMixedTextMsg(String msgId, String toUid, String content, byte[] pading, ConvType convType) {
        try {
            DalmeliaInstance.getInstance().sendMixedText(msgId, toUid, content, convType, pading, 120);
        } catch (WChatException e) {
            e.printStackTrace();
            MsgSendStatManager.getInstance().handleMsgForException(msgId);
        }
    }
    
    /**
     * Unlike the text senders, this catches every Exception, so any failure marks the message as
     * failed.
     */
    public static void sendRealTimeAudioMsg(String msgId, String spanId, String toUid, int fileSeq, boolean isLast, byte[] audioData, byte[] padding, ConvType convType){
        try {
            DalmeliaInstance.getInstance().sendVoiceContinue(msgId, toUid, spanId, fileSeq, isLast, audioData, convType, padding, 120);
        } catch (Exception e1) {
            e1.printStackTrace();
            MsgSendStatManager.getInstance().handleMsgForException(msgId);
        }
    }
    
    
    /**
     * 发送转发的图片消息
     * @param msgId
     * @param toUid
     * @param fileId
     * @param convType
     * @param padding
     * @param pic
     * @param fileLen
     * @param seqLen
     */
    public static void sendImgMsgForward(String msgId, String toUid, String fileId, ConvType convType, byte[] padding, byte[] pic, int fileLen, int seqLen){
        try {
            // The same fileId is passed for both of the first two file arguments.
            DalmeliaInstance.getInstance().forwardFile(msgId, toUid, 
                    fileId, fileId, MetaMessageType.image, convType, padding, pic, 
                    fileLen, seqLen, 600);
        } catch (Exception e) {
            e.printStackTrace();
            MsgSendStatManager.getInstance().handleMsgForException(msgId);
        }
    }
    
    /**
     * 发送图片消息
     * @param msgId
     * @param filePayload
     * @param toUid
     * @param pic
     * @param padding
     * @param convType
     */
    public static void sendImgMsg(String msgId, String filePayload, String toUid, byte[] pic, byte[] padding, ConvType convType) {
        
        // A count of 0 marks a failed send, whether sendFile threw or returned 0.
        int sliceCount = 0;
        try {
            sliceCount = DalmeliaInstance.getInstance().sendFile(msgId, toUid, 
                    filePayload, filePayload.substring(filePayload.lastIndexOf("/") + 1), 
                    MetaMessageType.image, null, convType, padding, pic, 600);
        } catch (Exception e) {
            e.printStackTrace();
            MsgSendStatManager.getInstance().handleMsgForException(msgId);
        }
        // If sendFile threw, handleMsgForException runs a second time below; that call does
        // nothing because the first one already removed the id.
        if(sliceCount != 0){
        	// Lists the slice numbers 1 to sliceCount, so a count of 3 gives [1, 2, 3], stored
        	// with the total under the message id.
        	List<Integer> seqList = new LinkedList<Integer>();
        	for(int seq=1; seq<=sliceCount; seq++){
        		seqList.add(seq);
        	}
        	ChatMsgReceiveManager.fileSend.put(msgId, seqList);
        	ChatMsgReceiveManager.fileSendCount.put(msgId, sliceCount);
        } else {
        	Log.e(TAG, "文件发送失败");
        	MsgSendStatManager.getInstance().handleMsgForException(msgId);
        }
    }
}
