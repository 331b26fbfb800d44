// Stand-in for com.networkbench.agent.impl.instrumentation.NBSInstrumented (Tingyun NBS APM agent):
// marks classes the agent's build plugin instrumented.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
