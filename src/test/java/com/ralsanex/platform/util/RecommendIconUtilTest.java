/*
 * Maps a recommendation rank to its badge drawable through RecommendIconUtil.getRecommendIconRes.
 * Ranks 1 and 3 each give their own badge resource, and rank 0 gives 0 in place of a resource id.
 */
package com.ralsanex.platform.util;

import static org.junit.Assert.assertEquals;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendIconUtilTest {

    @Test
    public void rankPicksItsBadgeDrawable() {
        assertEquals(R.drawable.house_cicle_recommend_1, RecommendIconUtil.getRecommendIconRes(1));
        assertEquals(R.drawable.house_cicle_recommend_3, RecommendIconUtil.getRecommendIconRes(3));
    }

    @Test
    public void rankWithoutBadgeGivesNoDrawable() {
        assertEquals(0, RecommendIconUtil.getRecommendIconRes(0));
    }
}
