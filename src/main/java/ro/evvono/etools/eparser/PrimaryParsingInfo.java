/*
 * Parsing event that always reports INTERRUPTED as its kind and keeps the program it was built
 * for.
 */
package ro.evvono.etools.eparser;

final class PrimaryParsingInfo
    implements IParsingInfo
    {

    private EProgram program;

    PrimaryParsingInfo(EProgram program)
        {
        this.program = program;
        }

    @Override
    public final int getKind()
        {
        return INTERRUPTED;
        }

    }
