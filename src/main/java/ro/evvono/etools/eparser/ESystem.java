package ro.evvono.etools.eparser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Manages file system access and resolution, similarly to Specman.
 */
public final class ESystem {
	/**
	 * Base search paths.
	 */
    private static List searchPaths;
    /**
     * Overrides for environment variables, set by {@link ESystem#overrideSysVars(Map)}.
     */
    private static Map systemVariables;
    /**
     * Currently used for SLN table.
     */
    private static List extraPaths;
    /**
     * Used by {@link ESystem#expandSystemVariables(String)}.
     */
    private static final Pattern variablePattern = Pattern.compile
    	("\\$\\{?([a-zA-Z0-9_]+)\\}?", Pattern.MULTILINE);
    private static int maxDepth = 2;
    /**
     * When set, code snippets and caret markers are not built.
     */
    private static boolean snippetsDisabled = true;
    
    //=================================================
    //Initialize the search paths so they are never null
    //=================================================
    static
    {
    	// Both lists are created here, so resolveFullName can copy and extend them before any init
    	// call from outside.
    	initSearchPaths (null);
    	initExtraPaths (null);
    }
    
    //===================================================
    //Search paths
    //===================================================
    /**
     * <p>Sets the base search paths. If <code>aFullPath</code> is <i>null</i>,
     * the current working directory followed by the entries of the
     * <b>SPECMAN_PATH</b> environment variable are used, otherwise the entries
     * of <code>aFullPath</code>.</p>
     * 
     * <p>A leading <b>~</b> in each entry is replaced with the value of the
     * user.home property.</p>
     * @param aFullPath path sequence to be tilde processed
     */
    protected static final void initSearchPaths(String aFullPath) {
		searchPaths = new ArrayList();
		String[] parts;
		if (aFullPath == null) {
		    searchPaths.add(System.getProperty("user.dir"));
		    String specman_path = getSystemVariable("SPECMAN_PATH");
		    parts = splitPath(specman_path);
		} else {
		    parts = splitPath(aFullPath);
		}
		for (int i = 0; i < parts.length; i++) {
		    // Only a leading ~ is replaced, so "~/lib" becomes the home directory followed by
		    // "/lib". quoteReplacement keeps backslashes or '$' in the home path from being read
		    // as replacement syntax.
		    String path = parts[i].replaceAll("^\\~",Matcher.quoteReplacement(System.getProperty("user.home")));
		    searchPaths.add(path);
		}
    }

    /**
     * Sets the extra search paths, currently used when resolving SLN table files.
     * 
     * A leading <b>~</b> in each entry is replaced with the value of the
     * user.home property. A <i>null</i> argument leaves the list empty.
     * 
     * @param aFullPath path sequence to be tilde processed
     */
    protected static final void initExtraPaths(String aFullPath) {
    	extraPaths = new ArrayList();
        
        if (aFullPath == null) {
            // nothing to process
            return;
        }
        
        String[] parts;
        parts = splitPath(aFullPath);
        for (int i = 0; i < parts.length; i++) {
            String path = parts[i].replaceAll("^\\~",Matcher.quoteReplacement(System.getProperty("user.home")));
            extraPaths.add(path);
        }
    }

    /**
     * @param aFullPath environment path
     * @return an array of search path to access files
     */
    private static final String[] splitPath(String aFullPath) {
    	String pathSeparator = System.getProperty("path.separator");
    	// An empty string gives no entries; without this check "".split would give one empty
    	// entry. The separator is used as a regex, where ':' and ';' are both literal.
    	return aFullPath.length() == 0 ? new String[0] : aFullPath.split(pathSeparator);
    }

	//=================================================
	//Access to environment and system variables
	//=================================================
    private static final String getSystemVariable(String aVar) {
		String value = "";
		try {
		    // The override map wins only when it holds the key, otherwise the process environment
		    // is read. Setting the map to null falls back to the environment for every name.
		    if( (systemVariables != null) && systemVariables.containsKey(aVar)) {
		        value = (String )systemVariables.get(aVar);
		    } else {
				value = System.getenv(aVar);
		    }
		} catch (Exception e) {
			/* If exception occurred, assume there aren't such system variables... */
		}
		// An undefined variable, a null override value, or any exception (such as a failed cast of
		// a non-String value) all expand to "".
		if(value == null) value = "";
	
		return value;
    }

