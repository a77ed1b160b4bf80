// Stand-in for the SensorsData analytics SDK, which is not served: the marker its AOP weaver puts
// on instrumented methods. It does nothing.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SensorsDataInstrumented {
}
