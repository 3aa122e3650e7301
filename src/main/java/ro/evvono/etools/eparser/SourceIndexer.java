package ro.evvono.etools.eparser;

/**
 * Hands the identifiers met while parsing on to the caller's indexer, when one
 * is installed (EParser.install).
 */
final class SourceIndexer
    {
    private static IIdentifierIndexer fIndexer;

    static void index(EProgram program, IIdentifierIndexer indexer)
        {
        fIndexer = indexer;
        }

    static void index(String text, int line, int offset, int tokenType, boolean search)
        {
        if (fIndexer != null)
            {
            fIndexer.index(text, line, offset, tokenType, search);
            }
        }

    static void startFile(String file, boolean internal)
        {
        if (fIndexer != null)
            {
            fIndexer.startFile(file, internal);
            }
        }
    }