    /**
     * <p>Expands any substring equal to something like <b>${variable_name}</b> 
     * or <b>$variable_name</b> with the value of envvar <b>variable_name</b><p>
     * @param aString The string to be expanded
     * @return The expanded string, or the original one if expansion fails
     */
    public static final String expandSystemVariables(String aString) { 
		String newString = aString;
		try {
		    Matcher m = variablePattern.matcher(newString);
		    while (m.find()) {
				// The lookahead keeps $HOME from matching inside $HOMEDIR. The name is spliced
				// into the regex unquoted, which works because the capture group admits only
				// [a-zA-Z0-9_]. Both braces are optional on their own, so "${X" and "$X}" also
				// match. The matcher scans the unchanged input, and each find rewrites every
				// occurrence of that name.
				newString = newString.replaceAll("\\$[\\{]?"+m.group(1)+"(?![a-zA-Z0-9_])[\\}]?", Matcher.quoteReplacement(getSystemVariable (m.group(1))));
		    }
		} catch (Exception e) {
		    // On any failure the whole input comes back unchanged, not partly expanded.
		    newString = aString;
		}
	
		return newString;
    }

	//=================================================
	//Convert path slash to file slash
	//=================================================
    /**
     * Converts path slash to system file slash. 
     * Typically, this is used for Windows that 
     * uses their own file slash. Linux would keep unchanged.
     * @param aString
     * @return the converted string
     */
    public static final String slashToFileSeparator( String aString ) {
		if ( aString == null )
		    return null;
		
		char fsep = File.separatorChar;
		
		if ( fsep != '/' ) {
		    return aString.replace ('/', fsep);
		}
	
		return aString;
    }

    /**
     * The file name resolution mechanism is designed to mimic Specman behavior.
     * <ul>
     * <li>A leading <b>~</b> is replaced with the user home directory, repeated slashes
     * are collapsed and variables in the file name are expanded.</li>
     * <li>Unless <code>skipExtension</code> is set, <b>.e</b> is appended to a file name
     * without extension.</li>
     * <li>An absolute name is returned as is if the file exists.</li>
     * <li>A relative name is searched in the base search paths, then in the extra paths
     * (if <code>skipCurrentPath</code> is set), then in <code>currentPath</code>.</li>
     * </ul>
     * @param aName
     * @param currentPath
     * @return the full path of the file, or "/__etools__file_not_found/" + baseName if file is not found
     */
    private static final String resolveFullName( String aName, String currentPath, boolean skipExtension, boolean skipCurrentPath ){
		//If file name starts with ~ then replace this char with user.home variable.
		aName = aName.replaceAll("^\\~",Matcher.quoteReplacement(System.getProperty("user.home")));
		
		//Collapse repeated slash chars in file path
		aName = aName.replaceAll("/[/]+", "/");
		
		//Expand variables if found in file name
		String aFullName = expandSystemVariables (aName);
	
		// if file name has no extension, append .e
		if (!skipExtension && (getBaseName(aFullName).indexOf(".") == -1))
			aFullName = aFullName + ".e";
	
		File file = new File(aFullName);
		// An absolute name counts only if it is a regular file; a directory gives the not-found
		// name too.
		if(file.isAbsolute()){
			//The path is absolute
			
			//If file doesn't exist return an invented file
			if(file.isFile())
				return aFullName;
			else
				return "/__etools__file_not_found/"+getBaseName(aFullName);
		}else{
				/*------------------------------------------------------
				Search the base paths, then the extra paths if requested,
				then the current path.
				------------------------------------------------------*/
				
				List aToSearch = new ArrayList(searchPaths);
				// When skipCurrentPath is set, the extra paths are searched after the base paths.
				// A non-empty currentPath is added last either way. The copy leaves searchPaths
				// unchanged.
				if (skipCurrentPath)
				{
					aToSearch.addAll(extraPaths);
				}
				
				if (currentPath != null && currentPath.length() > 0){
					aToSearch.add(currentPath);
				}
				
				
				// The first directory that holds a regular file with this name wins, so entry
				// order decides between duplicates.
				for(Iterator it=aToSearch.iterator(); it.hasNext(); ) {
					//Create the full file path by appending file separator 
					//and aFullPath
					String currentFile = (String) it.next() + System.getProperty("file.separator") + aFullName;
					
					file = new File(currentFile);
					//If found full path just return it
					if(file.isFile()){
					    try {
						String filePath = file.getPath();
						
						// Paths relative to a parent directory are canonicalized
						if ( isParentRelative ( filePath ) ) {
							// A path with a ".." segment is canonicalized. If that throws,
							// normalize() below is used instead.
							return file.getCanonicalPath();
						}
					} catch (Exception ignore) {
					}

					return file.toPath().normalize().toString();
				}
			}
		
		    // Callers get a fake absolute path, not null, for example
		    // "/__etools__file_not_found/foo.e".
		    return "/__etools__file_not_found/"+getBaseName(aFullName);
		}
    }

