/*
 * Holds a single global mutable string, initially empty.
 */
package app.report;

public final class ReportTags {

    public static String tag = "";
}
