/*
 * Binds each adviser to a row inflated from item_advisory_adviser, using BaseListAdapter's holder
 * pattern. Both listeners are fixed at construction and may be null, in which case that button
 * does nothing.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.searchhouse.bean.NewHouseMoreDetailInfoBean.HouseAdviserData;

import java.util.List;

/**
 * The house's advisers on the adviser-message screen: avatar, name and tags, with a call button
 * and a chat button, each handed to its listener with the adviser.
 */
public class AdviserAdapter extends BaseListAdapter<HouseAdviserData> {

    public interface AdviserClickListener {
        void onClick(HouseAdviserData adviserData);
    }

    private final AdviserClickListener callListener;
    private final AdviserClickListener chatListener;

    public AdviserAdapter(Context context, List<HouseAdviserData> advisers, AdviserClickListener callListener,
            AdviserClickListener chatListener) {
        super(context, advisers);
        this.callListener = callListener;
        this.chatListener = chatListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from BaseListAdapter. Each holder inflates and looks up its own views
        // once.
        return new Holder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final HouseAdviserData item, ViewGroup parent, int position, int viewType) {
        Holder h = (Holder) holder;
        ImageLoader2.load(h.avatar, item.logo, R.mipmap.mine_user_def);
        h.name.setText(item.username);
        h.tags.setText(item.tags);
        // Listeners are set anew on every bind and capture this item, so a recycled row reports
        // the adviser it now shows, not the one it was first built for.
        h.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callListener != null) {
                    callListener.onClick(item);
                }
            }
        });
        h.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatListener != null) {
                    chatListener.onClick(item);
                }
            }
        });
    }

    static class Holder extends BaseViewHolder {
        /**
         * Field initializers run after the super constructor returns, so getItemView() already
         * holds the inflated row when these lookups run.
         */
        final ImageView avatar = findView(getItemView(), R.id.iv_adviser_avatar);
        final TextView name = findView(getItemView(), R.id.tv_adviser_name);
        final TextView tags = findView(getItemView(), R.id.tv_adviser_tags);
        final View call = findView(getItemView(), R.id.tv_adviser_call);
        final View chat = findView(getItemView(), R.id.tv_adviser_chat);

        Holder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater, R.layout.item_advisory_adviser, parent);
        }
    }
}