    /**
     * Matches "../x", "x/.." and "x/../y" with the platform separator. Names such as "..foo" do
     * not match.
     */
    private static final boolean isParentRelative ( String filePath ) {
    	if ( 
    		filePath.startsWith( "..".concat ( File.separator ) ) || 
            filePath.endsWith( File.separator.concat ( ".." ) ) || 
            filePath.contains( File.separator.concat ( ".." ).concat ( File.separator
            ) )
    	) {
    		return true;
    	}
    	return false;
    }

    /**
     * 
     * @param aName File name. Can be full path or relative to its location (parent directory)
     * @param currentPath View project absolute parent file path
     * @return Full path name of the file if found, or "/__etools__file_not_found/" + baseName
     */
    public static final String getEFullName(String aName, String currentPath){
		// Appends .e to names without an extension and does not search the extra paths.
		return resolveFullName (aName, currentPath, false, false);
    }

    /**
     * Finds V files
     * @param aName V file name
     * @param currentPath view location path attached to the file name to resolve
     * @return the absolute path of V file, or the invented one with file not found
     */
    public static final String getVFullName(String aName, String currentPath){
		// No extension is added, so the name must be given in full.
		return resolveFullName (aName, currentPath, true, false);
    }
	
    /**
     * Finds SLN table files
     * @param aName SLN file name
     * @param currentPath 
     * @return the absolute path of SLN table file, or the invented one with file not found
     */
    public static final String getSLNTableFullName(String aName, String currentPath){
    	// Searches the extra paths after the base paths and before currentPath.
    	return resolveFullName (aName, currentPath, true, true);
    }
    
	//=================================================
	//Name/path access
	//=================================================
    public static final String getBaseName(String aPath){
		File file = new File(aPath);
	
		//Return the file name alone
		return file.getName();
    }

    /**
     * @param aPath
     * @return the part of the path before the base name, without the trailing separator
     */
    public static final String getPath(String aPath){
		// For "a/b/c.e" the base name starts at 4, so this returns "a/b". For a bare "c.e", max(0,
		// -1) gives "".
		return aPath.substring(0, Math.max(0, aPath.lastIndexOf(getBaseName(aPath))-1));
    }

