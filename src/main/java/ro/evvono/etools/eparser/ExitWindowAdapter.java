package ro.evvono.etools.eparser;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the debug AST frame of the tree walker of a define.
 */
final class ExitWindowAdapter extends WindowAdapter
    {
    ExitWindowAdapter(UserDefine define)
        {
        }

    @Override
    public final void windowClosing(WindowEvent e)
        {
        e.getWindow().dispose();
        }
    }
