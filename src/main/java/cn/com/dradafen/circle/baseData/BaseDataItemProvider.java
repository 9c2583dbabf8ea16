/*
 * Renders one type of feed item inside a row. The adapters call checkError and then
 * createViewHolder and bindView to build the content view, and onClick when the row is tapped. T
 * is the item class and V the holder type.
 */
package cn.com.dradafen.circle.baseData;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.dradafen.circle.activity.TopicDetailActivity;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.utils.MobclickAgent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseDataItemProvider<T extends BaseDataBean, V extends BaseDataItemViewHolder> {

    public abstract String checkError(T item);

    public abstract V createViewHolder(Context context);

    public abstract View bindView(Context context, int pos, T item, V holder, BaseDataOption dataOption);

    /**
     * Reads the first type argument of the direct superclass, so a subclass declared as extending
     * BaseDataItemProvider<Foo, FooHolder> yields Foo, while a raw subclass fails the
     * ParameterizedType cast.
     */
    public Class<T> getItemClass() {
        Type superType = getClass().getGenericSuperclass();
        Type[] argsTypes = ((ParameterizedType) superType).getActualTypeArguments();
        return (Class<T>) argsTypes[0];
    }


    /**
     * The exact-class check skips navigation only inside TopicDetailActivity itself; elsewhere an
     * event is logged and the item is passed as the "topic" extra.
     */
    public void onClick(Context context, T item) {
        if (context.getClass() != TopicDetailActivity.class) {
            MobclickAgent.onEvent(context, "dianjijinrudongtaixiangqingye");
            Intent intentD = new Intent(context, TopicDetailActivity.class);
            intentD.putExtra("topic", item);
            context.startActivity(intentD);
        }
    }
}
