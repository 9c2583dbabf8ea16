/*
 * Turns JSON text into typed data beans. jsonToList classes the input by its first character and
 * hands each object to jsonToBean. jsonToBean parses once as BaseDataBean to read its type, and
 * asks getProvider for the provider whose BaseDataProviderTag type equals it. It then parses the
 * same text again into the class that provider's getItemClass returns. Items with no matching
 * provider or item class are dropped silently.
 */
package cn.com.dradafen.circle.baseData;

import android.text.TextUtils;

import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.circle.baseData.providers.HouseDataProviders;
import cn.com.dradafen.circle.baseData.providers.NewsDataProviders;
import cn.com.dradafen.circle.baseData.providers.TextDataProviders;
import cn.com.dradafen.circle.baseData.providers.TextImageDataProviders;
import cn.com.dradafen.circle.baseData.providers.VideoDataProviders;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseData工具类
 */
public class BaseDataUtils {

    private static BaseDataUtils instance;

    /**
     * Creates the shared instance on first call; it holds no fields, and providers are built anew
     * on each lookup.
     */
    public static BaseDataUtils getInstance() {
        if (instance == null) instance = new BaseDataUtils();
        return instance;
    }

    /**
     * 判断json类型
     *
     * @param data json字符串
     * @return json类型
     */
    public static JSON_TYPE getJSONType(String data) {
        // Only the first character decides: '{' gives OBJECT and '[' gives ARRAY. Null, empty, or
        // text starting with a space or any other character gives ERROR, and nothing after the
        // first character is checked.
        if (TextUtils.isEmpty(data)) return JSON_TYPE.JSON_TYPE_ERROR;
        final char[] strChar = data.substring(0, 1).toCharArray();
        final char firstChar = strChar[0];
        if (firstChar == '{') return JSON_TYPE.JSON_TYPE_OBJECT;
        else if (firstChar == '[') return JSON_TYPE.JSON_TYPE_ARRAY;
        else return JSON_TYPE.JSON_TYPE_ERROR;
    }

    /**
     * 获取所有实现的子类,若实现新的termType BaseDataItemProvider,需要在此新增实例
     *
     * @return 所有实现的实例
     */
    private List<BaseDataItemProvider> getProviderList() {
        // getProvider returns the first match, so list order matters only if two providers carry
        // the same tag type.
        List<BaseDataItemProvider> list = new ArrayList<>();
        list.add(new TextDataProviders());
        list.add(new TextImageDataProviders());
        list.add(new VideoDataProviders());
        list.add(new HouseDataProviders());
        list.add(new NewsDataProviders());
        return list;
    }

    /**
     * 根据Type 获取对应的实现
     * 注意：这里返回空，一般是Type匹配失败，数据有误,如果是新的Type，需在实例中设置
     *
     * @param termType 名称
     * @return 实现
     */
    public BaseDataItemProvider getProvider(String termType) {
        List<BaseDataItemProvider> listProvider = getProviderList();
        for (BaseDataItemProvider item : listProvider) {
            // Every listed provider must carry BaseDataProviderTag, as its type() is read here
            // without a null check.
            BaseDataProviderTag itemTag = item.getClass().getAnnotation(BaseDataProviderTag.class);
            if (!TextUtils.isEmpty(itemTag.type()) && itemTag.type().equals(termType))
                return item;
        }
        // Reached by a null termType or by one that no tag matches.
        return null;
    }

    /**
     * json解析成Bean
     * 注意 ：若type解析错误，则数据有误，抛弃掉此数据
     *
     * @param data json
     * @return bean
     */
    public BaseDataBean jsonToBean(String data) {
        //解析最外层的实体
        BaseDataBean dataBean = JSON.parseObject(data, BaseDataBean.class);
        if (dataBean != null) {
            //获取Type 对应的实现类
            BaseDataItemProvider provider = getProvider(dataBean.getType());
            if (provider != null) {
                //根据实现类中绑定的实体类，重新解析成对应的实体类
                Class cls = provider.getItemClass();
                if (cls != null) {
                    // The first parse only supplied getType(); this second pass fills every field
                    // of the provider's subclass from the same text.
                    return (BaseDataBean) JSON.parseObject(data, cls);
                }
            }
        }
        return null;
    }

    /**
     * json解析成Bean列表
     *
     * @param data json
     * @return bean List
     */
    public List<BaseDataBean> jsonToList(String data) {
        List<BaseDataBean> list = new ArrayList<>();
        switch (getJSONType(data)) {
            case JSON_TYPE_ARRAY:
                JSONArray array = JSON.parseArray(data);
                for (int i = 0; i < array.size(); i++) {
                    // Each element is re-serialised and parsed on its own, so an unknown type
                    // drops only that element, not the whole list.
                    String arrayItem = array.getString(i);
                    if (!TextUtils.isEmpty(arrayItem)) {
                        BaseDataBean item = jsonToBean(arrayItem);
                        if (item != null) list.add(item);
                    }
                }
                break;
            // A lone object becomes a one-element list; ERROR input matches no case and returns
            // the empty list, never null.
            case JSON_TYPE_OBJECT:
                BaseDataBean item = jsonToBean(data);
                if (item != null) list.add(item);
                break;
        }

        return list;
    }

    /**
     * json类型
     */
    public enum JSON_TYPE {
        JSON_TYPE_OBJECT, JSON_TYPE_ARRAY, JSON_TYPE_ERROR
    }
}
