/*
 * Checks two AppUtils helpers: that a ResponseModel's result, written back to text and parsed
 * again with AppUtils.gson into a map, keeps whole numbers as whole-number text and fractions as
 * fractions, with nested rows as lists of maps; and that isNotEmpty is true only for text with a
 * non-space character.
 */
package com.jalnovia.main.utlis;

import com.google.gson.reflect.TypeToken;
import com.jalnovia.main.model.ResponseModel;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppUtilsTest {

    @Test
    public void resultParsesAgainWithWholeNumbersKept() {
        ResponseModel model = AppUtils.gson.fromJson(
                "{\"ret\":\"00000\",\"desc\":null,\"result\":{\"state\":3,\"price\":1.5,\"rows\":[{\"id\":12}]}}",
                ResponseModel.class);
        // The result is parsed a second time from its toString form, so that form must itself be
        // JSON that AppUtils.gson can read.
        Map<String, Object> result = AppUtils.gson.fromJson(model.getResult().toString(),
                new TypeToken<Map<String, Object>>() {
                }.getType());
        assertEquals("3", result.get("state").toString());
        // Integer.valueOf would throw if state came back as "3.0", so this line is what pins the
        // whole-number form.
        assertEquals(3, Integer.valueOf(result.get("state").toString()).intValue());
        assertEquals("1.5", result.get("price").toString());
        List<?> rows = (List<?>) result.get("rows");
        assertEquals("12", ((Map<?, ?>) rows.get(0)).get("id").toString());
        // put must not throw, so the map built by the second parse has to accept new keys.
        result.put("added", "yes");
    }

    @Test
    public void isNotEmptyOnlyForNonBlankText() {
        assertTrue(AppUtils.isNotEmpty("a"));
        assertFalse(AppUtils.isNotEmpty(" "));
        assertFalse(AppUtils.isNotEmpty(null));
    }
}
