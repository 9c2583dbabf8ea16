/*
 * Wraps a response whose "entry" field is a list of PersonageMessage records.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

public class LJAutherMsgEntry implements Serializable {

	public List<PersonageMessage> entry;

}
