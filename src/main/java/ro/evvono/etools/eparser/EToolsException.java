package ro.evvono.etools.eparser;

import java.util.HashSet;

/**
 * This class is used as a placeholder of the error tokens created by 
 * the parser. It holds information about the source of the error, position 
 * in the parsed file and details about the specific error.
 * 
 */
public class EToolsException extends RuntimeException implements Waivable {
private static final long serialVersionUID = 1L;

	/** file and line of the error */
	protected String fileName;
	protected int line;

	/**
	 * No Java signal.
	 */
	public static final int AS_JAVA_SIGNAL_NONE = 0;

	/**
	 * Java ABORT signal.
	 */
	public static final int AS_JAVA_SIGNAL_ABORT = 1;

	/**
	 * Java SKIP signal.
	 */
	public static final int AS_JAVA_SIGNAL_SKIP  = 2;

	/**
	 * RETRY signal.
	 */
	public static final int AS_COMPUTED_SIGNAL_RETRY = 3;

	/**
	 * This variable stores the Java enabled signal value. Recognized 
	 * values are declared by AS_JAVA_SIGNAL_ prefixed constants.
	 */
	private int asJavaSignal;
	
	/**
	 * Returns the Java signal type.
	 * @return The Java signal to be processed. 
	 * Defaults to <b>AS_JAVA_SIGNAL_NONE</b>
	 */
	public int getAsJavaSignal() {
		return asJavaSignal;
	}

	/**
	 * Sets the Java signal to be processed
	 * @param code The signal 'code'
	 */
	public void setAsJavaSignal(int code) {
		this.asJavaSignal = code;
	}

	private static final HashSet errorCodes = new HashSet();

	 static {
		registerErrorCode("LOAD_STOPPED");
		registerErrorCode("SAVE_FAILED");
		registerErrorCode("RESTORE_FAILED");
		registerErrorCode("FILE_NOT_FOUND");
		registerErrorCode("MODULE_ALREADY_LOADED");
		registerErrorCode("INTERNAL_ERROR");
		registerErrorCode("GET_SYSTEM_VARIABLE");
		registerErrorCode("UNDEFINED_SYSTEM_VARIABLE");
		registerErrorCode("EXPAND_SYSTEM_VARIABLES");
		registerErrorCode("PACKAGE_SHOULD_BE_FIRST");
		registerErrorCode("ILLEGAL_IMPORT_STATEMENT");
		registerErrorCode("IMPORTED_FILE_NOT_FOUND");
		registerErrorCode("VERILOG_FILE_NOT_FOUND");
		registerErrorCode("IMPORTS_SHOULD_BE_FIRST");
		registerErrorCode("INPUT_IS_EMPTY");
		registerErrorCode("UNEXPECTED_E_OPEN");
		registerErrorCode("UNEXPECTED_E_CLOSE");
		registerErrorCode("UNEXPECTED_PAREN_CLOSE");
		registerErrorCode("UNEXPECTED_EOF_FROM_STARTED");
		registerErrorCode("UNEXPECTED_EOF_LOOKING_FOR_E_CLOSE");
		registerErrorCode("UNTERMINATED_STRING_LITERAL");
		registerErrorCode("UNTERMINATED_TEXT_EXPANSION_LITERAL");
		registerErrorCode("UNRECOGNIZED_STATEMENT");
		registerErrorCode("MISSING_SEMI_AFTER_STATEMENT");
		registerErrorCode("ILLEGAL_DEFINE_STATEMENT");
		registerErrorCode("ILLEGAL_EXTEND_STATEMENT");
		registerErrorCode("UNRECOGNIZED_STRUCT_MEMBER");
		registerErrorCode("MISSING_SEMI_AFTER_STRUCT_MEMBER");
		registerErrorCode("MISSING_PARAMETER");
		registerErrorCode("PATTERN_SYNTAX_EXCEPTION");
		registerErrorCode("UNRECOGNIZED_ACTION");
		registerErrorCode("MISSING_SEMI_AFTER_ACTION");
		registerErrorCode("UNRECOGNIZED_EXPRESSION");
		registerErrorCode("UNRECOGNIZED_TYPE");
		registerErrorCode("ASCOMPUTED_REPLACEMENT_NOT_SUPPORTED");
		registerErrorCode("NULL_MATCH_CONSTRUCT");
		registerErrorCode("NOTHING_MATCH_CONSTRUCT");
		registerErrorCode("ANYTHING_MATCH_CONSTRUCT");
		registerErrorCode("AMBIGUOUS_SOF_WS_CONSTRUCT");
		registerErrorCode("AMBIGUOUS_WS_EOF_CONSTRUCT");
		registerErrorCode("AMBIGUOUS_WS_WS_CONSTRUCT");
		registerErrorCode("EXPECTED_VARIABLE_NAME");
		registerErrorCode("BAD_NON_TERMINAL_SYNTAX");
		registerErrorCode("UNEXPECTED_BACKSLASH");
		registerErrorCode("MISMATCHED_CLOSE_BRACKET_OR_PAREN");
		registerErrorCode("MISMATCHED_CLOSE_CURLY");
		registerErrorCode("MISMATCHED_OPEN_CURLY");
		registerErrorCode("MISMATCHED_NON_TERMINAL_CLOSE");
		registerErrorCode("EXPECTED_CLOSE_CURLY_BRACE_QUOTE");
		registerErrorCode("EXPECTED_CLOSE_BRACKET_OR_PAREN");
		registerErrorCode("BETWEEN_BACKSLASH_BRACE");
		registerErrorCode("ALREADY_DEFINED_MACRO");
		registerErrorCode("REPLACEMENT_TERM_NOT_DEFINED");
		registerErrorCode("REPLACEMENT_GROUP_NOT_DEFINED");
		registerErrorCode("AS_JAVA_THROWN_EXCEPTION");
		registerErrorCode("PREPROC_LINE_BREAK_MISSING");
		registerErrorCode("PREPROC_UNDEF_UDEFINED_CONSTANT");
		registerErrorCode("PREPROC_REDEF_DEFINED_CONSTANT");
		registerErrorCode("PREPROC_RECURSION_FOUND");
		registerErrorCode("ILLEGAL_SUBMATCH_LABEL");
		registerErrorCode("ILLEGAL_ELLIPSES");
		registerErrorCode("ILLEGAL_PARAMETER");
		registerErrorCode("GEN_WRONG_GENERATOR_TYPE");
		registerErrorCode("JAVA_COMPILE_ERROR");
		registerErrorCode("JAVA_INTERNAL_CONTENTION_ERROR");
		registerErrorCode("INFINITE_RECURSION");
		registerErrorCode("UNRECOGNIZED_CONSTRUCT");
		registerErrorCode("SLN_TABLE_DEFINE_NOT_FOUND");
		registerErrorCode("SLN_TABLE_DATA_ERROR");
	}

