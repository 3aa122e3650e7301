/*
 * Declares a sink for plain text and for text paired with a throwable.
 */
package ro.evvono.etools.eparser;

public interface IConsoleGrabber {
  void console(String text);
  void printStackTrace(String text, Throwable th);
}
