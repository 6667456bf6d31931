/*
 * Walks the app's internal region database from province to city to district, using names and the
 * codes the lookups return. Province names come from level 2, a province's cities come from its
 * area id, and the province code and city name lead to the city code, which then leads to a
 * district code.
 */
package com.jalnovia.podium.dao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    @Test
    public void regionLookupsWalkProvinceCityDistrict() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication(), DBManager.DataType.Internal);
        // Level 2 is expected to hold province names such as 广东省.
        List<String> provinces = db.queryByLevel(2);
        assertTrue(provinces.contains("广东省"));
        String guangdong = db.queryAreaId("广东省");
        assertTrue(db.queryCityById(guangdong).contains("深圳市"));
        // The province code is a different lookup from queryAreaId above; the city query needs
        // this code, not the area id.
        String province = db.queryProvinceCode("广东省");
        String city = db.queryCityCode(province, "深圳市");
        assertEquals("440300", city);
        // The district code is looked up within the city code just returned, so 南山区 gives 440305
        // under 440300.
        assertEquals("440305", db.queryAreaCode(city, "南山区"));
        db.close();
    }
}
