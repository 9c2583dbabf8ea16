/*
 * Gson builds two house type entries that share seq "7" but differ in pic_url, and the HashSet
 * must keep only one, so equals and hashCode must both depend on seq alone.
 */
package com.ralsanex.platform.buildinginfo.beans;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class HouseTypeInfoTest {

    @Test
    public void houseTypesEqualBySeqAlsoHashAlike() {
        Gson gson = new Gson();
        Set<HouseTypeInfo.HousetypeInfos> types = new HashSet<>();
        types.add(gson.fromJson("{\"seq\":\"7\",\"pic_url\":\"a.jpg\"}", HouseTypeInfo.HousetypeInfos.class));
        types.add(gson.fromJson("{\"seq\":\"7\",\"pic_url\":\"b.jpg\"}", HouseTypeInfo.HousetypeInfos.class));
        assertEquals(1, types.size());
    }
}
