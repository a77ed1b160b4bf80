/*
 * Empty type with no members; AdPermissionConfig has a constructor that accepts it.
 */
package com.lenovo.sdk.ads;

public class PlaceholderConfig {
}
