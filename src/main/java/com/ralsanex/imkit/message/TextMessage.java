/*
 * Text message content that moves between JSON and Parcel forms. decode overlays the content field
 * from JSON only when the key is present. encode writes it back after turning [/uHEX] markers into
 * the matching characters. Parcel writing calls the superclass first and then the content, and the
 * Parcel constructor reads in that same order, so the two must change together.
 */
package com.ralsanex.imkit.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsanex.imlib.core.ImLog;
import com.ralsanex.imlib.core.MessageType;
import com.ralsanex.imlib.model.MessageContent;
import com.ralsanex.imlib.util.ParcelUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本消息
 */
@MessageType("LJ:TxtMsg")
public class TextMessage extends MessageContent {

    /**
     * The only field this class adds; extra comes from MessageContent.
     */
    private String content;

    protected TextMessage() {
    }

    public TextMessage(byte[] data) {
        super(data);
    }

    /**
     * 进行原文转码。
     * <p/>
     * "\\[/u1F601\\]"   --->  "\uD83D\uDE01"
     */
    private String unescapeUnicode(String html) {
        // A marker needs at least one hex digit. For example, "[/u41]" becomes "A", while "[/u]"
        // and "[/uZZ]" do not match and stay as written.
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcher = pattern.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // Integer.parseInt throws NumberFormatException for a hex run past int range, and
            // Character.toChars throws IllegalArgumentException for a value above 0x10FFFF;
            // such a marker is kept as written. The replacement is quoted so '$' or '\' stay
            // literal.
            String replacement;
            try {
                replacement = String.valueOf(Character.toChars(Integer.parseInt(matcher.group(1), 16)));
            } catch (IllegalArgumentException e) {
                replacement = matcher.group();
            }
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        // Copies the text after the last marker, so input with no markers comes back unchanged.
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 根据字符串内容构造文本消息。
     *
     * @param content 文本内容字符串。
     * @return 文本消息。
     */
    public static TextMessage fromContent(String content) {
        TextMessage message = new TextMessage();
        message.setContent(content);
        return message;
    }

    /**
     * 从 JSON 对象中覆盖解析数据。
     *
     * @param data JSON 对象。
     */
    @Override
    public void decode(JSONObject data) {
        // An absent key leaves the current content untouched, and a JSONException is logged rather
        // than thrown.
        try {
            if (data.containsKey("content"))
                setContent(data.getString("content"));
        } catch (JSONException e) {
            ImLog.error("TextMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public void encode(JSONObject target, boolean outgoing) {
        try {
            // Only encoded JSON is unescaped; decoded content keeps its markers until the next
            // encode. The outgoing flag is not used.
            target.put("content", unescapeUnicode(getContent()));
        } catch (JSONException e) {
            ImLog.error("TextMessage", "JSONException " + e.getMessage());
        }
    }


    /**
     * 获取文字。
     *
     * @return 文字。
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置文字。
     *
     * @param content 文字。
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 打印当前对象。
     *
     * @return 当前对象的字符串描述。
     */
    @Override
    public String toString() {
        return "TextMessage{" +
                "content='" + content + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first; TextMessage(Parcel) reads in the same order.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, content);
    }

    public TextMessage(Parcel in) {
        super(in);
        setContent(ParcelUtils.readString(in));
    }

    public TextMessage(String content) {
        // Gives the same result as fromContent.
        setContent(content);
    }

    public static final Parcelable.Creator<TextMessage> CREATOR = new Parcelable.Creator<TextMessage>() {

        @Override
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(source);
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };

}
