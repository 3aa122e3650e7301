/*
 * Keeps a serializable snapshot of a UserDefine's line, file, name and kind, so it can be stored
 * without holding the UserDefine itself. Values are fixed at construction, and no setters exist.
 */
package ro.evvono.etools.eparser;

import java.io.Serializable;

/** 
 * Data structure that holds essential data about a UserDefine.
 * 
 */
public class ReparseElement  implements Serializable {

    private static final long serialVersionUID = 1L;
    private int line;
    private String file;
    private String name;
    private String kind;

    public ReparseElement(UserDefine udef) {
	line = udef.getLineNumber();
	// File and name go through EProgram.intern here, while the four-argument constructor stores
	// its strings as given.
	file = EProgram.intern(udef.getFileName());
	name = EProgram.intern(udef.getName());
	kind = udef.getKind();
    }
    
    public ReparseElement(int line, String file, String name, String kind) {
	this.line = line;
	this.file = file;
	this.name = name;
	this.kind = kind;
    }

    public int getLine() {
	return line;
    }

    public String getFileName() {
	return file;
    }

    public String getName() {
	return name;
    }

    public String getKind() {
	return kind;
    }
}
