/*
 * Wraps a response whose "entry" field is a list of AgentBean records.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

public class AgentBeanEntry implements Serializable {
	public List<AgentBean> entry;
}
