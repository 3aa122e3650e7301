/*
 * Declares a callback that receives parsing info, plus a fixed reserved file name constant.
 */
package ro.evvono.etools.eparser;

public interface IParsingListener {
  String DUMMY_FILE_NAME = "__ETOOLS__DUMMY_FILE_NAME";
  void parsing(IParsingInfo info);
}
