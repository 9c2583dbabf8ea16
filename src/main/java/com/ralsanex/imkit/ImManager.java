/*
 * Sets up the chat kit on top of IMClient: a single static instance, a registry of message view
 * templates keyed by content class, a message service that builds content objects and summaries
 * from those templates, and a listener that raises notifications. init must run first. It stores
 * the context, installs the message service, registers the built-in templates and an input
 * extension, and then adds the notification listener. Incoming type names are matched against the
 * registered content classes, and unmatched ones become UnknownMessage.
 */
package com.ralsanex.imkit;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.alibaba.fastjson.JSON;
import com.ralsanex.imkit.config.ImConfig;
import com.ralsanex.imkit.plugin.ExtensionModule;
import com.ralsanex.imkit.message.ImageMessageItemProvider;
import com.ralsanex.imkit.message.InfoNotifyMessageItemProvider;
import com.ralsanex.imkit.message.NotificationMessageItemProvider;
import com.ralsanex.imkit.message.RecallMessageItemProvider;
import com.ralsanex.imkit.message.SilenceMessageItemProvider;
import com.ralsanex.imkit.message.TextMessageItemProvider;
import com.ralsanex.imkit.message.UnknownMessageItemProvider;
import com.ralsanex.imkit.message.VoiceMessageItemProvider;
import com.ralsanex.imkit.message.LocationMessageItemProvider;
import com.ralsanex.imkit.message.FileMessageItemProvider;
import com.ralsanex.imkit.ui.InputExtensionHandler;
import com.ralsanex.imkit.ui.menu.ImKitUi;
import com.ralsanex.imkit.ui.message.MessageViewProvider;
import com.ralsanex.imkit.widget.ExtensionManager;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ImLog;
import com.ralsanex.imlib.data.MessageDispatcher;
import com.ralsanex.imlib.message.UnknownMessage;
import com.ralsanex.imlib.model.Conversation;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.ItemProviderInfo;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.JsonUtils;
import com.ralsanex.imlib.util.NotifyUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Im核心对象，负责容器服务的初始化，负责消息模板/事件/消息体注册，负责与容器相关的全局配置。
 */
public class ImManager extends IMClient {
    /**
     * Conversations currently on screen; a message whose target id matches one of them raises no
     * notification.
     */
    public static List<Conversation> conversations = new ArrayList<>();
    private static ImManager instance2 = new ImManager();
    private static ImConfig config;
    static {
        // Passes the eagerly created instance to setInstance when the class loads, before any
        // caller can use it.
        setInstance(instance2);
    }

    public static ImManager getInstance2() {
        return instance2;
    }

    public static ImConfig getConfig() {
        return config;
    }

    //消息模版集合，用于展示消息时调用
    private Map<Class<? extends MessageContent>, MessageViewProvider.BaseMessageViewProvider> templates = new HashMap<>();
    /**
     * Holds per-class clones of the templates, so each prototype in templates is cloned once for
     * as long as its cache entry lives; weak keys let entries drop once a class is unreachable.
     */
    private Map<Class<? extends MessageContent>, MessageViewProvider.BaseMessageViewProvider> templateCache = new WeakHashMap<>();
    private Map<Class<? extends MessageContent>, ItemProviderInfo> messageAnnotations = new HashMap<>();

    private Context context2;

    private void registerSummaryHandler(){
        this.setMessageService(new MessageDispatcher(context2) {
            @Override
            public Spannable toSpannable(MessageContent msg) {
                try {
                    // A class with no template yields null here, so the call below throws and the
                    // catch falls back to the generic summary.
                    MessageViewProvider.BaseMessageViewProvider template = getMessageTemplate(msg.getClass());
                    return template.getContentSummary(msg);
                } catch (Exception e) {

                }
                return new SpannableString("[消息]");
            }

            @Override
            public MessageContent createContent(String content, String msgType) {
                try {
                    JSON json = JSON.parseObject(content);
                    ItemProviderInfo messageAnnotation = getMessageAnnotationByType(msgType);
                    if(messageAnnotation != null){
                        // The content class must declare a constructor that takes byte[]; it
                        // receives the JSON re-serialized as bytes.
                        Constructor constructor = messageAnnotation.messageContent().getDeclaredConstructor(byte[].class);
                        return (MessageContent) constructor.newInstance(json.toJSONString().getBytes());
                    }
                } catch (Exception e) {
                    ImLog.errorWithException("ImManager", "createContent", e);
                }
                // Reached when no registered class matches msgType, or when parsing or
                // construction fails.
                return UnknownMessage.create(msgType, content);
            }
        });
    }

