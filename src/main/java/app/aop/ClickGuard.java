package app.aop;

import org.aspectj.lang.annotation.Aspect;

/**
 * The single-click aspect. Its advice is woven into each {@link SingleClick} method, which reads
 * and writes the last accepted click kept here.
 */
@Aspect
public class ClickGuard {

    private static final ClickGuard INSTANCE = new ClickGuard();

    /** Time of the last accepted click, in milliseconds. */
    public long lastClickTime;
    /** Id of the view that received the last accepted click. */
    public int lastClickViewId;

    /**
     * The aspect instance the woven code uses.
     */
    public static ClickGuard aspectOf() {
        return INSTANCE;
    }
}
