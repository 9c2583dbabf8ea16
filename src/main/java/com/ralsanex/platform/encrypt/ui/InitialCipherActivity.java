/*
 * Screen that only shows the activity_initial_cipher layout when it is created.
 */
package com.ralsanex.platform.encrypt.ui;

import android.app.Activity;
import android.os.Bundle;

import com.ralsanex.platform.R;

public class InitialCipherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial_cipher);
    }
}
