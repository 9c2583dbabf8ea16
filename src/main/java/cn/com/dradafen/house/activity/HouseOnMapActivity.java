/*
 * Hosts a map screen: onCreate sets the layout and puts a new HouseOnMapFragment into its frame.
 */
package cn.com.dradafen.house.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.house.fragment.HouseOnMapFragment;

public class HouseOnMapActivity extends TitleActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null means the superclass restores no saved state, so each onCreate places one
        // new fragment.
        super.onCreate(null);
        setContentView(R.layout.esf_activity_house_on_map);
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        manager.replace(R.id.house_map_frame, new HouseOnMapFragment());
        manager.commitAllowingStateLoss();
    }


}
