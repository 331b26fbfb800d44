package app.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an onClick method whose repeated clicks on the same view are dropped. The woven click
 * advice reads this annotation back by reflection and compares value() with the time since the
 * last accepted click kept in {@link ClickGuard}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {

    /**
     * Minimum interval in milliseconds between two accepted clicks on the same view.
     */
    long value() default 1000;
}
