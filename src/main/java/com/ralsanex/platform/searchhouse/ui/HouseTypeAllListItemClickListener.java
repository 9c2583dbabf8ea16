package com.ralsanex.platform.searchhouse.ui;

/** A room of the house-type tab's "all" lists: its plan picture, as in a single type's list. */
class HouseTypeAllListItemClickListener extends HouseTypeListItemClickListener {

    HouseTypeAllListItemClickListener(NewHouseHouseTypeFragment fragment) {
        super(fragment);
    }
}
