/*
 * Builds every titled screen on one base layout. onCreate sets that layout through the parent's
 * setContentView, then binds the header, content container, empty hint and loading page to fields.
 * Subclasses normally call addView to fill the container; if they call setContentView instead, the
 * overrides rebind whichever of those views the new layout also contains. The title-left view is
 * wired to onClick here, which treats it as a back press.
 */
package cn.com.dradafen.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dradafen.R;

/**
 * A screen with the module's title bar (back, title, right text or icon) above a content
 * container; subclasses add their views with addView. The content area also carries an empty
 * hint and a loading page that cover the content while shown.
 */
public class TitleActivity extends BaseActivity implements View.OnClickListener {

    public View headerView;
    public final long[] pageStayTime = new long[1];
    protected TextView title_left;
    protected TextView title_textview;
    protected TextView title_right;
    protected ImageView title_right1;

    private LinearLayout contentContainer;
    private View emptyView;
    private TextView emptyText;
    private View loadingPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling super keeps any further setContentView override in a subclass from running
        // during base setup; binding is then done once, explicitly.
        super.setContentView(R.layout.esf_activity_title);
        bindTitleViews();
    }

    /**
     * An id of this activity instance: its class name and identity, so two copies of one screen
     * keep separate entries.
     */
    public String getActivityId() {
        // For example "cn.com.dradafen.circle.activity.QuestionPushingActivity@1b2c3d", where the
        // suffix is the identity hash in hex; identity hashes are not guaranteed to be unique.
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    public void addView(View v) {
        // Each added view gets MATCH_PARENT in both directions, overriding any size from its own
        // layout.
        contentContainer.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void addView(int layoutId) {
        // The container is passed only as the parent for inflation; attaching happens in addView
        // above, with its fill-both params.
        addView(getLayoutInflater().inflate(layoutId, contentContainer, false));
    }

    public void setTitle(String title) {
        title_textview.setText(title);
    }

    public void setTitleRight(String text, View.OnClickListener listener) {
        // Text and icon share the right slot, so showing one hides the other.
        title_right1.setVisibility(View.GONE);
        title_right.setVisibility(View.VISIBLE);
        title_right.setText(text);
        title_right.setOnClickListener(listener);
    }

    public void setTitleRightIcon(int resId, View.OnClickListener listener) {
        title_right.setVisibility(View.GONE);
        title_right1.setVisibility(View.VISIBLE);
        title_right1.setImageResource(resId);
        title_right1.setOnClickListener(listener);
    }

    public void hideHeader() {
        headerView.setVisibility(View.GONE);
    }

    public void showEmptyView(String msg) {
        emptyText.setText(msg);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    public void showLoadingPage() {
        loadingPage.setVisibility(View.VISIBLE);
    }

    public void closeLoadingPage() {
        loadingPage.setVisibility(View.GONE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindTitleViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindTitleViews();
    }

    private void bindTitleViews() {
        View header = findViewById(R.id.header);
        // Each field is replaced only when the new layout has a matching view of the right type;
        // otherwise it keeps its previous reference.
        if (header != null) headerView = header;
        View left = findViewById(R.id.title_left);
        if (left instanceof TextView) {
            title_left = (TextView) left;
            title_left.setOnClickListener(this);
        }
        View text = findViewById(R.id.title_textview);
        if (text instanceof TextView) title_textview = (TextView) text;
        View right = findViewById(R.id.title_right);
        if (right instanceof TextView) title_right = (TextView) right;
        View right1 = findViewById(R.id.title_right1);
        if (right1 instanceof ImageView) title_right1 = (ImageView) right1;
        View container = findViewById(R.id.view_contenner);
        if (container instanceof LinearLayout) contentContainer = (LinearLayout) container;
        View empty = findViewById(R.id.esf_title_empty);
        if (empty != null) {
            emptyView = empty;
            // The empty text is looked up only when the empty container exists, so both come from
            // the same layout.
            emptyText = findViewById(R.id.esf_title_empty_text);
        }
        View loading = findViewById(R.id.esf_title_loading);
        if (loading != null) loadingPage = loading;
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener here; other ids fall through
        // unhandled.
        if (v.getId() == R.id.title_left) {
            onBackPressed();
        }
    }
}
