package com.ralsanex.platform.searchhouse.ui;

import java.util.Comparator;

/** Orders CarActivity's bookable days ("yyyy-MM-dd") from the earliest, so that today comes first. */
class TimeComparator implements Comparator<String> {

    TimeComparator(CarActivity activity) {
    }

    @Override
    public int compare(String a, String b) {
        // the days are written with zero-padded fields, so text order is date order
        return a.compareTo(b);
    }
}
