/*
 * A serializable holder for one house Q&A entry, with a nested serializable EntryBean; neither
 * declares any field beyond serialVersionUID.
 */
package com.ralsanex.platform.mine.houbuild;

import java.io.Serializable;

/**
 * 楼盘问答：一条问答
 */
public class HouseQaEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class EntryBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
