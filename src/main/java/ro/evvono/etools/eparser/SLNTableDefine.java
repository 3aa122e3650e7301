/*
 * Serializable value for one named definition: the name, its replacement text, the full name of
 * its module, and its line and offset. All five are set only by the constructor, since no setters
 * exist, so they are fixed once built.
 */
package ro.evvono.etools.eparser;

import java.io.Serializable;

public class SLNTableDefine  implements Serializable {

    private static final long serialVersionUID = 1L;
    private String fName;
    private String fReplacement;
    private String fEModuleFullName;
    private int fLine;
    private int fOffset;
    
    public SLNTableDefine(String name, String replacement, String eFullModuleName, int line, int offset) {
	fName = name;
	fReplacement = replacement;
	this.fEModuleFullName = eFullModuleName;
	this.fLine = line;
	this.fOffset = offset;
    }

    public String getName() {
	return fName;
    }
    
    public String getReplacement() {
	return fReplacement;
    }
    
    public String getEModuleFullName() {
	return fEModuleFullName;
    }
    
    public int getLine() {
	return fLine;
    }
    
    public int getOffset() {
	return fOffset;
    }
}
