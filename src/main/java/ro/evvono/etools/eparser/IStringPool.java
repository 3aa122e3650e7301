/*
 * Declares one operation that maps a string to its pooled string.
 */
package ro.evvono.etools.eparser;

public interface IStringPool {
  String intern(String s);
}
