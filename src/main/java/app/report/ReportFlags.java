/*
 * Holds a single global mutable flag that starts out false.
 */
package app.report;

public final class ReportFlags {

    public static  boolean enabled = false;
}
