/*
 * Routes each incoming Dalmelia packet to a response handler, to the shared sync queue or to a
 * client notice. process first checks the status codes 901, 902/903 and 303/304, then, when a
 * callback id exists, switches on the packet sort and, for sort 257, also on the callback id.
 * Handlers are found by string key in a map filled once in the constructor. The token and the sync
 * queue live in the ManagerCenter and WChatStore singletons.
 */
package matrix.sdk.handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.udp.SyncSipUDPClient;
import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.WChatStore;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseProcessor{

	private WChatStore wChatStore;
	protected ManagerCenter managerCenter;
    /**
     * Keys are handler ids, but the sort 257 branch passes the callback ids "7" and "14" to "17"
     * straight in as keys.
     */
    private Map handlers = new ConcurrentHashMap();

        public ResponseProcessor(){
        this.wChatStore = WChatStore.getWChatStore();
        this.managerCenter = ManagerCenter.getInstance();
        handlers.put("1", new AuthResponseHandler());
        handlers.put("7", new CallbackSevenHandler());
        handlers.put("14", new ChatMessageHandler());
        handlers.put("15", new CallbackFifteenHandler());
        handlers.put("16", new CallbackSixteenHandler());
        handlers.put("17", new CallbackSeventeenHandler());
        handlers.put("19", new SortNineteenHandler());
        handlers.put("5", new AuthHeartbeatHandler());
        handlers.put("6", new AuthLapseHandler());
        handlers.put("11", new SortElevenHandler());
	}

	/**
	 * The raw map is cast on read, so every value stored in it must be a ResponseHandler.
	 */
	private ResponseHandler getHandler(String code) {
        ResponseHandler handler = (ResponseHandler) handlers.get(code);

		// 找不到时退回 "Unknown" 对应的处理器
		if (handler == null) {
			handler = (ResponseHandler) handlers.get("Unknown");
		}

		return handler;
	}

    public void process(Dalmelia$DalmeliaPacket packet) {

        if(DebugConfig.DEBUG)
            System.out.println("Begin to deal Packet");

        if(DebugConfig.DEBUG)
            System.out.println(packet.toString());

        // Code 901 goes to handler "5" and returns before the callback id or sort is read, so
        // these packets never reach the switch.
        if(901 == packet.getCode()){
            getHandler("5").handle(packet);
            return;
        }

        /**
         * 902、903:身份验证失效
         */
        if((902 == packet.getCode()) || (903 == packet.getCode()))
        {
            // Handler "6" runs before the logging notice is queued, and the return keeps these
            // packets out of the sort dispatch.
            getHandler("6").handle(packet);
            DalmeliaNotice notice = new DalmeliaNotice(NoticeType.logging, "AuthLapse!","");
            NotifyCenter.clientNotifyChannel.add(notice);
            return;
        }

        //已解散群,无效群组 can not send msg to this group
        if((303 == packet.getCode()) || (304 == packet.getCode()))
        {
            // There is no return here, so after the room-invalid notice is queued the packet still
            // goes through the dispatch below.
            DalmeliaNotice notice = new DalmeliaNotice(NoticeType.roominvalid, packet.getText(),"");
            NotifyCenter.clientNotifyChannel.add(notice);
        }
        String callbackId = packet.getCallbackId();
        // Without a callback id nothing is dispatched, not even sorts such as 273 that ignore the
        // id's value.
        if(callbackId == null) {
            if(DebugConfig.DEBUG)
                System.out.println("callbackId == null");
        }
        else{
            switch (packet.getSort()){
                //登录认证
                case 1:{
                    // Handler "1" only sees callback id "1", but the token below is saved whatever
                    // the callback id is.
                    if("1".equals(callbackId)){
                        getHandler("1").handle(packet);
                    }
                    //存下token
                    String token = packet.getText();
                    // Texts of five characters or fewer are not kept: "abcde" is skipped, while
                    // "abcdef" is stored.
                    if(token != null && token.length() > 5){
                        managerCenter.setToken(token);
                    }
                }
                break;
                case 0x304:{
                    // The content is read as UTF-8 JSON text and passed on unparsed in a
                    // conferenceResources notice; empty content sends nothing.
                    String contestJson = packet.getContent().toStringUtf8();
                    if(contestJson.length() == 0 || contestJson == null){
                        break;
                    }
                    DalmeliaNotice notice = new DalmeliaNotice(NoticeType.conferenceResources, contestJson,null);
                    NotifyCenter.clientNotifyChannel.add(notice);
                }
                break;
                case 274:
                {
                    getHandler("11").handle(packet);
                }break;
                case 257:
                {
                    // An empty callback id reaches the same handler as callback id "14".
                    if("".equals(callbackId)){
                        getHandler("14").handle(packet);

                    }else if("8".equals(callbackId) || "9".equals(callbackId) || "10".equals(callbackId) || "13".equals(callbackId)){
                        //交给同步队列处理
                        wChatStore.syncBlockingQ.add(packet);

                    }else if("7".equals(callbackId) || "14".equals(callbackId) || "15".equals(callbackId) || "16".equals(callbackId) || "17".equals(callbackId)){
                        // Here the callback id is itself the handler key, so these five ids must
                        // stay registered in the constructor.
                        getHandler(callbackId).handle(packet);
                    }else if("18".equals(callbackId)){
                        if(DebugConfig.DEBUG)
                            System.out.println("Receive the NoticeMessage callbackId!");
                    }else{
                        if(DebugConfig.DEBUG)
                            System.out.println("the callbackId belong wchat is unknown");
                    }

                }
                break;
                case 273:
                {
                    // Every sort 273 packet is queued for sync processing, whatever its callback
                    // id.
                    wChatStore.syncBlockingQ.add(packet);
                }
                break;
                case 388:
                case 321:{
                    getHandler("19").handle(packet);
                }
                break;
                case 769:{
                    if(managerCenter.MediaEnable){
                        try {
                            String contestJson = packet.getContent().toStringUtf8();
                            if(contestJson.length() ==0 || contestJson == null){
                                break;
                            }
                            JSONObject json = new JSONObject(contestJson);
                            if(json.has("content")) {
                                // The JSON's "content" string is sent as-is over the SIP UDP
                                // client; without that field nothing is sent, and malformed JSON
                                // only prints a stack trace.
                                String aOrder = json.getString("content");
                                SyncSipUDPClient.instance().send(aOrder);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                default:
                    break;
            }
        }
    }
}
