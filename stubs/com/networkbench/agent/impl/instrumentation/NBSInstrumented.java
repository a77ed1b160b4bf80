// Stand-in for the Tingyun (NetworkBench) APM SDK, which is not published: the marker its
// bytecode weaver puts on instrumented classes. It does nothing.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
