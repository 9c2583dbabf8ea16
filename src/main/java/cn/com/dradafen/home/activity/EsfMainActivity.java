/*
 * Hosts the module's home screen by attaching its layout, hiding the title header and placing a
 * NewEsfHomeFragment in the container.
 */
package cn.com.dradafen.home.activity;

import android.os.Bundle;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.home.fragment.NewEsfHomeFragment;

/**
 * 二手房模块首页：显示模块首页（地图找房嵌在首页时据此判断）
 */
public class EsfMainActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_main);
        hideHeader();
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.esf_main_container, new NewEsfHomeFragment())
                    .commit();
        }
    }
}
