/*
 * Sends each line of as-computed execution output to standard output, ignoring the type code.
 */
package ro.evvono.etools.eparser;

import ro.evvono.etools.eparser.ascomputed.IAsComputedExecutionPrintStream;

final class ConsolePrinter
    implements IAsComputedExecutionPrintStream
    {

    @Override
    public final void println(int type, String text)
        {
        System.out.println(text);
        }

    }
