package ro.evvono.etools.eparser;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the debug AST frame of the match parser of a define.
 */
final class ExitWindowListener extends WindowAdapter
    {
    ExitWindowListener(UserDefine define)
        {
        }

    @Override
    public final void windowClosing(WindowEvent e)
        {
        e.getWindow().dispose();
        }
    }
