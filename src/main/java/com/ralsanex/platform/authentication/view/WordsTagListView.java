/*
 * A ListView of search tag suggestions that sizes itself to all its rows and highlights the search
 * keyword inside each tag. startSearch records the keyword and type, cancels the running
 * SearchTagLoader request and starts a new one. Results come back through searchCallback into
 * TagAdapter2.setTags, which replaces the rows, refreshes the list and reports the row count to
 * the OnShowListener. setData feeds rows in directly without a search. A row tap hands its
 * EntryBean, the query those rows were loaded for and the row position to the ItemClickCallback.
 */
package com.ralsanex.platform.authentication.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.bean.LJAccountSerchTag.EntryBean;
import com.ralsanex.platform.authentication.ui.SearchTagLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class WordsTagListView extends ListView implements AdapterView.OnItemClickListener {

    /**
     * Last keyword given to startSearch; getView colours each occurrence of it inside the tag
     * text.
     */
    private String keyword;

    private String searchType;

    Context context = null;

    TagAdapter2 adapter = null;
    SearchTagLoader searchTask = null;
    ItemClickCallback itemClickCallback;
    OnShowListener showListener = null;


    public static interface ItemClickCallback {
        void onTagClick(EntryBean info, String query, int action);
    }


    public WordsTagListView(Context context) {
        super(context);
        init(context);
    }

    public WordsTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {

        this.context = context;
        this.setOnItemClickListener(this);

        adapter = new TagAdapter2();
        this.setAdapter(adapter);
        // searchCallback is a field initializer, which runs after super() returns and before init,
        // so it is already set when handed to the loader here.
        searchTask = new SearchTagLoader(searchCallback, LejuApplication.instance);
    }


    public void startSearch(String keyword, String type) {
        this.keyword = keyword;
        this.searchType = type;

        searchTask.cancel();
        searchTask.search(context, keyword, type);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EntryBean bean = adapter.getEntry(position);
        if (itemClickCallback != null) {
            // The row position is passed as the action argument, and the query is the one stored
            // with the current rows, which comes from setData's argument when rows were set
            // directly.
            itemClickCallback.onTagClick(bean, adapter.query, position);
        }
    }


    public class TagAdapter2 extends BaseAdapter {


        private List<EntryBean> entries = new ArrayList<>();
        /**
         * Query the current entries were loaded for, passed on to the item click callback.
         */
        protected String query;


        public TagAdapter2() {

        }

        public EntryBean getEntry(int position) {
            return entries.get(position);
        }

        /**
         * Replaces all rows with the given list, which must not be null since addAll throws on
         * null; the listener then gets the new count, 0 for an empty list.
         */
        public void setTags(List<EntryBean> tags, String query) {
            entries.clear();
            entries.addAll(tags);
            this.query = query;
            this.notifyDataSetChanged();
            if (showListener != null) {
                showListener.onShow(entries.size());
            }

        }

        @Override
        public int getCount() {

            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids do not tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            TagViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_search_tag, null);
                holder = new TagViewHolder();
                holder.tagText = (TextView) view.findViewById(R.id.search_tag_tv);
                holder.addIcon = (ImageView) view.findViewById(R.id.search_tag_add);
                view.setTag(holder);
            } else {
                holder = (TagViewHolder) view.getTag();
            }

            String name = "";
            // Only the "leju_hao" type shows tag text; every other type renders an empty row.
            // Until startSearch sets searchType, rows render empty.
            if ("leju_hao".equals(searchType)) {
                name = entries.get(position).getTag();
            }

            if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(name)) {

                // Every occurrence of keyword is wrapped in a coloured font tag followed by a
                // space, then parsed as HTML; for name "abab" and keyword "ab" both copies come
                // out coloured.
                Spannable span = (Spannable) Html.fromHtml(name.replace(keyword, "<font color='#547df9' >" + keyword + "</font> "));
                holder.tagText.setText(span);

            } else {
                holder.tagText.setText(name);
            }

            return view;
        }
    }


    SearchTagLoader.SearchTagListener searchCallback = new SearchTagLoader.SearchTagListener() {

        @Override
        public void onTagsLoaded(List<EntryBean> tags, String query) {
            adapter.setTags(tags, query);
        }
    };

    static class TagViewHolder {
        TextView tagText;
        ImageView addIcon;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // let the list take the full height of its content
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,

                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }


    /**
     * Fills rows without going through SearchTagLoader; keyword and searchType stay as the last
     * startSearch set them, so highlighting and the leju_hao rule still follow those values.
     */
    public void setData(List<EntryBean> entries, String query) {
        adapter.setTags(entries, query);
    }

    public interface OnShowListener {

        /**
         * @param count show size;
         */
        void onShow(int count);
    }

    public void setItemClickCallBack(ItemClickCallback callBack) {
        this.itemClickCallback = callBack;
    }

    public void setOnShowListenner(OnShowListener l) {
        showListener = l;
    }
}
