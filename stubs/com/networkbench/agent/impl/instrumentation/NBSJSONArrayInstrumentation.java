// Stand-in for the Tingyun (NetworkBench) APM SDK: the instrumented call makes the real call.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;

public final class NBSJSONArrayInstrumentation {
    private NBSJSONArrayInstrumentation() {
    }

    public static String toString(JSONArray array) {
        return array.toString();
    }
}