	//=================================================
	//Error printing snips
	//=================================================
    /**
     * Builds a source code snippet from the given file, used with parse errors presentation.
     * From the lines up to <code>endLine</code> it keeps the first half of
     * <code>maxSnipLines</code> lines starting at <code>startLine</code>, an ellipsis line,
     * and the remaining lines ending at <code>endLine</code>. Each line is preceded by a new line.
     * @param startLine
     * @param endLine
     * @param maxSnipLines
     * @param aFileName
     * @return the code snippet, or "" if snippets are disabled or the file cannot be read
     */
	public static final String codeSnip ( int startLine, int endLine, int maxSnipLines, String aFileName ) {
    	
    	// The flag starts out true, so this returns "" unless it is changed.
    	if ( snippetsDisabled ) {
    		return "";
    	}
    	
		StringBuilder buf = new StringBuilder();
		BufferedReader maxSnipReader = null;
		try {
		    FileReader fReader = new FileReader(aFileName);
		    maxSnipReader = new BufferedReader(fReader);
		    
		    //Scroll only those lines
		    for(int line = 1; line < endLine+1; line++) {
		    	if((line >= startLine && line < startLine + maxSnipLines/2) 
		    			|| line > endLine-(maxSnipLines - maxSnipLines/2))
		    		buf.append("\n").append(maxSnipReader.readLine());
		    	else{
		    		// The reader is sequential, so every line up to endLine must be read even when
		    		// it is not kept.
		    		if(line == (startLine + maxSnipLines/2)){
		    			//Use ellipses to cut the line that'll follow
		    			maxSnipReader.readLine();
		    			buf.append("\n    ...");
		    		}else{
		    			//Skip the line
		    			maxSnipReader.readLine();
		    		}
		    	}
		    }
		} catch (Exception exc) {
		} finally {
		    try { maxSnipReader.close(); } catch (Exception ignore) {}
		}
		return buf.toString();
    }

    /**
     * <p>Builds a String (line) which contains a line break, a number of white 
     * spaces  that precede the caret signs <b>^</b> which will point to the position 
     * of the error in the previous line.</p>
     * @param column The column on which the error signature must be placed
     * @param length The number of caret signs
     * @return The line of text representing the caret marker line
     */
    protected static final String buildCaretMarker( int column, int length ) {
    	if ( snippetsDisabled ) {
    		return "";
    	}
    	StringBuilder buf = new StringBuilder();
    	
    	// Example: column 4, length 3 gives "\n    ^^^". A zero or negative value adds nothing for
    	// that part.
    	buf.append( "\n" );
    	
    	//Put necessary white space to point to the column
    	for(int i = 0; i<column; i++){
    		buf.append(" ");
    	}
    	
    	//Print the caret signs (^) indicating the error position
    	for(int i = 0; i<length; i++){
    		buf.append("^");
    	}
    	
    	return buf.toString();
    }
    
    /**
     * "\r\n" is listed first, so it is taken as one break rather than two.
     */
    private static final Pattern fPattern =  Pattern.compile ( "((?:\\r\\n)|(?:[\\r\\n]))" );
    /**
     * Returns the line of <code>snippet</code> that contains the offset
     * <code>errorLine</code>. If that line is followed by a line break,
     * the escape character <b>\</b> is appended.
     * 
     * @param snippet Text to take the line from
     * @param errorLine Offset within the text
     * @return The line containing the offset
     */
    private static String truncateAtLine ( String snippet, int errorLine ) {
    	Matcher matcher = fPattern.matcher ( snippet );
    	
    	int previousEnd = 0;
		while ( matcher.find() ) {
			
			if ( matcher.start() >= errorLine ) {
				// errorLine is a character offset, not a line number. For "ab\ncd", offset 1
				// returns "ab\" and offset 4 returns "cd". An offset on the break itself returns
				// the line that ends there.
				return snippet.substring ( previousEnd, matcher.start() ) + "\\";
			}
			previousEnd = matcher.end();
		}
		return snippet.substring ( previousEnd );
    }
    
    private static int columnAt ( String snippet, int offset ) {
    	Matcher matcher = fPattern.matcher ( snippet );
    	
		int previousEnd = 0;
		while ( matcher.find() ) {
			
			if ( matcher.start() >= offset ) {
				// Zero-based column within the line. For "ab\ncd", offset 4 gives 4 - 3 = 1.
				return offset - previousEnd;
			}
			previousEnd = matcher.end();
		}

		return offset - previousEnd;
    }

	protected static final void overrideSysVars(Map envParameters) {
		// The caller's map is stored by reference, so later changes to it affect lookups. Null
		// restores plain environment lookup.
		ESystem.systemVariables = envParameters;
	}
}
