// Stand-in for the Tingyun (NetworkBench) APM SDK: the trace handle field the weaver adds to a screen.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
