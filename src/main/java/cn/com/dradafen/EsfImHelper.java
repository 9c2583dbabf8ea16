package cn.com.dradafen;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.lejuIm.message.CommunityApplyMessage;
import cn.com.dradafen.lejuIm.message.CommunityCardMessage;
import cn.com.dradafen.lejuIm.message.CommunityInviteMessage;
import cn.com.dradafen.lejuIm.message.CommunityReportMessage;
import cn.com.dradafen.lejuIm.message.HouseDetailMessage;
import cn.com.dradafen.utils.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.imkit.util.MessageViewBinder;
import com.ralsanex.imkit.ui.ProviderContainerView;
import com.ralsanex.imkit.ui.message.MessageViewProvider;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.SessionType;
import com.ralsanex.imlib.message.UnknownMessage;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Static bridge between the ESF IM cards and the chat pages; sending and page opening go through
 * EsfHelper.provider and do nothing while it is null.
 */
public class EsfImHelper {
    public static int unreadCount;
    private final static List<IUnReadMessageObserver> unReadMessageObservers = new ArrayList<>();

    public enum EsfMessageType {
        /**
         * Indexes are the cardType values carried in a message's cardExt JSON. The declaration
         * order does not follow them (10 comes before 8), so lookups must go through getIndex.
         */
        UNKNOWN(-1, UnknownMessage.class),
        ESF_HOUSE(6, HouseDetailMessage.class),
        COMMUNITY_CARD(7, CommunityCardMessage.class),
        ESF_REPORT_APPLY(10, CommunityApplyMessage.class),
        ESF_REPORT_INVITE(8, CommunityInviteMessage.class),
        ESF_REPORT(9, CommunityReportMessage.class);

        private final int index;
        private final Class<? extends MessageContent> messageClass;

        EsfMessageType(int index, Class<? extends MessageContent> messageClass) {
            this.index = index;
            this.messageClass = messageClass;
        }

        /**
         * Matches by the decimal text of the index, for example "6" gives ESF_HOUSE. A null,
         * unmatched or non-numeric value gives UNKNOWN, never null.
         */
        public static EsfMessageType getViewItem(String index) {
            for (EsfMessageType mType : EsfMessageType.values()) {
                if (String.valueOf(mType.getIndex()).equals(index)) {
                    return mType;
                }
            }
            return UNKNOWN;
        }


        public int getIndex() {
            return index;
        }

        public Class<? extends MessageContent> getMessageClass() {
            return messageClass;
        }
    }


    public static void openAgentConversation(Context context, String agentId, String agentName, String agentLogo) {
        openAgentConversation(context, agentId, agentName, agentLogo, null, null);
    }

    /*****
     * 成功调起聊天画面；
     * @param context
     * @param agentId toId
     * @param agentName agentName
     * @param agentLogo logo
     * @param firstMessage  第一条卡片消息；
     */
    public static void openAgentConversation(Context context, String agentId, String agentName, String agentLogo, HouseBean firstMessage, String firstEditMessage) {
        // An empty id or the literal "0" counts as no agent; only then is the toast shown and
        // nothing opened.
        if (!TextUtils.isEmpty(agentId) && !"0".equals(agentId)) {
            openChatPage(context, agentId, agentName, agentLogo);
            if (firstMessage != null) {
                // The card is posted 500 ms after the chat page is asked to open, and the text
                // message is sent only after the card, so the card always comes first. The Handler
                // binds to the calling thread's Looper, so this must be called from a thread that
                // has one, such as the main thread.
                new Handler().postDelayed(() -> {
                    HouseDetailMessage houseDetailMessage = new HouseDetailMessage(firstMessage.getId(),
                            String.valueOf(firstMessage.getTradetype()),
                            firstMessage.getHousetitle(),
                            firstMessage.getCommunityname(),
                            StringUtils.buildHouseContent(firstMessage.getModel_room(),
                                    firstMessage.getModel_hall(),
                                    firstMessage.getModel_toilet(),
                                    firstMessage.getBuildingarea()),
                            firstMessage.getPrice(),
                            firstMessage.getPriceunit(),
                            !TextUtils.isEmpty(firstMessage.getPicurl()) ? firstMessage.getPicurl() : firstMessage.getDefpic(),
                            firstMessage.getTouchurl(),
                            firstMessage.getPcurl(),
                            EsfHelper.getCityCode());
                    sendChatCardMessage(context, agentId, houseDetailMessage, EsfMessageType.ESF_HOUSE);
                    if (!TextUtils.isEmpty(firstEditMessage)) {
                        sendChatMessage(context, agentId, firstEditMessage);
                    }
                }, 500);
            }

        } else {
            Toast.makeText(context, "聊天信息为空", Toast.LENGTH_LONG).show();
        }
    }

