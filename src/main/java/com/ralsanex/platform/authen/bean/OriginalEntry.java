/*
 * Serializable wrapper holding an OriginalBean whose only field is the string is_original.
 */
package com.ralsanex.platform.authen.bean;

import java.io.Serializable;

public class OriginalEntry implements Serializable {


    public OriginalBean entry;

    /**
     * Non-static, so each bean is tied to an enclosing OriginalEntry instance.
     */
    public class OriginalBean implements Serializable {

        public String is_original;
    }
}
