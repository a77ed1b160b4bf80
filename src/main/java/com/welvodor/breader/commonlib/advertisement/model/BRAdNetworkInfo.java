/*
 * Holds two int codes, carrier and connection type, for network information, with plain accessors
 * and no range checks.
 */
package com.welvodor.breader.commonlib.advertisement.model;

public class BRAdNetworkInfo {
    private int carrier;
    private int connectionType;

    public int getCarrier() {
        return carrier;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public void setCarrier(int carrier) {
        this.carrier = carrier;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }
}
