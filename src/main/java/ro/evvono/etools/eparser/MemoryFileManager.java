/*
 * Keeps the compiler's class output in memory: each output file the compiler asks for becomes a
 * MemoryOutputFile stored under its class name, and getOutputBytes later returns the buffer
 * written into it. Other file requests go on to the compiler's standard file manager, created with
 * the default diagnostics, locale and charset.
 */
package ro.evvono.etools.eparser;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;

final class MemoryFileManager
    extends ForwardingJavaFileManager
    {
    private ProgramSession program;

    /**
     * Maps a class name to its MemoryOutputFile; a second output for the same name replaces the
     * first.
     */
    final Map map;

    MemoryFileManager(ProgramSession program, JavaCompiler compiler)
        {
        super(compiler.getStandardFileManager(null, null, null));
        this.map = new HashMap();
        this.program = program;
        }

    private MemoryOutputFile newOutputFile(String name, JavaFileObject.Kind kind)
        {
        MemoryOutputFile out = new MemoryOutputFile(this.program, name, kind);
        this.map.put(name, out);
        return out;
        }

    /**
     * The class must have been output earlier; otherwise the lookup yields null and the call fails
     * with NullPointerException.
     */
    public final ByteArrayOutputStream getOutputBytes(String className)
        {
        return ((MemoryOutputFile)this.map.get(className)).getBuffer();
        }

    @Override
    public final JavaFileObject getJavaFileForOutput(JavaFileManager.Location location, String className, JavaFileObject.Kind kind, FileObject sibling)
        {
        MemoryOutputFile outfile = new MemoryOutputFile(this.program, className, kind);
        this.map.put(className, outfile);
        return outfile;
        }

    }
