package com.ralsanex.platform.view;

/**
 * What a picker (DateTimePicker, AddressPicker) reports when its choice is confirmed: the indexes
 * of the time picker's three columns (day, hour, minute), or the index of the chosen address.
 */
public interface OnPickerSelectListener {

    void onPickerSelect(int option1, int option2, int option3);

    void onAddressSelected(int index);
}
