/*
 * Builds a MaterialList from fields that ProtoParser has already split out. The first varint of
 * field 1 becomes the code. Each field-2 value is parsed again as its own message and adds one
 * key/value pair.
 */
package com.zaltelio.material;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The material whitelist answer: code (field 1, 0 = success) and data (field 2, repeated entries
 * of key (1) and value (2)).
 */
public class MaterialList {
    public int code;
    public Map<String, String> data;

    public static MaterialList parse(Map<Integer, List<Object>> fields) {
        if (fields == null) {
            return null;
        }
        MaterialList list = new MaterialList();
        // Only the first field-1 value counts, and an absent field 1 leaves code 0, the success
        // value.
        list.code = fields.containsKey(1) ? ((Long) fields.get(1).get(0)).intValue() : 0;
        if (fields.containsKey(2)) {
            // Without field 2, data stays null rather than becoming an empty map.
            list.data = new HashMap<>();
            for (Object entry : fields.get(2)) {
                Map<Integer, List<Object>> pair = ProtoParser.parse((byte[]) entry);
                if (pair != null && pair.containsKey(1)) {
                    // Entries without a key are dropped, and a missing value becomes an empty
                    // string. A repeated key keeps its last value.
                    list.data.put(text(pair, 1), pair.containsKey(2) ? text(pair, 2) : "");
                }
            }
        }
        return list;
    }

    private static String text(Map<Integer, List<Object>> fields, int number) {
        return new String((byte[]) fields.get(number).get(0), StandardCharsets.UTF_8);
    }
}
