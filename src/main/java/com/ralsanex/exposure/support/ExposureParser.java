/*
 * Reads exposure annotations from a class by reflection into a flat string map, and picks the page
 * channel from that map or from a provider. buildParams stores the class-level PageChannel value
 * under page_channel and adds the ExposureItem values of the class's fields. resolveChannel then
 * prefers that page_channel entry over the provider's value.
 */
package com.ralsanex.exposure.support;

import android.text.TextUtils;
import android.util.Log;

import com.ralsanex.exposure.PageChannelProvider;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ExposureParser {

    public static Map<String, String> buildParams(Class object) {
        Map<String, String> map = new HashMap<>();
        try {
            Class clazz = object;
            Annotation channelAnno = clazz.getAnnotation(PageChannel.class);
            if (channelAnno != null) {
                PageChannel pageChannel = (PageChannel) channelAnno;
                Log.e("ExposureTypeParams","channel:"+pageChannel.channel());
                map.put("page_channel", pageChannel.channel());
            }
            // Only fields declared directly on this class are read, not inherited ones.
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                if (field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                final ExposureItem itemAnno = field.getAnnotation(ExposureItem.class);
                if (itemAnno != null) {
                    String itemId = itemAnno.itemId();
                    // Each annotated field overwrites content_id, so with several annotated fields
                    // the last one iterated wins; the id is also stored as a key that maps back to
                    // content_id, as are the non-empty attribute values below.
                    map.put("content_id", itemId);
                    map.put(itemId, "content_id");

                    String itemTag = itemAnno.itemType();
                    if (!TextUtils.isEmpty(itemTag)) {
                        map.put(itemTag, "content_type");
                    }

                    String itemCol = itemAnno.itemTag();
                    if (!TextUtils.isEmpty(itemCol)) {
                        map.put(itemCol , "content_column");
                    }

                    String itemName = itemAnno.itemLabel();
                    if (!TextUtils.isEmpty(itemName)) {
                        map.put(itemName, "content_label");
                    }
                }
            }
        } catch (Exception e) {
            // On a reflection failure the entries gathered so far are still returned.
            e.printStackTrace();
        }
        return map;
    }

    public static String resolveChannel(PageChannelProvider provider, Map<String, String> params) {
        String pageChannel = "";
        try {
            // Null or empty params give an empty string without asking the provider; e.g.
            // {page_channel=home} gives home, {x=y} gives the provider's channel, or an empty
            // string if provider is null.
            if ((params != null) && (params.size() != 0)) {
                String ckPageChannel = params.get("page_channel");
                if (TextUtils.isEmpty(ckPageChannel)) {
                    if (provider != null) {
                        pageChannel = provider.getPageChannel();
                    }
                } else {
                    pageChannel = ckPageChannel;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pageChannel;
    }
}
