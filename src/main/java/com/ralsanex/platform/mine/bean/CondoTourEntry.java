/*
 * Wraps a response whose "entry" field is a list of CondoTour records.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

public class CondoTourEntry implements Serializable {
	public List<CondoTour> entry;
}
