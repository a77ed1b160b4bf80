package com.zaltelio.material;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The material whitelist in memory, and the name of the file it is kept in.
 */
public class MaterialCache {
    public static final String fileName = "umn_material_wlist";
    public static Map<String, String> data = new ConcurrentHashMap<>();
}
