/*
 * Loads pages of review comments over HTTP for a pull-to-refresh list. Unlike a plain page loader,
 * it keeps every loaded comment in newsBeans: refresh empties that list and asks for page 1, and
 * loadMore asks for the page after the last one received. Each parsed response is kept as the
 * latest entry, its items are appended, and it is handed to the sender; failures and invalid or
 * malformed responses send null. hasMore compares the number of comments collected with the total
 * that the latest entry reports. Extra query parameters come from an optional PrepareParameters
 * supplier that is asked again on each request.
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
import com.ralsanex.platform.util.TimeUtil;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReviewDataSource implements IAsyncDataSource<NewsCommonEntry> {

    /**
     * Set only after a page parses, so a failed loadMore retries the same page number.
     */
    int mPage = 0;
    /**
     * Latest non-null entry; a null parse result leaves the previous one in place.
     */
    NewsCommonEntry newsCommonEntry;
    private Context context;
    private PrepareParameters prepareParameters;
    /**
     * Comments from every page since the last refresh; its size is the count that hasMore compares
     * with the reported total.
     */
    List<NewsCommonEntry.CommonItem> newsBeans = new ArrayList<>();
    /**
     * Written as a side effect of hasMore from the latest entry's info.
     */
    private NewsCommonEntry.CommonInfo info;


    public ReviewDataSource(Context context) {
        this.context = context;
    }

    public ReviewDataSource(Context context, PrepareParameters prepareParameters) {
        this.context = context;
        this.prepareParameters = prepareParameters;
    }


    /*
    开始刷新
     */
    @Override
    public RequestHandle refresh(ResponseSender<NewsCommonEntry> sender) {
        // Cleared when the refresh starts, not when it succeeds, so a failed refresh leaves the
        // collected count at zero.
        newsBeans.clear();
        return loadBooks(sender, 1);
    }

    /*
    加载更多
     */
    @Override
    public RequestHandle loadMore(final ResponseSender<NewsCommonEntry> sender) {
        return loadBooks(sender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // Requires a numeric comment_total that exceeds the collected count: with a total of "25",
        // 20 collected gives true and 25 gives false, while a missing or non-numeric total gives
        // false.
        if (newsCommonEntry != null) {
            info = newsCommonEntry.info;
            if (info != null && !TextUtils.isEmpty(info.comment_total)) {
                if (TimeUtil.isNumber(info.comment_total)) {
                    int total = Integer.valueOf(info.comment_total);
                    if (newsBeans.size() < total) {
                        return true;
                    }
                }
            }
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
                if (ResponseChecker.isValid(content.toString())) {
                    try {
                        JSONObject jsonObject = new JSONObject(content.toString());
                        if (jsonObject != null && jsonObject.has("entry")) {
                            String entryStr = jsonObject.getString("entry");
                            NewsCommonEntry data = new Gson().fromJson(entryStr, new TypeToken<NewsCommonEntry>() {
                            }.getType());
                            // A null parse result is still sent to the sender, but it neither
                            // replaces the latest entry nor adds items.
                            if (data != null) {
                                newsCommonEntry = data;
                                // Only non-empty lists are appended, so an empty page leaves the
                                // count, and therefore hasMore, unchanged.
                                if (data.list != null && data.list.size() > 0)
                                    newsBeans.addAll(data.list);
                            }
                            sender.sendData(data);
                            // The page number is recorded after the data is sent.
                            mPage = page;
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
        // The page goes in first here, then the supplier's parameters.
        request.addParam("page", page + "");
        setRequestParamer(request);
        return new AsyncRequestHandle(request.execute(2, StringConstants.URL_NEWS_REVIEW));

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
