// Stand-in for the MSA device-id SDK (com.bun.miitmdid): the device's ids as the SDK hands them over.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
