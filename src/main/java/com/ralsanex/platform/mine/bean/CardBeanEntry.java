package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The card categories of the user's card holder ("entry"): each with its name (type), the number
 * of cards in it and the value that asks for its cards.
 */
public class CardBeanEntry implements Serializable {
    public List<EntryBean> entry;

    public static class EntryBean implements Serializable {
        private String type;
        private String count;
        private String value;

        public String getType() {
            return type;
        }

        public String getCount() {
            return count;
        }

        public String getValue() {
            return value;
        }
    }
}
