/*
 * Extends the stored message base with a display-side body object, a showTime flag and an Android
 * Bundle for extra values. The Bundle is transient, so Java serialization skips it; after
 * deserialization the field is null until setExtraBundle is called, because serializable
 * subclasses do not rerun their initializers. Three constructors build an empty message, a message
 * of a given type, or a copy of a base bean's fields.
 */
package com.ralsanex.socket.bean;

import android.os.Bundle;

import java.io.Serializable;

public class IMMessage extends IMMessageBaseBean implements Serializable {
    public static final String EXT_BUNDLE_KEY = "extra_bundle";

    private transient Bundle extraBundle = new Bundle();

    /**
     * Written by Java serialization with the message, so it must hold a Serializable object or
     * writing the message fails.
     */
    private Object body;

    /**
     * Defaults to true for every new message, including copies.
     */
    private boolean showTime = true;

    public Object getBody() {
        return body;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public IMMessage(){
        extraBundle = new Bundle();
    }

    public void setExtraBundle(Bundle extraBundle) {
        this.extraBundle = extraBundle;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * Sets the type through the base setter, leaving every other base default in place.
     */
    public IMMessage(String type) {
        super();
        super.setType(type);
        extraBundle = new Bundle();
    }

    /**
     * Copies each base field by reference, so the source_n_v object is shared with the other bean;
     * file and msgID are not copied and keep their defaults, and body and showTime start fresh.
     */
    public IMMessage(IMMessageBaseBean other) {
        super();
        type = other.type;
        content = other.content;
        source_n_v = other.source_n_v;
        source_s = other.source_s;

        source_b_f = other.source_b_f;
        source_b_s = other.source_b_s;
        source_b_v = other.source_b_v;
        ext = other.ext;
        from_id = other.from_id;
        to_id = other.to_id;
        time = other.time;

        id = other.id;
        db_user_id = other.db_user_id;
        user_id = other.user_id;
        msg_id = other.msg_id;
        from_name = other.from_name;
        from_icon = other.from_icon;
        to_icon = other.to_icon;
        to_name = other.to_name;
        chat_type = other.chat_type;
        direct_type = other.direct_type;
        voice_length = other.voice_length;
        isRead = other.isRead;
        sendState = other.sendState;
        extraBundle = new Bundle();

    }
}
