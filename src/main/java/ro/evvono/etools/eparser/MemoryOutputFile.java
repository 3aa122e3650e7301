package ro.evvono.etools.eparser;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URI;

import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;

final class MemoryOutputFile
    extends SimpleJavaFileObject
    {

    private final ByteArrayOutputStream bytes;
    private ProgramSession program;

    MemoryOutputFile(ProgramSession program, String fileName, JavaFileObject.Kind kind)
        {
        super(URI.create("memo:///" + fileName.replace('.', '/') + kind.extension), kind);
        this.bytes = new ByteArrayOutputStream();
        }

    final byte[] toByteArray()
        {
        return this.bytes.toByteArray();
        }
    
    public final ByteArrayOutputStream getBuffer()
        {
        return this.bytes;
        }
    
    /**
     * Every call returns the same buffer, so a second opening appends to what was already written.
     */
    @Override
    public final OutputStream openOutputStream()
        {
        return this.bytes;
        }

    }
