// Stand-in for the Tingyun (NetworkBench) APM SDK: hooks around a Runnable's run. They do nothing.
package com.networkbench.agent.impl.instrumentation;

public final class NBSRunnableInstrumentation {
    private NBSRunnableInstrumentation() {
    }

    public static void preRunMethod(Object runnable) {
    }

    public static void sufRunMethod(Object runnable) {
    }
}
