/*
 * Saves a program's ESV state by Java serialization and loads it back. save packs the state,
 * creates missing parent directories and writes the one object; load reads one object, casts it to
 * ESV and unpacks it. Any failure in either is sent to the program's debug log and rethrown as
 * SAVE_FAILED or RESTORE_FAILED, and the stream is closed in finally.
 */
package ro.evvono.etools.eparser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Writes and reads the saved state (ESV) of a program.
 */
final class Persistence
    {
    static void save(String path, ESV state, EProgram program)
        {
        ObjectOutputStream out = null;
        try
            {
            // Packing happens before the file is opened, so the state is packed even if writing
            // fails.
            state.pack();
            File parent = new File(path).getAbsoluteFile().getParentFile();
            if (parent != null)
                {
                parent.mkdirs();
                }
            out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
            out.writeObject(state);
            // Closed here so that an error while flushing surfaces as SAVE_FAILED; the later
            // closeQuietly repeats the close.
            out.close();
            }
        catch (Exception e)
            {
            program.debugLog("save: ", e);
            throw new EToolsException("SAVE_FAILED", "Cannot save to '" + path + "': " + e);
            }
        finally
            {
            closeQuietly(out);
            }
        }

    static ESV load(String path, EProgram program)
        {
        InputStream in = null;
        try
            {
            in = new BufferedInputStream(new FileInputStream(path));
            // A file holding another type fails the cast and is reported as RESTORE_FAILED.
            ESV state = (ESV)new ObjectInputStream(in).readObject();
            state.unpack();
            return state;
            }
        catch (Exception e)
            {
            program.debugLog("load: ", e);
            throw new EToolsException("RESTORE_FAILED", "Cannot restore from '" + path + "': " + e);
            }
        finally
            {
            closeQuietly(in);
            }
        }

    /**
     * Accepts null and ignores any exception from close.
     */
    static void closeQuietly(Closeable in)
        {
        try
            {
            if (in != null)
                {
                in.close();
                }
            }
        catch (Exception e)
            {
            }
        }
    }
