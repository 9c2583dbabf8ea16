/*
 * A Painter that also takes a current value and a minimum-to-maximum range for what it draws.
 */
package com.ralsanex.platform.searchhouse.view;

public interface ProgressPainter extends Painter {
	
	public void setValue(float v);
	
	public void setMax(float max);
	
	public void setMin(float min);
}
