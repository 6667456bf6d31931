/*
 * Gson adapter that reads any JSON value into plain Java objects and writes such objects back.
 * Arrays become ArrayList and objects become LinkedHashMap, keeping key order, with recursion into
 * nested values. Numbers become Integer when they fit, Long when they fit in a long, and Double
 * otherwise.
 */
package com.jalnovia.main.other;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 解析 Map<String, Object>：整数保持为 Integer/Long，其它数字为 Double **/

public class MapTypeAdapter extends TypeAdapter<Object> {

    @Override
    public Object read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<Object>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<String, Object>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // Reading the number as text into BigDecimal keeps every digit until the target
                // type is chosen.
                BigDecimal number = new BigDecimal(in.nextString());
                try {
                    // longValueExact throws for a nonzero fraction or a value beyond the long
                    // range. Examples: 42 and 42.0 become Integer 42, 3000000000 becomes Long, and
                    // 2.5 or 1e20 become Double.
                    long l = number.longValueExact();
                    // The int cast gives back the same value only when it lies in the int range.
                    if (l == (int) l) {
                        return (int) l;
                    }
                    return l;
                } catch (ArithmeticException e) {
                    return number.doubleValue();
                }
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // Reached for tokens that cannot start a value, such as END_DOCUMENT.
                throw new IllegalStateException("Unexpected token: " + in.peek());
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (value instanceof Map) {
            out.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys of any type are written as their String.valueOf text, so a null key becomes
                // "null".
                out.name(String.valueOf(entry.getKey()));
                write(out, entry.getValue());
            }
            out.endObject();
        } else if (value instanceof Iterable) {
            out.beginArray();
            for (Object item : (Iterable<?>) value) {
                write(out, item);
            }
            out.endArray();
        } else if (value instanceof Number) {
            out.value((Number) value);
        } else if (value instanceof Boolean) {
            out.value((Boolean) value);
        } else {
            // Any remaining type, such as a String, is written as its toString text.
            out.value(value.toString());
        }
    }
}
