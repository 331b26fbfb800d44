// Stand-in for com.networkbench.agent.impl.f.c (Tingyun NBS APM agent; the agent ships with
// obfuscated internal names, so this is its own name): the agent's logger interface.
package com.networkbench.agent.impl.f;

public interface c_2 {

    void a(String message);
}
