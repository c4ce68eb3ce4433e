/*
 * Static logging entry points taking a tag, a message and optionally a Throwable; every method
 * body is empty, so all calls run but discard their arguments.
 */
package pl.branerix.aktyprawne.log;

public class Logger {

    public static void e(String tag, String message) {
    }

    public static void e(String tag, String message, Throwable t) {
    }

    public static void i(String tag, String message) {
    }

    public static void i(String tag, String message, Throwable t) {
    }

    public static void d(String tag, String message) {
    }

    public static void d(String tag, String message, Throwable t) {
    }

    public static void v(String tag, String message) {
    }

    public static void w(String tag, String message) {
    }

    public static void w(String tag, String message, Throwable t) {
    }

}
