package com.zaltelio.material;

/**
 * The request for the material whitelist.
 */
public class MaterialListParser implements MaterialRequest {
}
