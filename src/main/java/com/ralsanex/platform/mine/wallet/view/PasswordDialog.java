/*
 * The dialog builds its own keypad from KeyboardConstants, and each tap edits the text of the
 * PasswordTextView. A number tap appends a digit only while the text is shorter than
 * getPasswordNum. That view reports completion to the listener set through
 * setOnInputCompleteListener. Callers register the completion and forgot-password listeners after
 * construction, and they may read the dots view or clear it between attempts.
 */
package com.ralsanex.platform.mine.wallet.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.wallet.adapter.KeyboardAdapter;
import com.ralsanex.platform.wallet.bean.KeyboardData;
import com.ralsanex.platform.wallet.view.KeyboardConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay-password sheet shown before a payment, a withdrawal or a card unbinding: six dots filled
 * from the wallet's own number keypad, and a link for a forgotten password. The caller hears the
 * password once all six digits are in.
 */
public class PasswordDialog extends Dialog {

    private final PasswordTextView passwordView;
    private final View modifyPwdView;

    public PasswordDialog(Context context) {
        super(context);
        // The title feature must be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_password);
        passwordView = findViewById(R.id.tv_pay_password);
        modifyPwdView = findViewById(R.id.tv_forget_pay_password);
        findViewById(R.id.iv_close_password).setOnClickListener(v -> dismiss());
        setupKeyboard((GridView) findViewById(R.id.gv_keyboard));
        Window window = getWindow();
        // Pins the sheet to the bottom edge at full width, with its height following the content.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void setupKeyboard(GridView keyboardGrid) {
        List<KeyboardData> keys = new ArrayList<>();
        // Adds one key per KeyboardConstants value, in the enum's order, which fixes the order of
        // the grid.
        for (KeyboardConstants key : KeyboardConstants.values()) {
            keys.add(new KeyboardData(key.type, key.label, key.value, key.iconRes));
        }
        final KeyboardAdapter adapter = new KeyboardAdapter(getContext(), keys);
        keyboardGrid.setAdapter(adapter);
        keyboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String typed = StringUtils.getText(passwordView);
                // The adapter's view type for a position is used as an index into
                // KeyboardType.values(), so those types must equal the enum's ordinals.
                switch (KeyboardAdapter.KeyboardType.values()[adapter.getItemViewType(position)]) {
                    case NUMBER:
                        // Digits beyond getPasswordNum are dropped; with six dots, a seventh tap
                        // leaves the text unchanged.
                        if (typed.length() < passwordView.getPasswordNum()) {
                            passwordView.setText(typed + ((KeyboardData) adapter.getItem(position)).getDisplayName());
                        }
                        break;
                    case DELETE:
                        // Removes the last digit: "12" becomes "1", and both "1" and an empty text
                        // become empty.
                        passwordView.setText(typed.length() > 1 ? typed.substring(0, typed.length() - 1) : "");
                        break;
                    // Key types other than NUMBER and DELETE change nothing.
                    default:
                        break;
                }
            }
        });
    }

    public void setOnInputCompleteListener(PasswordTextView.PasswordInputListener listener) {
        passwordView.setPassInputCompleteListener(listener);
    }

    public void setOnModifyPwdClickListener(View.OnClickListener listener) {
        modifyPwdView.setOnClickListener(listener);
    }

    /** The dots view, which callers tag with the order being paid. */
    public PasswordTextView getPasswordView() {
        return passwordView;
    }

    public void clearPassword() {
        // Empties the dots so that the next entry starts from the first digit.
        passwordView.setText("");
    }
}
