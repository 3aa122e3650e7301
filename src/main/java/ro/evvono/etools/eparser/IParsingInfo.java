/*
 * Declares an info object whose kind is an int code; five codes are defined, running 0 through 4.
 */
package ro.evvono.etools.eparser;

public interface IParsingInfo {
  final int MODULE_SCANED =0;
  final int PRE_LOAD = 1;
  final int MODULE_STARTED = 2;
  final int MODULE_LOADED = 3;
  final int INTERRUPTED = 4;
 /**
  * @return a number from above
  */  
  int getKind();

}
