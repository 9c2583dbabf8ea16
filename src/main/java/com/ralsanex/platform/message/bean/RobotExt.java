/*
 * Serializable holder of rich-text cards grouped as a list of lists.
 */
package com.ralsanex.platform.message.bean;

import java.io.Serializable;
import java.util.List;

public class RobotExt implements Serializable{

    public List<List<RichTextExt>> richExt;

}
