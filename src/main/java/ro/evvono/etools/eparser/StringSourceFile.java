/*
 * Java source held in a string for in-memory compilation; its URI uses the memo scheme, with dots
 * in the path turned into slashes.
 */
package ro.evvono.etools.eparser;

import java.net.URI;

import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;

final class StringSourceFile 
    extends SimpleJavaFileObject
    {

    private final String content;
    private ProgramSession program;

    StringSourceFile(ProgramSession program, String path, JavaFileObject.Kind kind, String content)
        {
        super(URI.create("memo:///" + path.replace('.', '/') + kind.extension), kind);
        this.content = content;
        }

    @Override
    public final CharSequence getCharContent(boolean ignoreEncodingErrors)
        {
        // Returns the stored text whatever ignoreEncodingErrors says.
        return this.content;
        }

    }
