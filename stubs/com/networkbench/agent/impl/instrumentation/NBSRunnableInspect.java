// Stand-in for the Tingyun (NetworkBench) APM SDK: the handle the weaver adds to a Runnable.
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInspect {
}
