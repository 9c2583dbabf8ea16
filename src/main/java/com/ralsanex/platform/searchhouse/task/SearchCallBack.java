package com.ralsanex.platform.searchhouse.task;

/** The house type chosen in a HouseFilterTask's list. */
public interface SearchCallBack {

    void choosedHouseType(HouseType type);
}