    public static void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        // Duplicates are ignored, so each observer is notified once per change. The list is not
        // synchronized, so register, remove and notify from one thread.
        if (!unReadMessageObservers.contains(observer))
            unReadMessageObservers.add(observer);
    }

    public static void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unReadMessageObservers.remove(observer);
    }

    /***
     * 把ESF卡片消息绑定到给定的视图上
     * @param context
     * @param extJson
     * @param view
     * @param conversationType
     * @param targetId
     * @param position
     */
    public static void bindMessageHolder(Context context, String extJson, View view, String conversationType, String targetId, int position) {
        // Without a cardType the view is left untouched. getExtContent then yields the cardExt
        // text, or the whole extJson when there is no cardExt.
        String cardType = getExtCardType(extJson);
        if (!TextUtils.isEmpty(cardType)) {
            MessageContent content = null;
            String sContent = getExtContent(extJson);
            if (sContent == null) {
                sContent = "";
            }
            EsfMessageType viewEn = EsfMessageType.getViewItem(cardType);
            try {
                // Each message class must have a public constructor taking byte[]. Without one the
                // exception is printed, content stays null and binding stops.
                content = viewEn.getMessageClass().getDeclaredConstructor(byte[].class).newInstance(sContent.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (content == null) return;
            // Sender info from the ext JSON is used only when the decoded content carries none. It
            // stays null unless both nickname and head image are present.
            if (content.getUserInfo() == null) {
                content.setUserInfo(EsfImHelper.getExtUserInfo(conversationType, extJson));
            }
            ProviderContainerView imContentLay = view.findViewById(R.id.esf_im_content_lay);
            // The conversationType string is passed as the first argument of Message.obtain, and
            // the session is always PRIVATE.
            Message message = Message.obtain(conversationType, targetId, SessionType.PRIVATE, content);
            LinearLayout parentLin = view.findViewById(R.id.esf_im_layout);
            MessageViewBinder.bindMessage(context, message, position, imContentLay, parentLin, false, new MessageViewBinder.OnBindSuccessListener() {
                @Override
                public void onBindSuccess(MessageViewProvider.BaseMessageViewProvider messageProvider, MessageViewProvider.ViewHolder providerViewHolder) {
                    imContentLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsAgent.trackViewClick(v);
                            messageProvider.onItemClick(context, providerViewHolder, position, message.getContent(), message);
                        }
                    });
                }
            });
        }
    }

    public static void sendChatCardMessage(Context mContext, String targetId, MessageContent content, EsfMessageType type) {
        // The summary is computed before the provider check, so IMClient is queried even when
        // nothing will be sent.
        String msgSummary = IMClient.getInstance().getContentSummary(targetId, content);
        if (EsfHelper.provider != null) {
            EsfHelper.provider.sendChatCardMessage(mContext, targetId, msgSummary, type, content.toJsonString());
        }
    }

    public static boolean sendChatMessage(Context mContext, String targetId, String content) {
        if (EsfHelper.provider != null) {
            EsfHelper.provider.sendChatMessage(mContext, targetId, content);
            // True only means a provider took the message; delivery is not reported.
            return true;
        }
        return false;
    }

    public static UserInfo getExtUserInfo(String conversationType, String json) {
        UserInfo userInfo = null;
        if (!TextUtils.isEmpty(json)) {
            JSONObject userObject = JSON.parseObject(json);
            if (userObject != null) {
                String from_nickname = userObject.getString("fromNickName");
                String from_headimg = userObject.getString("fromHeadImg");
                if (!TextUtils.isEmpty(from_nickname) && !TextUtils.isEmpty(from_headimg)) {
                    userInfo = new UserInfo(conversationType, from_nickname, from_headimg);
                }
            }
        }
        return userInfo;
    }

    public static String getExtCardType(String json) {
        if (!TextUtils.isEmpty(json)) {
            JSONObject userObject = JSON.parseObject(json);
            // JSON.parseObject returns null for the text "null", so such input would throw here.
            // The same holds in getExtContent.
            if (userObject.containsKey("cardExt")) {
                String ext = userObject.getString("cardExt");
                if (!TextUtils.isEmpty(ext)) {
                    JSONObject userObject_ext = JSON.parseObject(ext);
                    if (userObject_ext.containsKey("cardType")) {
                        return userObject_ext.getString("cardType");
                    }
                }
            }
        }
        return "";
    }

    public static String getExtContent(String json) {
        if (!TextUtils.isEmpty(json)) {
            JSONObject userObject = JSON.parseObject(json);
            if (userObject.containsKey("cardExt")) {
                return userObject.getString("cardExt");
            }
        }
        // When there is no cardExt key, the input itself is returned, including null or empty
        // input.
        return json;
    }

    public static void openChatListPage(Context context) {
        if (EsfHelper.provider != null) {
            EsfHelper.provider.openChatListPage(context);
        }
    }

    public static void openChatPage(Context context, String uid, String name, String logo) {
        if (EsfHelper.provider != null) {
            EsfHelper.provider.openChatPage(context, uid, name, logo);
        }
    }


    public static void setImViewVisible(View view, String count) {
        // Hidden for an empty count or exactly "0". Any other text, including "00" or a negative
        // value, shows the view.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    public static void notifyImUnreadCountChange(int count) {
        // Cached before notifying, so observers and later readers see the same value.
        unreadCount = count;
        for (IUnReadMessageObserver observer : unReadMessageObservers) {
            observer.onCountChanged(count);
        }
    }
}
