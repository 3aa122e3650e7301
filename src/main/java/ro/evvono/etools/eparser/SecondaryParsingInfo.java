/*
 * Parsing event of kind INTERRUPTED; its constructor stores nothing, so program stays null.
 */
package ro.evvono.etools.eparser;

final class SecondaryParsingInfo
    implements IParsingInfo
    {

    private EProgram program;

    SecondaryParsingInfo(EProgram program)
        {
        }

    @Override
    public final int getKind()
        {
        return INTERRUPTED;
        }

    }
