package com.zaltelio.material;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a protobuf message into its fields: field number to values, a varint as Long and a
 * length-delimited field as byte[]. Null when the bytes are no protobuf message.
 */
public class ProtoParser {
    public static Map<Integer, List<Object>> parse(byte[] data) {
        if (data == null) {
            return null;
        }
        Map<Integer, List<Object>> fields = new HashMap<>();
        try {
            CodedInputStream in = CodedInputStream.newInstance(data);
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                Object value;
                switch (WireFormat.getTagWireType(tag)) {
                    case WireFormat.WIRETYPE_VARINT:
                        value = in.readInt64();
                        break;
                    case WireFormat.WIRETYPE_LENGTH_DELIMITED:
                        value = in.readByteArray();
                        break;
                    default:
                        in.skipField(tag);
                        continue;
                }
                fields.computeIfAbsent(WireFormat.getTagFieldNumber(tag), k -> new ArrayList<>()).add(value);
            }
        } catch (IOException e) {
            return null;
        }
        return fields;
    }
}
