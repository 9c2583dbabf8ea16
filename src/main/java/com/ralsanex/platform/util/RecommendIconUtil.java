/*
 * Looks up a drawable by a name built from the level, e.g. level 3 gives house_cicle_recommend_3;
 * getIdentifier returns 0 when none exists.
 */
package com.ralsanex.platform.util;

import com.ralsanex.platform.app.LejuApplication;

public class RecommendIconUtil {

    /**
     * 获取 尾标　 推荐等级　的资源 id
     */
    public static int getRecommendIconRes(int level) {
        String name = "house_cicle_recommend_"+ String.valueOf(level);
        return LejuApplication.getInstance().getResources().getIdentifier(name, "drawable", LejuApplication.getInstance().getPackageName());
    }
}
