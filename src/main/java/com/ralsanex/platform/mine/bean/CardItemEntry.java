/*
 * Wraps a response whose "entry" field is a list of CardItem records.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

public class CardItemEntry implements Serializable {
	public List<CardItem> entry;
}
