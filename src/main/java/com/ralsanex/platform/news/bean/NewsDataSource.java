/*
 * Loads pages of news over HTTP for a pull-to-refresh list: refresh asks for page 1, and loadMore
 * asks for the page after the last one received. Each response's "entry" object is parsed into a
 * NewsEntry, kept as the latest data and handed to the sender, while failures and invalid or
 * malformed responses send null instead. The kept entry decides hasMore and supplies the last_date
 * cursor for later pages. Any subcolumn list in it replaces the cached top-bar titles and notifies
 * their listeners. Extra query parameters come from an optional PrepareParameters supplier that is
 * asked again on every request.
 */
package com.ralsanex.platform.news.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.HttpResponseCallback;
import com.ralsanex.platform.lib.util.ResponseChecker;
import com.ralsanex.platform.util.StringConstants;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

public class NewsDataSource implements IAsyncDataSource<NewsEntry> {

    /**
     * Advances only when a page parses, so a failed loadMore asks for the same number again: after
     * page 2 loads mPage is 2, and if page 3 fails the next loadMore still asks for 3.
     */
    int mPage = 0;
    /**
     * Holds only the most recent page's entry, not the pages before it.
     */
    NewsEntry mData;
    private Context context;
    private PrepareParameters prepareParameters;


    public NewsDataSource(Context context) {
        this.context = context;
    }

    public NewsDataSource(Context context, PrepareParameters prepareParameters) {
        this.context = context;
        this.prepareParameters = prepareParameters;
    }


    /*
    开始刷新
     */
    @Override
    public RequestHandle refresh(ResponseSender<NewsEntry> sender) {
        return loadBooks(sender, 1);
    }

    /*
    加载更多
     */
    @Override
    public RequestHandle loadMore(final ResponseSender<NewsEntry> sender) {
        return loadBooks(sender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // With a topic_list, more pages exist only while last_date is non-empty; without one, any
        // non-null list counts as more, and no data yet means none.
        if (mData != null) {
            if (mData.topic_list != null) {
                if (TextUtils.isEmpty(mData.topic_list.last_date)) {
                    return false;
                }
                return true;
            }
            return mData.list != null;
        }
        return false;
    }

    private AsyncRequestHandle loadBooks(final ResponseSender sender, final int page) {
        HttpRequest request = new HttpRequest(context, new HttpResponseCallback() {
            @Override
            public boolean onFailure(String error_code, String error_msg) {
                sender.sendData(null);
                return super.onFailure(error_code, error_msg);
            }

            @Override
            public void onSuccess(Object content) {
                // An invalid response sends null to the sender, so the view's refresh or load-more
                // state still ends for that request.
                if (ResponseChecker.isValid(content.toString())) {
                    try {
                        JSONObject jsonObject = new JSONObject(content.toString());
                        if (jsonObject != null && jsonObject.has("entry")) {
                            String entryStr = jsonObject.getString("entry");
                            // Gson returns null for a JSON null entry, so mData becomes null and
                            // hasMore then reports false.
                            mData = new Gson().fromJson(entryStr, new TypeToken<NewsEntry>() {
                            }.getType());
                            // The page number is recorded before the data is sent, so a loadMore
                            // started from the sender's callback builds on this page.
                            mPage = page;
                            sender.sendData(mData);
                            // The cached titles change only when the response carries a subcolumn
                            // list, and listeners are told after the cache is written.
                            if (mData != null && mData.subcolumn != null) {  //更新顶部栏缓存
                                NewsTopTitleUtile.saveTopTitleData(mData.subcolumn);
                                NotifyManagers.getInstance().topTitleOnChangeListenerNotify();
                            }
                        } else {
                            sender.sendData(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sender.sendData(null);
                    }
                } else {
                    sender.sendData(null);
                }
            }
        });
        // Supplier parameters go in first, then page and the optional cursor.
        setRequestParamer(request);
        request.addParam("page", page + "");
        // The cursor is sent only for pages after the first and comes from the previous response;
        // for example, after page 1 returns last_date X, the request for page 2 carries page=2 and
        // last_date=X, and a refresh never sends it.
        if (page > 1 && mData != null && mData.topic_list != null && mData.topic_list.last_date != null) {
            request.addParam("last_date", mData.topic_list.last_date + "");
        }
        return new AsyncRequestHandle(request.execute(2, StringConstants.URL_NEWS_LIST));

    }

    /**
     * Copies every entry of the supplier's map as a request parameter; a null supplier or map adds
     * nothing.
     */
    private void setRequestParamer(HttpRequest request) {
        if (prepareParameters != null) {
            Map<String, String> paramerMap = prepareParameters.getPrepareParameters();
            if (paramerMap != null) {
                Iterator iterator = paramerMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                    request.addParam(entry.getKey(), entry.getValue());
                }
            }
        }

    }

    /**
     * Supplies extra request parameters; it is read on every load, so changes take effect on the
     * next request.
     */
    public interface PrepareParameters {
        Map<String, String> getPrepareParameters();

    }

    public PrepareParameters getPrepareParameters() {
        return prepareParameters;
    }

    public void setPrepareParameters(PrepareParameters prepareParameters) {
        this.prepareParameters = prepareParameters;
    }
}
