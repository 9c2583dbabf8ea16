/*
 * A RelativeLayout that only adds a DropDownMenuBar reference set through setMenuBar. Its
 * constructors pass straight to RelativeLayout for creation in code and from XML.
 */
package cn.com.dradafen.base.views.dropDownMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MenuDropLayout extends RelativeLayout{

    private DropDownMenuBar menuBar;


    public MenuDropLayout(Context context) {
        super(context);
    }

    public MenuDropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuBar(DropDownMenuBar menuBar){
        this.menuBar = menuBar;
    }
}
