/*
 * Describes each key of the wallet's numeric keypad: its kind, the value it enters, the label it
 * shows, and an icon resource. values() returns the keys in declaration order: digits 1 to 9, a
 * placeholder, 0, then delete. Reordering the constants changes that sequence.
 */
package com.ralsanex.platform.wallet.view;

import com.ralsanex.platform.R;
import com.ralsanex.platform.wallet.adapter.KeyboardAdapter;

public enum KeyboardConstants {
    /**
     * An iconRes of -1 marks a key with no icon. Only DELETE supplies a drawable.
     */
    NUMBER_1(KeyboardAdapter.KeyboardType.NUMBER, "1", "1", -1),
    NUMBER_2(KeyboardAdapter.KeyboardType.NUMBER, "2", "2", -1),
    NUMBER_3(KeyboardAdapter.KeyboardType.NUMBER, "3", "3", -1),
    NUMBER_4(KeyboardAdapter.KeyboardType.NUMBER, "4", "4", -1),
    NUMBER_5(KeyboardAdapter.KeyboardType.NUMBER, "5", "5", -1),
    NUMBER_6(KeyboardAdapter.KeyboardType.NUMBER, "6", "6", -1),
    NUMBER_7(KeyboardAdapter.KeyboardType.NUMBER, "7", "7", -1),
    NUMBER_8(KeyboardAdapter.KeyboardType.NUMBER, "8", "8", -1),
    NUMBER_9(KeyboardAdapter.KeyboardType.NUMBER, "9", "9", -1),
    /**
     * The placeholder has an empty value and label. Its PLACE type is what separates it from a
     * real key.
     */
    PLACE_HOLDER(KeyboardAdapter.KeyboardType.PLACE, "", "", -1),
    NUMBER_0(KeyboardAdapter.KeyboardType.NUMBER, "0", "0", -1),
    DELETE(KeyboardAdapter.KeyboardType.DELETE, "", "", R.drawable.ic_keyboard_del);

    private KeyboardConstants(KeyboardAdapter.KeyboardType type, String value, String label, int iconRes) {
        this.type = type;
        this.value = value;
        this.label = label;
        this.iconRes = iconRes;
    }
    /**
     * These fields are public and non-final, so any caller can change a key's data for the whole
     * process.
     */
    public KeyboardAdapter.KeyboardType type;
    public String value;
    public String label;
    public int iconRes;
}
