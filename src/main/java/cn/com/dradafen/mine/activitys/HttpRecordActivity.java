/*
 * Shows the recorded network requests from HttpRecordUtils in a vertical RecyclerView on a titled
 * screen. The record list is read once in onCreate and passed through Utils.deepCopy before it
 * reaches the adapter. Nothing here reloads it, so requests recorded later appear only when the
 * screen is opened again.
 */
package cn.com.dradafen.mine.activitys;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.mine.adapter.HttpRecordAdapter;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpRecordUtils;

import java.util.List;

public class HttpRecordActivity extends TitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_http_record);
        setTitle("网络请求日志");
        RecyclerView listView = (RecyclerView) findViewById(R.id.rv_http_record);
        List list = HttpRecordUtils.getRecordList();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(mLayoutManager);
        HttpRecordAdapter httpRecordAdapter = new HttpRecordAdapter(this, Utils.deepCopy(list));
        listView.setAdapter(httpRecordAdapter);
    }
}
