/*
 * Pairs news view-type ids with type names. resolveType reads neither argument and always returns
 * MorningNewsPic's id, 1.
 */
package com.ralsanex.platform.home.bean2;

public enum NewsType {
    Empty(-1, ""),
    /**
     * morning_news and news are each shared by two constants that differ only by id.
     */
    Morning_Paper(0, "morning_paper"),
    MorningNewsPic(1, "morning_news"),
    MorningNewsText(2, "morning_news"),
    NewsPic(3, "news"),
    NewsText(4, "news");

    private int typeID;
    private String typeName;

    private NewsType(int typeID, String typeName) {
        this.typeID = typeID;
        this.typeName = typeName;
    }

    public int getTypeID() {
        return typeID;
    }

    // 所有资讯条目均按图文样式展示
    public static int resolveType(String type, String pic) {
        return MorningNewsPic.typeID;
    }
}
