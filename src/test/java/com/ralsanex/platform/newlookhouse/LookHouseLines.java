package com.ralsanex.platform.newlookhouse;

import com.ralsanex.platform.info.NewLookHouseInfo;

/** Line 301 of the stand-in's lookhouse_lines.json as the line pages hand it on. */
final class LookHouseLines {

    /**
     * Only the static factory is used, so no instance is needed.
     */
    private LookHouseLines() {
    }

    /**
     * Returns a new object on each call, so a test that changes it, as the sign-up test does with
     * setFrom_where, leaves the other tests unaffected.
     */
    static NewLookHouseInfo.NewLookHouseParentItemInfo haidian() {
        NewLookHouseInfo.NewLookHouseParentItemInfo line = new NewLookHouseInfo.NewLookHouseParentItemInfo();
        line.setId(301);
        line.setActivity_id("71");
        line.setTitle("海淀专线");
        line.setCity_name("bj");
        line.setCity_cn("北京");
        line.setApply_count(28);
        line.setLine_time("12月20日 09:00-15:00");
        line.setPhone("4000000301");
        line.setContent("本周六上午九点知春路地铁站集合");
        NewLookHouseInfo.NewLookHouseChildItemInfo house = new NewLookHouseInfo.NewLookHouseChildItemInfo();
        house.setId(101);
        house.setHid(101);
        // The building's line_id is the string form of the line's id 301, which the bus test uses
        // to match sign-up, line and building.
        house.setLine_id("301");
        house.setName("翠湖花园");
        house.setCity_code("bj");
        house.setPrice("65000元/㎡");
        house.setX("116.27");
        house.setY("40.05");
        // Only one building is added, so the bus card's inner list is expected to hold exactly one
        // row.
        line.getListOfNewLookHouseChildInfoList().add(house);
        return line;
    }
}
