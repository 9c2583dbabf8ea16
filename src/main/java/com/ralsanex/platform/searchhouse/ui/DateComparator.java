package com.ralsanex.platform.searchhouse.ui;

import java.util.Comparator;

/** Orders CarFragment's bookable days ("yyyy-MM-dd") from the earliest, so that today comes first. */
class DateComparator implements Comparator<String> {

    DateComparator(CarFragment fragment) {
    }

    @Override
    public int compare(String a, String b) {
        // the days are written with zero-padded fields, so text order is date order
        return a.compareTo(b);
    }
}
