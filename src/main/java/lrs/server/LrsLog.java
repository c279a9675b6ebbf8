/*
 * Static logging calls that take a tag, a message and sometimes a value or throwable, used across
 * the server classes. Callers still build their message strings before each call.
 */
package lrs.server;

// Logging is disabled: every method is a no-op.
public class LrsLog {

    public static void info(String tag, String message) {
    }

    public static void debug(String tag, String message, Object value) {
    }

    public static void warn(String tag, String message) {
    }

    public static void error(String tag,  String message, Throwable tr) {
    }

    public static void verbose(String tag,  String message) {
    }

    public static void trace(String tag,  String message) {
    }

    public static void fatal(String tag,  String message) {
    }
}
