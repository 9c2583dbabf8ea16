package com.ralsanex.platform.mine.adapter;

import android.content.Context;

import com.ralsanex.platform.mine.ui.CardPullRefreshFragment;

/**
 * The older card list's adapter (mine/ui/CardListFragment): the built card rows of CardAdapter,
 * with the card state taken from the list's tab index (0 unused, 1 to pay, 2 expired, 3 all cards).
 */
public class CardListAdapter extends CardAdapter {

    public CardListAdapter(Context context, int index) {
        super(context, index == 2 ? CardPullRefreshFragment.CardType.EXPIRED : CardPullRefreshFragment.CardType.UNUSED);
    }
}
