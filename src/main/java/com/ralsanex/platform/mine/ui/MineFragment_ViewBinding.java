/*
 * Binds the views of the fragment's layout to the fragment's fields and wires their clicks, then
 * undoes both on request. The constructor looks up each required view by id in the given root,
 * casts it to the field's type and assigns it to the target. For 22 of the views it also keeps its
 * own reference and installs a debouncing listener that forwards every click to the single
 * target.onClick(View), so that method must tell the sources apart by view id. unbind() may be
 * called only once: it clears the target's fields, then detaches each stored listener, after which
 * the binding holds no references to the fragment or its views.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.view.BadgeStringView;
import com.ralsanex.platform.view.BezelImageView;
import com.ralsanex.platform.widget.LoadLayout;

/**
 * Auto Binding {@link Unbinder} for {@link MineFragment}.
 */

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and unbind(); null afterwards marks the binding
     * as cleared, which is what unbind() checks to reject a second call.
     */
    private MineFragment target;

    /**
     * Every lookup is required: if an id is absent from source, or the found view is not of the
     * requested class, the library throws and construction stops partway, leaving the earlier
     * fields assigned. target is final because each anonymous listener captures the parameter
     * directly rather than reading the field, so the listeners can still reach the fragment after
     * the field is nulled.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Assigned without a cast, so the field's declared type decides what the generic lookup
        // returns.
        target.tool_bar = Utils.findRequiredView(source, R.id.tool_bar, "field 'tool_bar'");
        // Reused for every clickable view: it carries the untyped view from lookup to cast, to the
        // stored reference and to setOnClickListener.
        View view;
        // The description string only shows up in the exception message when the id is missing; it
        // names both the field and the handler that depend on this view.
        view = Utils.findRequiredView(source, R.id.mine_setting_iv, "field 'mineSettingIv' and method 'onClick'");
        target.mineSettingIv = Utils.castView(view, R.id.mine_setting_iv, "field 'mineSettingIv'", ImageView.class);
        // Kept as a separate reference so unbind() can still remove the listener after the
        // fragment's field has been cleared.
        settingIconView = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still being handled, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // v is the clicked view itself, so its id identifies which of the 22 wired views
                // fired.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_message_iv, "field 'mineMessageIv' and method 'onClick'");
        target.mineMessageIv = Utils.castView(view, R.id.mine_message_iv, "field 'mineMessageIv'", ImageView.class);
        messageIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onClick'");
        target.userIcon = Utils.castView(view, R.id.user_icon, "field 'userIcon'", BezelImageView.class);
        userIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a handler are fetched and cast in one call and get no stored reference,
        // since there is no listener to remove later.
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.user_login, "field 'userLogin' and method 'onClick'");
        target.userLogin = Utils.castView(view, R.id.user_login, "field 'userLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_login_layout, "field 'userLoginLayout' and method 'onClick'");
        target.userLoginLayout = Utils.castView(view, R.id.user_login_layout, "field 'userLoginLayout'", LinearLayout.class);
        loginLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.userWall = Utils.findRequiredViewAsType(source, R.id.user_wall, "field 'userWall'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_wall_layout, "field 'userWallLayout' and method 'onClick'");
        target.userWallLayout = Utils.castView(view, R.id.user_wall_layout, "field 'userWallLayout'", LinearLayout.class);
        wallLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.userAdjective = Utils.findRequiredViewAsType(source, R.id.user_adjective, "field 'userAdjective'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_adjective_layout, "field 'userAdjectiveLayout' and method 'onClick'");
        target.userAdjectiveLayout = Utils.castView(view, R.id.user_adjective_layout, "field 'userAdjectiveLayout'", LinearLayout.class);
        adjectiveLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.userOrder = Utils.findRequiredViewAsType(source, R.id.user_order, "field 'userOrder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_order_layout, "field 'userOrderLayout' and method 'onClick'");
        target.userOrderLayout = Utils.castView(view, R.id.user_order_layout, "field 'userOrderLayout'", LinearLayout.class);
        orderLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.userCollectCount = Utils.findRequiredViewAsType(source, R.id.user_collect_count, "field 'userCollectCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_collect_layout, "field 'userCollectLayout' and method 'onClick'");
        target.userCollectLayout = Utils.castView(view, R.id.user_collect_layout, "field 'userCollectLayout'", LinearLayout.class);
        collectLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same count-plus-layout pairing as the rows above: the count TextView is bound for
        // display only, while its enclosing layout receives the click.
        target.userVerbCommCount = Utils.findRequiredViewAsType(source, R.id.user_verb_comm_count, "field 'userVerbCommCount'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.user_verb_comm_layout, "field 'userVerbCommLayout' and method 'onClick'");
        target.userVerbCommLayout = Utils.castView(view, R.id.user_verb_comm_layout, "field 'userVerbCommLayout'",
                LinearLayout.class);
        verbCommLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.userVerbPersonCount = Utils.findRequiredViewAsType(source, R.id.user_verb_person_count, "field 'userVerbPersonCount'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.user_verb_person_layout, "field 'userVerbPersonLayout' and method 'onClick'");
        target.userVerbPersonLayout = Utils.castView(view, R.id.user_verb_person_layout, "field 'userVerbPersonLayout'",
                LinearLayout.class);
        verbPersonLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_comment_layout, "field 'myCommentLayout' and method 'onClick'");
        target.myCommentLayout = Utils.castView(view, R.id.my_comment_layout, "field 'myCommentLayout'", LinearLayout.class);
        myCommentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_question_layout, "field 'myQuestionLayout' and method 'onClick'");
        target.myQuestionLayout = Utils.castView(view, R.id.my_question_layout, "field 'myQuestionLayout'", LinearLayout.class);
        myQuestionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_travel_layout, "field 'myTravelLayout' and method 'onClick'");
        target.myTravelLayout = Utils.castView(view, R.id.my_travel_layout, "field 'myTravelLayout'", LinearLayout.class);
        myTravelLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Of the views named after this feature, only openLj and mineEntryLj take clicks;
        // openLjLayout and mineHasOpenLjLayout are bound for display only.
        view = Utils.findRequiredView(source, R.id.open_lj, "field 'openLj' and method 'onClick'");
        target.openLj = Utils.castView(view, R.id.open_lj, "field 'openLj'", TextView.class);
        openLjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mineFollowCount = Utils.findRequiredViewAsType(source, R.id.mine_follow_count, "field 'mineFollowCount'", TextView.class);
        target.mineFansCount = Utils.findRequiredViewAsType(source, R.id.mine_fans_count, "field 'mineFansCount'", TextView.class);
        target.mineReadCount = Utils.findRequiredViewAsType(source, R.id.mine_read_count, "field 'mineReadCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_send_product, "field 'mineSendProduct' and method 'onClick'");
        target.mineSendProduct = Utils.castView(view, R.id.mine_send_product, "field 'mineSendProduct'", TextView.class);
        sendProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The ivItem image views are bound without listeners; clicks go to the RelativeLayout row
        // bound right after each of them.
        target.mineHasOpenLjLayout = Utils.findRequiredViewAsType(source, R.id.mine_has_open_lj_layout, "field 'mineHasOpenLjLayout'",
                RelativeLayout.class);
        target.ivItemWishCoupons = Utils.findRequiredViewAsType(source, R.id.iv_item_wish_coupons, "field 'ivItemWishCoupons'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_wish_layout, "field 'myWishLayout' and method 'onClick'");
        target.myWishLayout = Utils.castView(view, R.id.my_wish_layout, "field 'myWishLayout'", RelativeLayout.class);
        myWishLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivItemLoanCal = Utils.findRequiredViewAsType(source, R.id.iv_item_loan_cal, "field 'ivItemLoanCal'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_loan_cal, "field 'myLoanCal' and method 'onClick'");
        target.myLoanCal = Utils.castView(view, R.id.my_loan_cal, "field 'myLoanCal'", RelativeLayout.class);
        myLoanCalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivItemTaxCal = Utils.findRequiredViewAsType(source, R.id.iv_item_tax_cal, "field 'ivItemTaxCal'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_tax_cal, "field 'myTaxCal' and method 'onClick'");
        target.myTaxCal = Utils.castView(view, R.id.my_tax_cal, "field 'myTaxCal'", RelativeLayout.class);
        myTaxCalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivItemPaymentNotice = Utils.findRequiredViewAsType(source, R.id.iv_item_payment_notice, "field 'ivItemPaymentNotice'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_payment_notice, "field 'myPaymentNotice' and method 'onClick'");
        target.myPaymentNotice = Utils.castView(view, R.id.my_payment_notice, "field 'myPaymentNotice'", RelativeLayout.class);
        myPaymentNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.openLjLayout = Utils.findRequiredViewAsType(source, R.id.open_lj_layout, "field 'openLjLayout'", RelativeLayout.class);

        // Bound as the project's own LoadLayout type, so a layout using a different class for this
        // id fails here at bind time rather than later.
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);

        view = Utils.findRequiredView(source, R.id.user_info_my_account, "field 'userInfoMyAccount' and method 'onClick'");
        target.userInfoMyAccount = Utils.castView(view, R.id.user_info_my_account, "field 'userInfoMyAccount'",
                TextView.class);
        userInfoMyAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.mine_entry_lj, "field 'mineEntryLj' and method 'onClick'");
        target.mineEntryLj = Utils.castView(view, R.id.mine_entry_lj, "field 'mineEntryLj'", RelativeLayout.class);
        mineEntryLjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Last binding; as a display-only badge it has no stored reference, and unbind() only
        // needs to null its field.
        target.unRead=Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'unRead'", BadgeStringView.class);


    }

    /**
     * Releases everything the constructor set up; calling it a second time throws instead of
     * silently doing nothing.
     */
    @Override
    public void unbind() {
        // The field is copied to a local before being nulled so the rest of the method can still
        // reach the fragment.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so a later call fails at the check above even if one of
        // the remaining steps threw.
        this.target = null;

        // The fragment's view fields are nulled so it no longer keeps the view tree alive;
        // fragment code that touches these fields after unbind gets null.
        target.tool_bar = null;
        target.mineSettingIv = null;
        target.mineMessageIv = null;
        target.userIcon = null;
        target.userName = null;
        target.userInfoLayout = null;
        target.userLogin = null;
        target.userLoginLayout = null;
        target.userWall = null;
        target.userWallLayout = null;
        target.userAdjective = null;
        target.userAdjectiveLayout = null;
        target.userOrder = null;
        target.userOrderLayout = null;
        target.userCollectCount = null;
        target.userCollectLayout = null;
        target.userVerbCommCount = null;
        target.userVerbCommLayout = null;
        target.userVerbPersonCount = null;
        target.userVerbPersonLayout = null;
        target.myCommentLayout = null;
        target.myQuestionLayout = null;
        target.myTravelLayout = null;
        target.openLj = null;
        target.mineFollowCount = null;
        target.mineFansCount = null;
        target.mineReadCount = null;
        target.mineSendProduct = null;
        target.mineHasOpenLjLayout = null;
        target.ivItemWishCoupons = null;
        target.myWishLayout = null;
        target.ivItemLoanCal = null;
        target.myLoanCal = null;
        target.ivItemTaxCal = null;
        target.myTaxCal = null;
        target.ivItemPaymentNotice = null;
        target.myPaymentNotice = null;
        target.openLjLayout = null;
        target.loadLayout = null;

        target.userInfoMyAccount = null;
        target.mineEntryLj = null;
        // The 42 fields cleared here match the 42 the constructor assigned; a field added to the
        // constructor needs a matching line in this list.
        target.unRead=null;

        // Removing the listeners matters because each one captured the fragment directly; without
        // this, a view that outlives the binding could still call onClick on the fragment. Each
        // stored view is nulled right after, so the binding drops its own reference too.
        settingIconView.setOnClickListener(null);
        settingIconView = null;
        messageIconView.setOnClickListener(null);
        messageIconView = null;
        userIconView.setOnClickListener(null);
        userIconView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        loginLayoutView.setOnClickListener(null);
        loginLayoutView = null;
        wallLayoutView.setOnClickListener(null);
        wallLayoutView = null;
        adjectiveLayoutView.setOnClickListener(null);
        adjectiveLayoutView = null;
        orderLayoutView.setOnClickListener(null);
        orderLayoutView = null;
        collectLayoutView.setOnClickListener(null);
        collectLayoutView = null;
        verbCommLayoutView.setOnClickListener(null);
        verbCommLayoutView = null;
        verbPersonLayoutView.setOnClickListener(null);
        verbPersonLayoutView = null;
        myCommentLayoutView.setOnClickListener(null);
        myCommentLayoutView = null;
        myQuestionLayoutView.setOnClickListener(null);
        myQuestionLayoutView = null;
        myTravelLayoutView.setOnClickListener(null);
        myTravelLayoutView = null;
        openLjView.setOnClickListener(null);
        openLjView = null;
        sendProductView.setOnClickListener(null);
        sendProductView = null;
        myWishLayoutView.setOnClickListener(null);
        myWishLayoutView = null;
        myLoanCalView.setOnClickListener(null);
        myLoanCalView = null;
        myTaxCalView.setOnClickListener(null);
        myTaxCalView = null;
        myPaymentNoticeView.setOnClickListener(null);
        myPaymentNoticeView = null;

        // Each clickable view needs three matching parts: the constructor block, a stored field
        // below and this pair of lines, kept in step.
        userInfoMyAccountView.setOnClickListener(null);
        userInfoMyAccountView = null;
        mineEntryLjView.setOnClickListener(null);
        mineEntryLjView = null;
    }

    /**
     * One stored reference per clickable view, set in the constructor and nulled in unbind(); they
     * are typed as plain View because only setOnClickListener is needed on them.
     */
    private View settingIconView;
    private View messageIconView;
    private View userIconView;
    private View loginView;
    private View loginLayoutView;
    private View wallLayoutView;
    private View adjectiveLayoutView;
    private View orderLayoutView;
    private View collectLayoutView;
    private View verbCommLayoutView;
    private View verbPersonLayoutView;
    private View myCommentLayoutView;
    private View myQuestionLayoutView;
    private View myTravelLayoutView;
    private View openLjView;
    private View sendProductView;
    private View myWishLayoutView;
    private View myLoanCalView;
    private View myTaxCalView;
    private View myPaymentNoticeView;

    private View userInfoMyAccountView;
    private View mineEntryLjView;
}