    private void notifyIfNeeded(Message msg){

        boolean isAtCurrent = false;

        // With an empty list every message may notify, subject only to the config check.
        for (Conversation con : conversations){
            // A notification is suppressed when the message belongs to one of the tracked
            // conversations, the ones open on screen.
            if (con.getTargetId().equals(msg.getTargetId())){
                isAtCurrent = true;
                break;
            }
        }

        //判断不在本页才允许发出通知;
        if(!isAtCurrent&& getImConfig().isEnabled()){
            NotifyUtils.showNotification(context2);
        }
    }

    /**
     * 注册自定义扩展模块
     *
     * @param module 扩展模块
     */
    public static void registerExtension(ExtensionModule module) {
        ExtensionManager.register(module);
    }

    private void registerBuiltinMessages(Context context){
        registerMessageTemplate(new TextMessageItemProvider());
        registerMessageTemplate(new ImageMessageItemProvider());
        registerMessageTemplate(new LocationMessageItemProvider());
        registerMessageTemplate(new VoiceMessageItemProvider());
        registerMessageTemplate(new FileMessageItemProvider());
        registerMessageTemplate(new RecallMessageItemProvider());
        registerMessageTemplate(new NotificationMessageItemProvider());
        registerMessageTemplate(new InfoNotifyMessageItemProvider());
        registerMessageTemplate(new UnknownMessageItemProvider());
        registerMessageTemplate(new SilenceMessageItemProvider());
        // The input extension goes to ExtensionManager, not to the template registry.
        registerExtension(new InputExtensionHandler(context));
    }

    private void registerMessageListener() {
        messageListeners.add(message -> notifyIfNeeded(message));
    }

    public static void setConfig(ImConfig config) {
        ImManager.config = config;
    }

    public ItemProviderInfo getMessageAnnotation(Class<? extends MessageContent> messageContent) {
        ItemProviderInfo temp = messageAnnotations.get(messageContent);
        if (temp == null) {
            // Unregistered classes fall back to UnknownMessage's info, which is null if that
            // provider was never registered.
            temp = messageAnnotations.get(UnknownMessage.class);
        }
        return temp;
    }

    public ItemProviderInfo getMessageAnnotationByType(String msgType) {
        for (Map.Entry<Class<? extends MessageContent>, ItemProviderInfo> entry : messageAnnotations.entrySet()) {
           // Linear scan comparing msgType with each registered class's object name; msgType must
           // be non-null, and with no match the caller gets null.
           if (msgType.equals(JsonUtils.getObjectName(entry.getValue().messageContent()))){
               return entry.getValue();
           }
        }
        return null;
    }


    public MessageViewProvider.BaseMessageViewProvider getMessageTemplate(Class<? extends MessageContent> msgClass) {
        MessageViewProvider.BaseMessageViewProvider cloneItemProvider = templateCache.get(msgClass);
        if (cloneItemProvider == null) {
            try {
                // A template is cloned from its registered prototype the first time its class is
                // requested, so callers never share the prototype itself. If no template exists or
                // cloning fails, null is returned and nothing is cached.
                if (templates != null && templates.get(msgClass) != null) {
                    cloneItemProvider = (MessageViewProvider.BaseMessageViewProvider) templates.get(msgClass).clone();
                    templateCache.put(msgClass, cloneItemProvider);

                } else {
                    ImLog.error("ImManager", "The template of message can't be null. type :" + msgClass);
                }
            } catch (CloneNotSupportedException e) {
                ImLog.errorWithException("ImManager", "getMessageTemplate", e);
            }
        }
        return cloneItemProvider;
    }

    /**
     * 注册消息模板
     */
    public void registerMessageTemplate(MessageViewProvider.BaseMessageViewProvider messageTemplate) {
        // Providers without @ItemProviderInfo are rejected with an exception; registering a
        // second provider for the same content class replaces the first.
        ItemProviderInfo ma = messageTemplate.getClass().getAnnotation(ItemProviderInfo.class);
        if (ma != null) {
            templates.put(ma.messageContent(), messageTemplate);
            messageAnnotations.put(ma.messageContent(), ma);
            // Uses context2 and the message service, so this needs init to have run through
            // registerSummaryHandler.
            getMessageService().registerMessageType(context2, ma.messageContent());
        }else{
            throw new RuntimeException("ProviderTag not def MessageContent type");
        }
    }


    @Override
    public void init(Context context) {
        super.init(context);
        context2 = context;
        ImKitUi.initMenu(context);
        // The message service must be installed before templates are registered, because
        // registration calls getMessageService(); context2 must be set before both.
        registerSummaryHandler();
        registerBuiltinMessages(context);
        registerMessageListener();

    }
}
