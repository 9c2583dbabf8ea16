/*
 * Contract for objects that draw onto a Canvas: they are told the size through onSizeChanged,
 * paint in draw, and expose a settable color.
 */
package com.ralsanex.platform.searchhouse.view;

import android.graphics.Canvas;

public interface Painter {
	
	void onSizeChanged(int w, int h);
	
	void draw(Canvas c);
	
	void setColor(int color);
	
	int getColor();
}
