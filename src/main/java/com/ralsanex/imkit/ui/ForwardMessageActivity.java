/*
 * Shows the user's conversations so they can pick one as the forward target. The message comes in
 * as the "message" extra and goes back unchanged beside the chosen conversation's "targetId" with
 * RESULT_OK. The list on screen follows the shared conversation LiveData for as long as the
 * activity lives.
 */
package com.ralsanex.imkit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.ui.adapter.ForwardConversationAdapter;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发消息时选择会话：列出已有的会话，选中一个后把它的 targetId 和要转发的消息（extra "message"）带回
 */
public class ForwardMessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_forward);
        setTitle("选择会话");
        Parcelable message = getIntent().getParcelableExtra("message");

        // This list is shared with the adapter, and the observer below refills it in place, so the
        // adapter must not be given a copy.
        List<Conversation> conversations = new ArrayList<>();
        ForwardConversationAdapter adapter = new ForwardConversationAdapter(this, conversations);
        // Choosing a row ends the activity at once; leaving without choosing sets no result.
        adapter.setListener(conversation -> {
            Intent result = new Intent();
            result.putExtra("targetId", conversation.getTargetId());
            result.putExtra("message", message);
            setResult(RESULT_OK, result);
            finish();
        });
        RecyclerView recyclerView = findViewById(R.id.im_forward_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The observer is tied to this activity's lifecycle. A null list empties the screen
        // instead of keeping stale rows.
        DataManager.getConversationListLiveData().observe(this, list -> {
            conversations.clear();
            if (list != null) {
                conversations.addAll(list);
            }
            adapter.notifyDataSetChanged();
        });
    }
}
