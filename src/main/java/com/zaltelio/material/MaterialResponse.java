package com.zaltelio.material;

/**
 * A server answer as the network layer receives it: the protobuf bytes of its body.
 */
public class MaterialResponse {
    private final byte[] data;

    public MaterialResponse(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