	private static void registerErrorCode(String eCode) {
		errorCodes.add(eCode);
	}
	
	/**
	 * Tells whether the error associated with <code>errorCode</code>
	 * stops the scanning
	 * @param errorCode The Error registry mnemonic code
	 * @return <i>true</i> if the error stops the scanning, <i>false</i> otherwise
	 */
	static boolean isScanStopper( String errorCode ) {
		
		// errorCode must be non-null. Only these five codes stop scanning.
		if ( errorCode.equals( "INTERNAL_ERROR" ) ) {
			return true;
		} else if ( errorCode.equals( "INPUT_IS_EMPTY" ) ) {
			return true;
		} else if ( errorCode.equals( "UNEXPECTED_E_OPEN" ) ) {
			return true;
		} else if ( errorCode.equals( "UNEXPECTED_E_CLOSE" ) ) {
			return true;
		} else if ( errorCode.equals( "PREPROC_LINE_BREAK_MISSING" ) ) {
			return true;
		}
		return false;
	}

	private EToolsException() {
	}

	/**
	 * Builds a new exception object with a message initialized with value of param
	 * @param message
	 */
	private EToolsException(String message) {
		this();
		this.message = message;
	}

	/**
	 * Builds a new exception object with a message initialized with value of param
	 * and a Java signal
	 * @param message The error message
	 * @param asJavaSignal The Java signal
	 */
	public EToolsException(String message, int asJavaSignal) {
		// errorCode stays null here, so toString shows "null" for the code.
		this(message);
		setAsJavaSignal(asJavaSignal);
	}
	
	/**
	 * Returns directly <b>message</b> attribute value
	 * @return raw message
	 */
	public String getRawMessage() {
		return this.message;
	}

