/*
 * Turns one user define into a regex matcher and a replacement recipe. The constructor lexes and
 * parses the match string, walks the tree into a MULTILINE|DOTALL Pattern with term, group-type
 * and sample lists, then parses the replacement text into chunks. A plain define fills those
 * chunks from matched groups in patternReplaceAll, a computed define keeps only the customized
 * replacement, and an as-Java define turns its chunks into a wrapper class that is compiled in
 * memory and run by invoke. fastFail lets a caller reject input cheaply before the regex runs.
 * Bytecode is serialized and readObject redefines the class; fProgram is transient, so setEProgram
 * must run after loading before internalReplace reads it.
 */
package ro.evvono.etools.eparser;

import antlr.debug.misc.ASTFrame;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class UserDefine implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final Pattern pUnique = Pattern.compile("<\\?>");
	
	private String fName;
	private String fKind;
	private String fBeforeName;
	private String fBeforeKind;
	private String fPackage;
	private String fMatchString;
	private String fReplaceInput;
	private String fReplace;
	private String fCustomizedReplace;
	private String fFileName;
	private String fModuleName;
	private int fLineNumber;
	private int fLineNumberR;
	protected Pattern fPattern;
	/**
	 * ETerm entries; getNofTerms, getTermSeparator and getStringTerm index into this list.
	 */
	protected List fReplacementTerms;
	protected List fGroupTypes;
	/**
	 * Lets readObject rebuild fAsJavaClass without compiling again.
	 */
	private byte[] fByteCode; // Java bytecode, serialized with class
	private boolean fAsComputed;
	private boolean fAsJava;
	private transient EProgram fProgram;
	
	protected transient Class fAsJavaClass;
	/**
	 * Created on the first invoke and then reused; transient, so a deserialized define creates
	 * them again.
	 */
	private transient Object fTheObject;
	private transient Method fTheMethod;
	private int    fOffsetNumberR;
	/**
	 * Literal strings that must all occur in the input, in this order, for a match to be possible.
	 */
	private List   fFastFail;
	private int    fMinInputLength;
	/**
	 * ReplacementChunk tree built by ReplacementBuilder, read by both the plain and the as-Java
	 * renderers.
	 */
	private List   fReplacementChunks;
	private int    fEndLine;
	private int    fEndOffset;
	private boolean fIsSLN;
	
	
	
	
	public final String getName() {
		return fName;
	}
	public final String getKind() {
		return fKind;
	}
	public final String getBeforeName() {
		return fBeforeName;
	}
	public final String getBeforeKind() {
		return fBeforeKind;
	}
	public final String getMatchString() {
		return fMatchString;
	}
	public final String getReplacementInput() {
		return fReplaceInput;
	}
	public final String getReplacement() {
		return fReplace;
	}
	public final String getFileName() {
		return fFileName;
	}
	public final String getModuleName() {
		return fModuleName;
	}
	public final int getLineNumberR() {
		return fLineNumberR;
	}
	public final int getLineNumber() {
		return fLineNumber;
	}
	public final int getOffsetNumberR() {
		return fOffsetNumberR;
	}
	/**
	 * The two built-in terms added in the constructor are removed again, so this counts only the
	 * terms from the match string.
	 */
	public final int getNofTerms() {
		return fReplacementTerms.size();
	}
	public final String getTermSeparator(int i) {
		return ((ETerm)fReplacementTerms.get(i)).getSeparator();
	}
	public final String getStringTerm(int i) {
		return ((ETerm)fReplacementTerms.get(i)).getPattern();
	}
	public final String getTermType(int i) {
		return (String)fGroupTypes.get(i);
	}
	public final boolean isAsComputed() {
		return fAsComputed;
	}
	public final boolean isAsJava() {
		return fAsJava;
	}
	public final void setEProgram(EProgram p) {
		fProgram = p;
	}
	/**
	 * Group keys are looked up with an int term index that is autoboxed, so the map must use
	 * Integer keys. Computed and as-Java defines get an empty builder.
	 */
	protected final StringBuilder patternReplaceAll (Map groups) {
		StringBuilder res = new StringBuilder();
		if (!fAsComputed && !fAsJava)
			internalReplace (res, fReplacementChunks, groups);
		return res;
	}
	/**
	 * Text chunks go in verbatim, index -1 gives the program's unique string, a matched term gives
	 * its group text, escaped when inString, and an unmatched term falls back to its default
	 * chunks. Example: chunks "f(", term 0 in a string, ")" with group 0 = a"b give f(a\"b).
	 */
	private final void internalReplace (StringBuilder res, List l, Map groups) {
		if (l == null || l.isEmpty())
			return;
		String unique = fProgram.getUnique();
		for (int k = 0; k < l.size(); k++) {
			ReplacementChunk rc = (ReplacementChunk) l.get (k);
			if (rc.text != null)
				res.append(rc.text);
			else if (rc.termIndex == -1)
				res.append(unique);
			else if (rc.inString && groups.containsKey(rc.termIndex))
				res.append(quoteString((CharSequence) groups.get(rc.termIndex)));
			else if (groups.containsKey(rc.termIndex))
				res.append((String)groups.get(rc.termIndex));
			else
				internalReplace(res, rc.defaultChunks, groups);
		}
	}
	/**
	 * Builds Java source rather than output text: each term becomes a runtime lookup on eModule.
	 */
	protected final StringBuilder asJavaReplace() {
		StringBuilder res = new StringBuilder();
		internalAsJavaReplace(res, fReplacementChunks);
		return res;
	}
	private final void internalAsJavaReplace (StringBuilder res, List l) {
		if (l == null || l.isEmpty())
			return;
		String unique = fProgram.getUnique();
		for (int k = 0; k < l.size(); k++) {
			ReplacementChunk rc = (ReplacementChunk) l.get (k);
			if (rc.text != null)
				res.append(rc.text);
			else if (rc.termIndex == -1)
				res.append(unique);
			else {
				// The default chunks are rendered first, then escaped, so they become a string
				// literal argument; term 2 with default text n becomes eModule.getGroup("2", "n").
				StringBuilder sb = new StringBuilder();
				internalAsJavaReplace (sb, rc.defaultChunks);
				res.append ("eModule.getGroup(\"")
				   .append(rc.termIndex).append("\", \"")
				   .append(quoteString(sb))
				   .append("\")");
			}
		}
	}
		
	/**
	 * Escapes only double quote, backslash, LF and CR; for example a"b\ becomes a\"b\\ and a
	 * newline becomes backslash-n.
	 */
	private String quoteString(CharSequence str) {
		StringBuilder res = new StringBuilder();
		for (int i = 0; i < str.length(); i ++) {
			char c = str.charAt(i);
			if (c == '"' || c == '\\')
				res.append('\\').append(c);
			else if (c == '\n')
				res.append("\\n");
			else if (c == '\r')
				res.append("\\r");
			else
				res.append(c);
		}
		return res.toString();
	}
	
	/**
	 * Parses the match side before the replacement side, because the replacement builder needs the
	 * term list that the match parse produces.
	 */
	public UserDefine (String name, String kind, String bname, String bkind, String pakage,
			String match, String replace, boolean calc, boolean java, String file, String moduleName, int lineno, int lineNoR, int offR, int eLN, int eOff, EProgram p) {
		fName = name;
		fIsSLN = name.startsWith("__etools__sln_");
		fKind = kind;
		fPackage = pakage;
		fMatchString = match;
		fReplaceInput = replace;
		fAsComputed = calc;
		fAsJava = java;
		fFileName = file;
		fModuleName = moduleName;
		fLineNumber = lineno;
		fLineNumberR = lineNoR;
		fOffsetNumberR = offR;
		fEndLine = eLN;
		fEndOffset = eOff;
		fProgram = p;
		fBeforeName = bname;
		fBeforeKind = bkind;
		// Kept so the original replacement text can be restored into fReplace for plain defines
		// after building.
		StringBuilder sourceString = new StringBuilder(fReplaceInput);
		EToolsLexer     lexer = null;
		StringReader sr = new StringReader(fMatchString);
		try {
			lexer = new EToolsLexer(sr);
			lexer.program = p;
			MatchParser parser = new MatchParser(lexer);
			parser.warnings = p;
			RegexTreeParser treeParser = new RegexTreeParser();
			treeParser.trace = p;
			lexer.setLine(lineno);
			// With a tab size of 1, a tab advances the column by one, so reported columns line up
			// with character offsets in the source line.
			lexer.setTabSize(1);
			lexer.sourceLine = fMatchString;
			lexer.setFilename(fFileName);
			parser.setFilename(fFileName);
			parser.source = lexer;
			parser.hasMatchAll = java;
			parser.parseMatch();
			treeParser.walkRoot(parser.getAST());
			// create pattern 
			fPattern = Pattern.compile(treeParser.patternBuilder.toString(), Pattern.MULTILINE | Pattern.DOTALL);
			fReplacementTerms = treeParser.terms;
			fGroupTypes = treeParser.matchedTexts;
			fFastFail = treeParser.samples;
			fMinInputLength = treeParser.sampleLength;
			fReplace = sourceString.toString();
		    if (!fAsComputed && !fAsJava) {
		    	// Temporarily add the built-in current_line_num and current_module_name terms while
		    	// the replacement chunks are built; they are removed again afterwards.
		    	if (fReplacementTerms == null)
		    		fReplacementTerms = new ArrayList();
		    	fReplacementTerms.add(new ETerm("current_line_num"));
		    	fReplacementTerms.add(new ETerm("current_module_name"));
		    }
			// For plain defines the term list still holds the two built-in terms here, so the
			// replacement text can refer to them.
			ReplacementBuilder rb = new ReplacementBuilder (p, fReplace, calc, java, fReplacementTerms, lineNoR, offR);
			rb.setFilename(file);
			fReplacementChunks = rb.parseReplacement();
			if (!fAsComputed && !fAsJava) {
				// Drops the two entries appended above, which sit at the end of the list.
				fReplacementTerms.remove(fReplacementTerms.size() - 1);
				fReplacementTerms.remove(fReplacementTerms.size() - 1);
			}
			if (fAsComputed)
				fCustomizedReplace = rb.getCustomizedReplacement();
			if (fAsJava) {
				StringBuilder macroCode = asJavaReplace();
				// Wrapper name is the define name plus the kind with its first letter upper-cased
				// plus Wrapper, e.g. name foo and kind macro give fooMacroWrapper; an empty kind
				// makes substring throw and the constructor fails.
				String wrapperClass = fName + fKind.substring(0, 1).toUpperCase() + fKind.substring(1) + "Wrapper";
				// The generated class has one method, toEString(eModule, eMacroKind), which
				// returns the string the macro code produces.
				StringBuilder asJavaFunc = new StringBuilder("import antlr.collections.impl.*;\n")
				.append("import antlr.collections.*;\n")
				.append("import antlr.*;\n")
				.append("import ro.evvono.etools.eparser.*;\n")
				.append("import java.util.*;\n")
				.append("public final class ").append(wrapperClass).append("{\n")
				.append("public final String toEString(EModuleLexer eModule, String eMacroKind)").append(" throws Exception {\n")
				.append("try {\n")
				.append("if (1 == 2) throw new EToolsException (\"DUMMY\", \"\");\n");
				// On the first match the macro code runs in its own try: a mismatch sets the SKIP
				// signal and any other EToolsException sets ABORT, the exception is stored on
				// eModule and the method returns an empty string.
				asJavaFunc.append("if (eModule.isFirstMatch()) {\n")
				.append("try {\n")
				.append("if (1 == 2) throw new EToolsException (\"DUMMY\", \"\");\n")
				.append(macroCode).append("\n}  catch (EToolsException fm) {\n")
				.append("if (eModule.isMismatch(fm))\nfm.setAsJavaSignal(EToolsException.AS_JAVA_SIGNAL_SKIP);\n")
				.append("else\nfm.setAsJavaSignal(EToolsException.AS_JAVA_SIGNAL_ABORT);\n")
				.append("eModule.setAsJavaInvocationException(fm);\n")
				.append("return \"\";\n")
				.append("}\n")
				.append("} else {\n")
				.append(macroCode).append("\n}\n");				
					
				// For later matches only this outer catch applies: a mismatch gets SKIP, other
				// exceptions keep whatever signal they carry, and an empty string is returned.
				asJavaFunc.append("} catch (EToolsException e) {\n")
				.append("if (eModule.isMismatch(e))\n")
				.append("e.setAsJavaSignal(EToolsException.AS_JAVA_SIGNAL_SKIP);\n")
				.append("eModule.setAsJavaInvocationException(e);\n")
				.append("return \"\";\n")
				.append("}\n")
				.append("}\n")
				.append("}\n");
				// Any exception from compiling or loading is reported as JAVA_COMPILE_ERROR at the
				// define's file and line.
				try {
					ProgramSession session = new ProgramSession (this.getClass());
					fByteCode = session.compile(wrapperClass, asJavaFunc.toString(), false);
					// loadClass asks the parent loader first and then calls the session's
					// findClass, which defines the class from the compiled bytes.
					fAsJavaClass = session.loadClass (wrapperClass);
					System.out.println("*** INFO: Compiled class: " + wrapperClass);
				} catch (Exception e) {
					throw new EToolsException ("JAVA_COMPILE_ERROR", "Cannot compile the as java define '" + wrapperClass + "'", fFileName, fLineNumber, "");
				}
				p.debugLog ("As java class: \n'", asJavaFunc, "'");
				// Only plain defines keep replacement text in fReplace; computed and as-Java
				// defines work from the customized replacement or the compiled class.
				fReplace = "";
			} else if (fAsComputed) {
				fReplace = "";
			} else {
				fReplace = sourceString.toString();
			}
			// Opens two 300 by 500 windows side by side, the parser AST at the left and the walker
			// AST to its right.
			if (fProgram.isStopOnWarning()) {
				ASTFrame pFrame = new ASTFrame("Parser", parser.getAST());
				pFrame.setBounds(0, 0, 300, 500);
				pFrame.setVisible(true);
				pFrame.addWindowListener(new ExitWindowListener (this));
				ASTFrame wFrame = new ASTFrame("Walker", treeParser.getAST());
				wFrame.setBounds(300, 0, 300, 500);
				wFrame.setVisible(true);
				wFrame.addWindowListener(new ExitWindowAdapter (this));
			} 
		} catch (EToolsException ex) {
			sr.close();
			throw ex;
		} catch (Exception ex) {
			sr.close();
			if (lexer != null &&lexer.error != null) {
				throw lexer.error;
			} else if (ex instanceof PatternSyntaxException) {
				p.debugLog ("Uncaught exception [PATTERN_SYNTAX_EXCEPTION]: " + ex);
				throw new EToolsException ("PATTERN_SYNTAX_EXCEPTION", "Pattern syntax exception", fFileName, fLineNumber, "");
			} else {
				throw new EToolsException ("INTERNAL_ERROR", "Uncaught exception 2: " + ex);
			}
		}
		sr.close();
	}
	
	/**
	 * Rebuilds the wrapper name the same way as the constructor and defines the class from the
	 * serialized bytecode; fTheObject and fTheMethod stay null until the first invoke.
	 */
	private void readObject (java.io.ObjectInputStream s) {
		try {
			s.defaultReadObject();
			if (fAsJava) {
				String wrapperClass = new StringBuilder(fName).append(fKind.substring(0, 1).toUpperCase())
				.append(fKind.substring(1)).append("Wrapper").toString();
				MemoryClassLoader loader = new MemoryClassLoader(this.getClass());
				fAsJavaClass = loader.defineClassFromBytes(wrapperClass, fByteCode);
			}
		} catch (Throwable e) {
			throw rethrowUnchecked(e);
		}
	}
	
	public final String getCustomizedReplacement() {
		return fCustomizedReplace;
	}
	/**
	 * Exceptions thrown inside toEString arrive wrapped in InvocationTargetException by reflection
	 * and are rethrown as they are, unchecked.
	 */
	public final String invoke (EModuleLexer eModule, String eMacroKind) {
		try {
			if (fTheObject == null) {
				// Needs fAsJavaClass, so it only works for as-Java defines.
				fTheObject = fAsJavaClass.getConstructor().newInstance();
				fTheMethod = fAsJavaClass.getDeclaredMethod("toEString", EModuleLexer.asJavaParameterTypes);
			}
			return (String) fTheMethod.invoke(fTheObject, eModule, eMacroKind);
		} catch (Throwable e) {
			throw rethrowUnchecked(e);
		}
	}

	public final String getPackage() {
		return fPackage;
	}
	/**
	 * True means the input cannot match, so the regex can be skipped; false means it might match.
	 */
	protected final boolean fastFail(String input) {
		try {
			if (input.length() < fMinInputLength)
				return true;
			if (fFastFail == null || fFastFail.isEmpty())
				return false;
			int nofFails = fFastFail.size();
			int disp = 0;
			for (int j = 0; j < nofFails; j ++) {
				// must search all strings, in sequence
				String check = (String) fFastFail.get(j);
				// Each search starts just past the previous hit, so samples must appear in order
				// and not overlap. Samples ab, cd: xxabyycd finds ab at 2, then cd at 6, result
				// false; cdab finds ab at 2, then no cd after 4, result true.
				int k = input.indexOf(check, disp);
				if (k < 0)
					return true;
				disp = k + check.length();
			}
		} catch (Exception e) {
		}
		// never fail fast on internal errors
		return false;
	}
	public final int getEndOffset() {
		return fEndOffset;
	}
	public final int getEndLine() {
		return fEndLine;
	}
	public final boolean isSLN() {
		return fIsSLN;
	}
	/**
	 * Uses the same 18 fields as equals, leaving out line numbers, offsets, the pattern, fast-fail
	 * data and transient state, so defines that differ only in position are equal.
	 */
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		
		result = prime * result + ((fAsComputed) ? 1231 : 1237);
		result = prime * result + ((fAsJava) ? 1231 : 1237);
		result = prime * result + ((fBeforeKind == null) ? 0 : fBeforeKind.hashCode());
		result = prime * result + ((fBeforeName == null) ? 0 : fBeforeName.hashCode());
		result = prime * result + Arrays.hashCode(fByteCode);
		result = prime * result + ((fCustomizedReplace == null) ? 0 : fCustomizedReplace.hashCode());
		result = prime * result + ((fFileName == null) ? 0 : fFileName.hashCode());
		result = prime * result + ((fGroupTypes == null) ? 0 : fGroupTypes.hashCode());
		result = prime * result + ((fIsSLN) ? 1231 : 1237);
		result = prime * result + ((fKind == null) ? 0 : fKind.hashCode());
		result = prime * result + ((fMatchString == null) ? 0 : fMatchString.hashCode());
		result = prime * result + ((fModuleName == null) ? 0 : fModuleName.hashCode());
		result = prime * result + ((fName == null) ? 0 : fName.hashCode());
		result = prime * result + ((fPackage == null) ? 0 : fPackage.hashCode());
		result = prime * result + ((fReplace == null) ? 0 : fReplace.hashCode());
		result = prime * result + ((fReplaceInput == null) ? 0 : fReplaceInput.hashCode());
		result = prime * result + ((fReplacementChunks == null) ? 0 : fReplacementChunks.hashCode());
		result = prime * result + ((fReplacementTerms == null) ? 0 : fReplacementTerms.hashCode());
		return result;
	}
	
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UserDefine other = (UserDefine) obj;
		if (fAsComputed != other.fAsComputed)
			return false;
		if (fAsJava != other.fAsJava)
			return false;
		if (fBeforeKind == null) {
			if (other.fBeforeKind != null)
				return false;
		} else if (!fBeforeKind.equals(other.fBeforeKind))
			return false;
		if (fBeforeName == null) {
			if (other.fBeforeName != null)
				return false;
		} else if (!fBeforeName.equals(other.fBeforeName))
			return false;
		if (!Arrays.equals(fByteCode, other.fByteCode))
			return false;
		if (fCustomizedReplace == null) {
			if (other.fCustomizedReplace != null)
				return false;
		} else if (!fCustomizedReplace.equals(other.fCustomizedReplace))
			return false;
		if (fFileName == null) {
			if (other.fFileName != null)
				return false;
		} else if (!fFileName.equals(other.fFileName))
			return false;
		if (fGroupTypes == null) {
			if (other.fGroupTypes != null)
				return false;
		} else if (!fGroupTypes.equals(other.fGroupTypes))
			return false;
		if (fIsSLN != other.fIsSLN)
			return false;
		if (fKind == null) {
			if (other.fKind != null)
				return false;
		} else if (!fKind.equals(other.fKind))
			return false;
		if (fMatchString == null) {
			if (other.fMatchString != null)
				return false;
		} else if (!fMatchString.equals(other.fMatchString))
			return false;
		if (fModuleName == null) {
			if (other.fModuleName != null)
				return false;
		} else if (!fModuleName.equals(other.fModuleName))
			return false;
		if (fName == null) {
			if (other.fName != null)
				return false;
		} else if (!fName.equals(other.fName))
			return false;
		if (fPackage == null) {
			if (other.fPackage != null)
				return false;
		} else if (!fPackage.equals(other.fPackage))
			return false;
		if (fReplace == null) {
			if (other.fReplace != null)
				return false;
		} else if (!fReplace.equals(other.fReplace))
			return false;
		if (fReplaceInput == null) {
			if (other.fReplaceInput != null)
				return false;
		} else if (!fReplaceInput.equals(other.fReplaceInput))
			return false;
		if (fReplacementChunks == null) {
			if (other.fReplacementChunks != null)
				return false;
		} else if (!fReplacementChunks.equals(other.fReplacementChunks))
			return false;
		if (fReplacementTerms == null) {
			if (other.fReplacementTerms != null)
				return false;
		} else if (!fReplacementTerms.equals(other.fReplacementTerms))
			return false;
		return true;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original throwable propagates unchanged; callers
		// write throw rethrowUnchecked(e) so the compiler sees that the path ends there.
		throw (T) thrown;
	}

	/**
	 * Either literal text, or a reference to a term with an escape flag and fallback chunks;
	 * termIndex -1 stands for the program's unique string, and text is checked first.
	 */
	static class ReplacementChunk implements Serializable {
		private static final long serialVersionUID = 1L;
		
		protected int termIndex;
		protected boolean inString;
		protected List defaultChunks;
		protected String text;
		
		public ReplacementChunk (String text){
			this.text = text;		
		}
		public ReplacementChunk(int index, boolean inStr, List repl) {
			termIndex = index;
			inString = inStr;
			defaultChunks = repl;
		}
		public String toString() {
			if (text != null)
				return text + "\n";
			return "index = " + termIndex + " inString = " + inString + " default = " + defaultChunks + "\n";
		}
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((defaultChunks == null) ? 0 : defaultChunks.hashCode());
			result = prime * result + ((inString) ? 1231 : 1237);
			result = prime * result + termIndex;
			result = prime * result + ((text == null) ? 0 : text.hashCode());
			return result;
		}
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			ReplacementChunk other = (ReplacementChunk) obj;
			if (defaultChunks == null) {
				if (other.defaultChunks != null)
					return false;
			} else if (!defaultChunks.equals(other.defaultChunks))
				return false;
			if (inString != other.inString)
				return false;
			if (termIndex != other.termIndex)
				return false;
			if (text == null) {
				if (other.text != null)
					return false;
			} else if (!text.equals(other.text))
				return false;
			return true;
		}
	}
}
