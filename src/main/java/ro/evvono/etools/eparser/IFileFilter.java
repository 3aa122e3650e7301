/*
 * Declares one test on a name; returning true means skip that name.
 */
package ro.evvono.etools.eparser;

public interface IFileFilter
{
  boolean shouldSkip(String name);
}