	/**
	 * Returns the message with leading and trailing white space removed,
	 * U+FFFA shown as a space and U+FFFB or U+FFFC shown as ellipses
	 * @return the presentable message
	 */
	public String getMessage() {
		StringBuilder sb = new StringBuilder();
		int trimLeftLen = 0;
		for (int i = 0; i < message.length(); i++) {
			char ch = message.charAt(i);
			// sb.length() is 0 only until the first kept character, so this drops leading
			// whitespace only.
			if(sb.length() == 0 && Character.isWhitespace(ch)) {
				continue;
			}
			if (ch == '\uFFFA') {
				sb.append(' ');
				trimLeftLen = sb.length();
			} else if (ch == '\uFFFB' || ch == '\uFFFC') {
				sb.append("...");
				trimLeftLen = sb.length();
			} else if (Character.isWhitespace(ch)) {
				sb.append(ch);
			} else {
				sb.append(ch);
				trimLeftLen = sb.length();
			}
		}
		
		return sb.substring(0, trimLeftLen);
	}

	/**
	 * Sets the message of this exception
	 * @param message The message 
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * Note that this is set in the constructor.
	 * @return the errorCode registry mnemonic key
	 */
	public String getErrorCode() {
		return errorCode;
	}
	
	/**
	 * @return name of the e file in which error occurred
	 */
	public String getFilename() {
		// A missing file name is shown as "N.A.".
		if (this.fileName == null) {
			return "N.A.";
		}
		return this.fileName;
	}
	
	/**
	 * Sets full file name where error occurred
	 * @param fileName Full file name wherein error was detected
	 */
	public void setFilename ( String fileName ) {
		this.fileName = fileName;
	}
	
	/**
	 * @return the line number where error occurred
	 */
	public int getLine() {
		return line;
	}

	/**
	 * Sets the line number where error occurred
	 * @param line the line number
	 */
	public void setLine(int line) {
		this.line = line;
	}
	
	private String message;

	public String errorCode;

	protected String codeContext = "";

	public String getCodeContext() {
		return codeContext;
	}

	public EToolsException(String errorCode, String message) {
		this(message);
		this.errorCode = errorCode;
	}

	public EToolsException(String errorCode, String message, String fileName, int line, String codeContext) {
		this(message);
		this.fileName = fileName;
		this.line = line;
		this.errorCode = errorCode;
		// A null context is stored as "", so toString never prints "null" for it.
		this.codeContext = (codeContext == null) ? "" : codeContext;
	}
	
	public String toString() {
		return "*** Error: " + getMessage() + ".\n"
				+ "    [see " + getErrorCode() + " spec for more details]\n"
				+ "    Detected at line " + getLine() + "\n"
				+ "    in " + getFilename() + "\n" + getCodeContext();
	}
	
	@Override
	public synchronized Throwable fillInStackTrace() {
		// No stack trace is captured, which keeps creating many error tokens cheap.
		return null;
	}
	
	/**
	 * Covers line, file, context, code and message. The signal and severityAfterWaive are left
	 * out, matching equals.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + line;
		result = prime * result + ((fileName == null) ? 0 : fileName.hashCode());
		result = prime * result + ((codeContext == null) ? 0 : codeContext.hashCode());
		result = prime * result + ((errorCode == null) ? 0 : errorCode.hashCode());
		result = prime * result + ((message == null) ? 0 : message.hashCode());
		return result;
	}
	
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a warning never equals an exception with the same fields.
		if (getClass() != obj.getClass())
			return false;
		EToolsException other = (EToolsException) obj;
		if (line != other.line)
			return false;
		if (fileName == null) {
			if (other.fileName != null)
				return false;
		} else if (!fileName.equals(other.fileName))
			return false;
		if (codeContext == null) {
			if (other.codeContext != null)
				return false;
		} else if (!codeContext.equals(other.codeContext))
			return false;
		if (errorCode == null) {
			if (other.errorCode != null)
				return false;
		} else if (!errorCode.equals(other.errorCode))
			return false;
		if (message == null) {
			if (other.message != null)
				return false;
		} else if (!message.equals(other.message))
			return false;
		return true;
	}
	
	/**
	 * transient: not serialized, so it is null after deserialization.
	 */
	private transient Object severityAfterWaive;

	public Object getSeverityAfterWaive() {
		return this.severityAfterWaive;
	}

	public void setSeverityAfterWaive(Object severityAfterWaive) {
		this.severityAfterWaive = severityAfterWaive;
	}
	

}
