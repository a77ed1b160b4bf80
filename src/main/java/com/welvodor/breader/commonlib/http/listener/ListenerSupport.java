/*
 * Final class that declares no fields, constructors or methods.
 */
package com.welvodor.breader.commonlib.http.listener;

public final class ListenerSupport {
}
