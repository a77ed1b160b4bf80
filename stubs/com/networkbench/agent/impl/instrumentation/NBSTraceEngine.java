// Stand-in for the Tingyun (NetworkBench) APM SDK: trace hooks woven into screens. They do nothing.
package com.networkbench.agent.impl.instrumentation;

public final class NBSTraceEngine {
    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
