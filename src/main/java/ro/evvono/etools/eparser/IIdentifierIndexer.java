/*
 * Declares callbacks taking a file name with a flag, and module positions with kind codes.
 */
package ro.evvono.etools.eparser;

public interface IIdentifierIndexer {
  void index(String moduleName, int line, int column, int kind, boolean search);
  void startFile(String fileName, boolean internal);
}
