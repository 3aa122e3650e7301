/*
 * Turns one e module into a MODULE tree in two passes. scan() reads the file and records its MD5
 * and size. It then cuts the text inside code regions into top-level statements ending with ';' at
 * bracket depth zero. Preprocessor, import and package statements are handled at once, defines are
 * expanded in the rest, and imports are resolved through the program. parseModule() then walks the
 * kept statements, registering each define-as it meets and trying the registered defines of the
 * matching kind on other statements, re-parsing every expansion recursively. Errors go to the
 * program's log, and fCurrentLine/fCurrentOffset track the statement being handled.
 */
package ro.evvono.etools.eparser;

import antlr.Token;
import antlr.collections.AST;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ro.evvono.etools.eparser.ascomputed.IAsComputedExecutionProvider;
import ro.evvono.etools.eparser.ascomputed.RejectMatchException;

/**
 * The lexer of one e module (file). scan() reads the module, splits its code
 * regions into statements, runs the preprocessor and follows the imports;
 * parseModule() builds the MODULE node, applying the define-as macros.
 */
public final class EModuleLexer
{
	/** separator of the rows of table-form expansions */
	public static final Pattern SEPARATOR_PATTERN = Pattern.compile("[ \\t]*\\n\\s*");

	/** parameter types of the toEString method of an as java define */
	public static final Class[] asJavaParameterTypes = { EModuleLexer.class, String.class };

	/**
	 * Group 1 is the define name, 2 its kind, 3 the quoted match string (backslash escapes
	 * allowed), 4 is set only for "as computed", and 5 is the body from the first '{' to the last
	 * '}'; e.g. define <x'statement> "do <1>" as {print <1>} gives x, statement, do <1>, print
	 * <1>.
	 */
	private static final Pattern DEFINE_AS = Pattern.compile(
			"define\\s*<\\s*([A-Za-z_]\\w*)\\s*'\\s*([A-Za-z_]\\w*)\\s*>\\s*\"((?:[^\"\\\\]|\\\\.)*)\"\\s*as(\\s+computed)?\\s*\\{(.*)\\}", Pattern.DOTALL);
	/**
	 * Plain "define" also matches, but only when an identifier follows the whitespace, so a
	 * define-as (which has '<' there) falls through; group 3 is the rest of the statement.
	 */
	private static final Pattern PREPROC = Pattern.compile("(#define|define|#undef|#ifdef|#ifndef)\\s+(`?[A-Za-z_]\\w*)(.*)", Pattern.DOTALL);
	/**
	 * Group 1 is non-null only for a verilog import; group 2 holds the imported names.
	 */
	private static final Pattern IMPORT = Pattern.compile("(verilog\\s+)?import\\s+(.*)", Pattern.DOTALL);
	/**
	 * Only statements starting with struct, unit or extend that contain a '{' have their bodies
	 * split into members when no define matches.
	 */
	private static final Pattern COMPOUND = Pattern.compile("(?:struct|unit|extend)\\b[^{]*\\{.*", Pattern.DOTALL);
	/**
	 * <N> and <N|default> set group 1 (and group 2 for the default); <?> sets neither and is
	 * replaced by a unique value.
	 */
	private static final Pattern COMPUTED_TERM = Pattern.compile("<(\\d+)(?:\\|([^>]*))?>|<\\?>");
	/**
	 * Nested expansions are tracked in fExpansions; once more than this many are active,
	 * expandMacro reports INFINITE_RECURSION.
	 */
	private static final int MAX_EXPANSION_DEPTH = 64;
	/** the token types EmbeddedCodeLexer gives to // and multi-line comments, and to -- comments */
	private static final int SL_COMMENT = 19;
	private static final int DASH_COMMENT = 21;

	private EProgram fProgram;
	private String fFullName;
	private String fName;
	/**
	 * When set, the module text comes from this reader, yet the file itself is still read for the
	 * MD5 and size.
	 */
	private BufferedReader fContent;
	private ModuleCluster fCluster;
	/**
	 * Holds no duplicates; addImport(EModuleLexer) checks before adding.
	 */
	private List fImports = new ArrayList();
	/**
	 * Keyed by the line where each comment starts, so a later comment on the same line replaces
	 * the earlier one; insertion order is kept.
	 */
	private Map fComments = new LinkedHashMap();
	private List fErrors = new ArrayList();
	private List fStatements = new ArrayList();
	private byte[] fMD5;
	private long fFileSize;
	private boolean fSkipped;
	/**
	 * Line used by createException; tokenize resets it to 1, newLine advances it, and
	 * scanStatements sets it to each statement's line.
	 */
	private int fLine = 1;
	private int fCurrentLine;
	private int fCurrentOffset;
	/**
	 * Reset to "main" at the start of parseModule and set by a package statement; each UserDefine
	 * created afterwards records it.
	 */
	private String fPackage = "main";
	/**
	 * Cleared before each as-java invocation and set either by the invoked code through
	 * setAsJavaInvocationException or by asJava from a thrown exception.
	 */
	private EToolsException fAsJavaException;
	/**
	 * A stack of "<name'kind>" plus encoded statement for the expansions in progress; a repeated
	 * key means a statement re-expands to itself.
	 */
	private List fExpansions = new ArrayList();
	/**
	 * Kept in step with fExpansions, one element per active expansion, and copied into EASTFactory
	 * after each push and pop.
	 */
	private List fReparseStack = new ArrayList();

	/** a statement of the module as scan() leaves it */
	private static final class Statement
	{
		int type;
		EGroup group;
		String name;
		/**
		 * Holds strings (the define replacement, import names, or the original text of a
		 * NOT_PARSED statement) or nested Statements of an #ifdef branch.
		 */
		List items = new ArrayList();

		Statement(int type, EGroup group)
		{
			this.type = type;
			this.group = group;
		}
	}

	public EModuleLexer(String file, BufferedReader content, EProgram program)
	{
		this(new File(file).getAbsolutePath(), program);
		fContent = content;
	}

	public EModuleLexer(String fullName, EProgram program)
	{
		fFullName = fullName;
		fName = ESystem.getBaseName(fullName);
		fProgram = program;
		// Each lexer starts with its own cluster; addImport(ModuleCluster) replaces it.
		fCluster = new ModuleCluster(this, program);
	}

	public final String getName()
	{
		return fName;
	}

	public final String getFullName()
	{
		return fFullName;
	}

	public final String getEModuleName()
	{
		return fFullName;
	}

	public final String getPath()
	{
		return ESystem.getPath(fFullName);
	}

	final EProgram getProgram()
	{
		return fProgram;
	}

	public final boolean fileExists()
	{
		return new File(fFullName).isFile();
	}

	public final byte[] getMD5()
	{
		return fMD5;
	}

	public final long getFileSize()
	{
		return fFileSize;
	}

	final ModuleCluster getPreprocState()
	{
		return fCluster;
	}

	final void addImport(EModuleLexer lexer)
	{
		if (!fImports.contains(lexer))
		{
			fImports.add(lexer);
		}
	}

	final void addImport(ModuleCluster cluster)
	{
		// Replaces this module's cluster with the given one; nothing is added to fImports.
		fCluster = cluster;
	}

	final List getImports()
	{
		return fImports;
	}

	public final Map getComments()
	{
		return fComments;
	}

	public final boolean isSNEncrypted()
	{
		return false;
	}

	public final boolean isDVTEncrypted()
	{
		return false;
	}

	public final boolean isSkipped()
	{
		return fSkipped;
	}

	final void addError(EToolsException e)
	{
		fErrors.add(e);
	}

	/** the key of this module in the macro map; while scanning, defines are looked up in load order */
	final String getMacroModuleName()
	{
		return fProgram.isScanning() ? null : fFullName;
	}

	public final int getCurrentLine()
	{
		return fCurrentLine;
	}

	public final int getCurrentOffset()
	{
		return fCurrentOffset;
	}

	final void newLine()
	{
		fLine++;
	}

	final EToolsException createException(String code, String message, String context)
	{
		// The position is fLine, so errors point at the statement last set by scanStatements or
		// the line reached while tokenizing.
		return new EToolsException(code, message, fFullName, fLine, context);
	}

	final int expandDefines(StringBuilder line, int start, int end, int lineNo, int col, boolean[] hasIfdef)
	{
		return fProgram.expandDefines(line, start, end, lineNo, col, hasIfdef);
	}

	final String preprocessAndTrim(String text)
	{
		return fProgram.preprocess(text).trim();
	}

	// members called by the code of as java defines

	public final boolean isFirstMatch()
	{
		return fProgram.isFirstMatch();
	}

	public final boolean isMismatch(EToolsException e)
	{
		return e.getAsJavaSignal() == EToolsException.AS_JAVA_SIGNAL_SKIP;
	}

	public final void setAsJavaInvocationException(EToolsException e)
	{
		// asJava reads this after the invocation: a SKIP signal rejects the match, and any other
		// exception fails the statement.
		fAsJavaException = e;
	}

	public final String getGroup(String name, String defaultText)
	{
		// Reads the groups asJava stores under the names "1" to "n" for the matched terms.
		return fProgram.getGroup(name, defaultText).text;
	}

	// first pass

	/**
	 * Reads the module, splits its code into statements, runs the preprocessor
	 * and scans the imported modules.
	 */
	public final void scan()
	{
		fProgram.setCurrentLexer(this);
		// Drops macros registered earlier under this module so that a rescan starts clean.
		fProgram.getMacroMap().clearModule(fFullName);
		String text = read();
		// Decided after read(), so the MD5 and size are recorded even for skipped modules.
		fSkipped = fProgram.shouldSkip(fFullName) || fProgram.isExcluded(fName);
		if (text != null && !fSkipped)
		{
			List groups = new ArrayList();
			tokenize(text, groups);
			scanStatements(groups, fStatements, true);
		}
		// Set again because import resolution during the scan can make another lexer current.
		fProgram.setCurrentLexer(this);
		fProgram.getMacroMap().createModule(fFullName);
	}

	private String read()
	{
		try
		{
			Md5InputStream in = new Md5InputStream(new File(fFullName));
			byte[] bytes = in.readAllBytes();
			in.close();
			// The whole file is read and the stream closed before its MD5 and length are taken.
			fMD5 = in.getMD5();
			fFileSize = in.getLength();
			if (fContent == null)
			{
				// Decoded with the platform's default charset.
				return new String(bytes);
			}
			StringBuilder sb = new StringBuilder();
			// Read one char at a time to the end; the reader is not closed here.
			for (int c = fContent.read(); c != -1; c = fContent.read())
			{
				sb.append((char) c);
			}
			return sb.toString();
		}
		catch (Exception e)
		{
			// Any failure, including one from fContent, is logged as FILE_NOT_FOUND; the null
			// result makes scan skip tokenizing.
			fProgram.logError(new EToolsException("FILE_NOT_FOUND", "File not found '" + fFullName + "'", fFullName, 0, ""));
			return null;
		}
	}

	/** splits the code regions of the text into top level statements */
	private void tokenize(String text, List groups)
	{
		if (text.trim().length() == 0)
		{
			// A blank module yields no statements.
			fProgram.logError(createException("INPUT_IS_EMPTY", "Input is empty", ""));
			return;
		}
		EmbeddedCodeLexer lexer = new EmbeddedCodeLexer(new StringReader(text));
		lexer.moduleLexer = this;
		lexer.setFilename(fFullName);
		// With a tab counted as one column, column - 1 is a 0-based character offset into the
		// line.
		lexer.setTabSize(1);
		fLine = 1;
		boolean inCode = false;
		StringBuilder statement = new StringBuilder();
		int startLine = 0;
		int startOffset = 0;
		int depth = 0;
		try
		{
			for (;;)
			{
				// Taken before nextToken so the line is the one where the token starts, even when
				// reading it moves fLine on.
				int line = fLine;
				Token tok = lexer.nextToken();
				int type = tok.getType();
				lexer.firstChar = false;
				if (type == Token.EOF_TYPE)
				{
					break;
				}
				if (type == LexerTokenTypes.E_OPEN || type == LexerTokenTypes.E_CLOSE)
				{
					// True for an open inside a code region or a close outside one; the rest of
					// the file is then abandoned, keeping the statements grouped so far.
					if (inCode == (type == LexerTokenTypes.E_OPEN))
					{
						EToolsException e = type == LexerTokenTypes.E_OPEN ? createException("UNEXPECTED_E_OPEN", "Unexpected '<'' inside a code region", "")
								: createException("UNEXPECTED_E_CLOSE", "Unexpected ''>' outside a code region", "");
						fProgram.logError(e);
						return;
					}
					// Text left without ';' at a region boundary is reported and dropped.
					missingSemi(statement, startLine);
					inCode = type == LexerTokenTypes.E_OPEN;
					lexer.inMLComment = !inCode;
					continue;
				}
				if (!inCode)
				{
					continue;
				}
				if (type == SL_COMMENT || type == DASH_COMMENT)
				{
					// The comment is replaced by a space so the tokens on either side do not join.
					fComments.put(Integer.valueOf(line), new Comment(tok.getText(), tok.getColumn() - 1, true));
					statement.append(' ');
					continue;
				}
				// A text-expansion literal keeps its "#:" and "end #" delimiters, which encode()
				// later looks for.
				String tokText = type == LexerTokenTypes.TEXT_EXPANSION_LITERAL ? "#:" + tok.getText() + "end #" : tok.getText();
				// Until real text arrives, whitespace and newline tokens are dropped and the first
				// other token fixes the start line and 0-based offset.
				if (statement.toString().trim().length() == 0)
				{
					statement.setLength(0);
					if (type == LexerTokenTypes.WS || type == LexerTokenTypes.NEW_LINE)
					{
						continue;
					}
					startLine = line;
					startOffset = tok.getColumn() - 1;
				}
				// Only a ';' at depth 0 ends a statement, and it is not kept; e.g. "extend sys {
				// x: int; };" becomes one statement "extend sys { x: int; }".
				if (type == LexerTokenTypes.SEMI && depth == 0)
				{
					groups.add(group(statement.toString(), startLine, startOffset, false));
					statement.setLength(0);
					continue;
				}
				// One counter covers braces, brackets and parentheses together, so mixed kinds of
				// bracket are not told apart.
				depth += type == LexerTokenTypes.LCURLY || type == LexerTokenTypes.LBRACK || type == LexerTokenTypes.LPAREN ? 1
						: type == LexerTokenTypes.RCURLY || type == LexerTokenTypes.RBRACK || type == LexerTokenTypes.RPAREN ? -1 : 0;
				statement.append(tokText);
			}
		}
		catch (antlr.TokenStreamException e)
		{
			fProgram.logError(createException("UNRECOGNIZED_CONSTRUCT", "Unrecognized construct: " + e.getMessage(), ""));
			return;
		}
		// At end of input inside a region the pending text is not reported as a missing ';'.
		if (inCode)
		{
			fProgram.logError(createException("UNEXPECTED_EOF_LOOKING_FOR_E_CLOSE", "End of file encountered while looking for ''>'", ""));
		}
		else
		{
			missingSemi(statement, startLine);
		}
	}

	/** a statement left without ';' at the end of a code region */
	private void missingSemi(StringBuilder statement, int line)
	{
		if (statement.toString().trim().length() != 0)
		{
			fProgram.logError(new EToolsException("MISSING_SEMI_AFTER_STATEMENT", "Missing ';' after '" + statement.toString().trim() + "'", fFullName,
					line, ""));
			statement.setLength(0);
		}
	}

	/** a trimmed statement at the given line and offset */
	private static EGroup group(String text, int line, int offset, boolean reparsing)
	{
		String trimmed = text.trim();
		TextRegion region = new TextRegion(trimmed, null, new Position(line, offset), new Position(line + lineCount(trimmed, trimmed.length()),
				offset + trimmed.length()));
		return new EGroup(region, line, offset, region.getLineSpan(), region.getCharSpan(), reparsing);
	}

	/** runs the preprocessor and follows the imports of the given statements */
	private void scanStatements(List groups, List statements, boolean top)
	{
		// Set once a NOT_PARSED statement is seen; imports after it are reported but still
		// resolved.
		boolean other = false;
		for (int i = 0; i < groups.size(); i++)
		{
			EGroup g = (EGroup) groups.get(i);
			// Set before scanning so exceptions built from fLine carry this statement's line.
			fLine = fCurrentLine = g.line;
			fCurrentOffset = g.offset;
			try
			{
				Statement s = scanStatement(g);
				// A misplaced package statement is only reported; it is still kept.
				if (top && s.type == ETokenTypes.PACKAGE_STATEMENT && i != 0)
				{
					fProgram.logError(new EToolsException("PACKAGE_SHOULD_BE_FIRST", "The package statement should be the first statement", fFullName,
							g.line, ""));
				}
				if (s.type == ETokenTypes.REGULAR_IMPORT_STATEMENT || s.type == ETokenTypes.CYCLIC_IMPORT_STATEMENT)
				{
					if (top && other)
					{
						fProgram.logError(new EToolsException("IMPORTS_SHOULD_BE_FIRST", "Import statements should precede the other statements",
								fFullName, g.line, ""));
					}
					importModules(s, g);
				}
				other |= s.type == ETokenTypes.NOT_PARSED;
				statements.add(s);
			}
			catch (EToolsException e)
			{
				// The failing statement is dropped and scanning goes on with the next one.
				fProgram.logError(e);
			}
		}
	}

	private Statement scanStatement(EGroup g)
	{
		Matcher m = PREPROC.matcher(g.text);
		// define, #define and #undef are handled here; #ifdef and #ifndef go to scanIfdef.
		if (m.matches() && !m.group(1).startsWith("#if"))
		{
			String module = fFullName;
			Statement s = new Statement(m.group(1).endsWith("define") ? ETokenTypes.PREPROC_DEF_STATEMENT : ETokenTypes.PREPROC_UNDEF_STATEMENT, g);
			s.name = m.group(2);
			boolean defined = fProgram.isDefined(getMacroModuleName(), s.name);
			fProgram.getMacroMap().createModule(module);
			if (s.type == ETokenTypes.PREPROC_DEF_STATEMENT)
			{
				if (defined)
				{
					throw new EToolsException("PREPROC_REDEF_DEFINED_CONSTANT", "Constant '" + s.name + "' is already defined", fFullName, g.line, "");
				}
				// The trimmed replacement is kept for the REPLACEMENT node and also registered at
				// once, so later statements of this scan can use it; e.g. "define FOO 3" gives FOO
				// and "3".
				s.items.add(m.group(3).trim());
				fProgram.putDefine(module, s.name, fProgram.createDefine(s.name, m.group(3).trim(), g.line));
			}
			else
			{
				if (!defined)
				{
					throw new EToolsException("PREPROC_UNDEF_UDEFINED_CONSTANT", "Constant '" + s.name + "' is not defined", fFullName, g.line, "");
				}
				fProgram.addDefine(module, s.name, g.line);
			}
			return s;
		}
		if (m.matches())
		{
			return scanIfdef(g, m);
		}
		m = IMPORT.matcher(g.text);
		if (m.matches())
		{
			String names = m.group(2).trim();
			// Only a non-verilog import whose names start with '(' is cyclic.
			boolean cyclic = m.group(1) == null && names.startsWith("(");
			Statement s = new Statement(m.group(1) != null ? ETokenTypes.VERILOG_IMPORT_STATEMENT : cyclic ? ETokenTypes.CYCLIC_IMPORT_STATEMENT
					: ETokenTypes.REGULAR_IMPORT_STATEMENT, g);
			// A cyclic list takes the text between '(' and the last ')', or to the end if there is
			// none; names split on commas and whitespace, e.g. "(a, b)" gives a and b.
			String[] parts = (cyclic ? names.substring(1, names.lastIndexOf(')') == -1 ? names.length() : names.lastIndexOf(')')) : names).split("[,\\s]+");
			for (int i = 0; i < parts.length; i++)
			{
				// Empty parts from a leading separator are skipped.
				if (parts[i].length() != 0)
				{
					s.items.add(parts[i]);
				}
			}
			if (s.type == ETokenTypes.VERILOG_IMPORT_STATEMENT)
			{
				for (int i = 0; i < s.items.size(); i++)
				{
					// Verilog names go to the program during the scan; only regular and cyclic
					// imports reach importModules.
					fProgram.importVerilog((String) s.items.get(i));
				}
			}
			return s;
		}
		// The text after the first seven characters must be a single identifier.
		if (g.text.startsWith("package") && g.text.substring(7).trim().matches("[A-Za-z_]\\w*"))
		{
			Statement s = new Statement(ETokenTypes.PACKAGE_STATEMENT, g);
			s.name = g.text.substring(7).trim();
			return s;
		}
		// defines are replaced in load order; the names are indexed once the module starts (parseModule)
		StringBuilder text = new StringBuilder(g.text);
		try
		{
			// No line or column is passed here; an error gets the statement's line at the catch
			// below.
			fProgram.expandDefines(text, 0, text.length(), -1, -1, new boolean[1]);
		}
		catch (EToolsException e)
		{
			e.setLine(g.line);
			throw e;
		}
		// The expanded copy becomes the statement's group, while the original text is kept in
		// items for parseStatement.
		EGroup expanded = new EGroup(g);
		expanded.text = text.toString();
		Statement s = new Statement(ETokenTypes.NOT_PARSED, expanded);
		s.items.add(g.text);
		return s;
	}

	/** #ifdef NAME then { ... } [#else { ... }]: only the taken branch is scanned */
	private Statement scanIfdef(EGroup g, Matcher m)
	{
		Statement s = new Statement(m.group(1).equals("#ifdef") ? ETokenTypes.PREPROC_IFDEF_STATEMENT : ETokenTypes.PREPROC_IFNDEF_STATEMENT, g);
		s.name = m.group(2);
		String text = g.text;
		// The first '{' after the name opens the then branch, and skip finds its matching '}'.
		int open = text.indexOf('{', m.start(3));
		int close = open == -1 ? -1 : skip(text, open);
		// Needs a '{', its closing '}' before the end of the text, and either "then" or nothing
		// between the name and '{', as in "#ifdef FOO then { a; } #else { b; }".
		if (open == -1 || close >= text.length() || !text.substring(m.start(3), open).trim().matches("then|"))
		{
			throw new EToolsException("UNRECOGNIZED_STATEMENT", "Expected '#ifdef <name> then { ... } [#else { ... }]'", fFullName, g.line, "");
		}
		int elseOpen = text.indexOf('{', close);
		// Taken when the name is defined for #ifdef, or undefined for #ifndef.
		boolean taken = fProgram.isDefined(getMacroModuleName(), s.name) == (s.type == ETokenTypes.PREPROC_IFDEF_STATEMENT);
		// The else branch is used only when the text between '}' and the next '{' is exactly
		// "#else"; a branch not taken with no else leaves the statement without items.
		if (!taken && elseOpen != -1 && text.substring(close + 1, elseOpen).trim().equals("#else"))
		{
			open = elseOpen;
			close = skip(text, open);
		}
		else if (!taken)
		{
			return s;
		}
		// Splits the branch between its braces (the '}' excluded) and scans it with top false, so
		// the package and import order rules do not apply inside.
		scanStatements(split(text.substring(0, close), open + 1, g), s.items, false);
		return s;
	}

	/** resolves the imports; the modules of a cyclic import import each other */
	private void importModules(Statement s, EGroup g)
	{
		List cycle = new ArrayList();
		for (int i = 0; i < s.items.size(); i++)
		{
			String name = (String) s.items.get(i);
			// A failing import is logged and the remaining names are still handled.
			resolve(name, fFullName, g.line);
			String fullName = ESystem.getEFullName(name, getPath());
			// Only lexers already in fImports whose full name matches are collected.
			for (int j = 0; j < fImports.size() && s.type == ETokenTypes.CYCLIC_IMPORT_STATEMENT; j++)
			{
				if (fullName.equals(((EModuleLexer) fImports.get(j)).getFullName()))
				{
					cycle.add(fImports.get(j));
				}
			}
		}
		// Every collected module gets each of the others as an import; e.g. a cycle a, b, c gives
		// a imports b and c, and so on.
		for (int i = 0; i < cycle.size(); i++)
		{
			for (int j = 0; j < cycle.size(); j++)
			{
				if (i != j)
				{
					((EModuleLexer) cycle.get(i)).addImport((EModuleLexer) cycle.get(j));
				}
			}
		}
	}

	private void resolve(String name, String importer, int line)
	{
		try
		{
			fProgram.resolveImport(name, importer, line);
		}
		catch (EToolsException e)
		{
			fProgram.logError(e);
		}
		// Restores this lexer as current after the program's import handling.
		fProgram.setCurrentLexer(this);
	}

	// second pass

	/**
	 * Builds the MODULE node: a node per statement, define-as macros
	 * registered and applied.
	 */
	public final AST parseModule()
	{
		fProgram.setCurrentLexer(this);
		// Defines met before a package statement are registered under "main".
		fPackage = "main";
		AST module = EASTFactory.createAST(fFullName, ETokenTypes.MODULE);
		((EAST) module).setLine(1);
		for (int i = 0; i < fStatements.size(); i++)
		{
			try
			{
				addChild(module, parseStatement((Statement) fStatements.get(i)));
			}
			catch (EToolsException e)
			{
				try
				{
					// A failing statement is logged and skipped; if logging itself throws, parsing
					// stops and the module built so far is returned.
					fProgram.logError(e);
				}
				catch (EToolsException stop)
				{
					return module;
				}
			}
		}
		return module;
	}

	private static void addChild(AST parent, AST child)
	{
		if (child != null)
		{
			parent.addChild(child);
		}
	}

	private AST parseStatement(Statement s)
	{
		EGroup g = s.group;
		fCurrentLine = g.line;
		fCurrentOffset = g.offset;
		if (s.type == ETokenTypes.NOT_PARSED)
		{
			String source = (String) s.items.get(0);
			// Defines are expanded again over the original text with the statement's line and
			// offset; parsing then uses the text expanded during the scan.
			fProgram.expandDefines(new StringBuilder(source), 0, source.length(), g.line, g.offset, new boolean[1]);
			return parseText(g, "statement");
		}
		AST node = EASTFactory.createAST(g, s.type);
		if (s.type == ETokenTypes.PACKAGE_STATEMENT)
		{
			fPackage = s.name;
		}
		if (s.name != null)
		{
			// The name becomes an ID child at the statement's position with no line span.
			node.addChild(EASTFactory.createAST(new EGroup(s.name, g.line, g.offset, 0, s.name.length(), false), ETokenTypes.ID));
		}
		for (int i = 0; i < s.items.size(); i++)
		{
			Object item = s.items.get(i);
			if (item instanceof Statement)
			{
				addChild(node, parseStatement((Statement) item));
			}
			else if (s.type == ETokenTypes.PREPROC_DEF_STATEMENT)
			{
				node.addChild(EASTFactory.createAST((String) item, ETokenTypes.REPLACEMENT));
			}
			else
			{
				boolean verilog = s.type == ETokenTypes.VERILOG_IMPORT_STATEMENT;
				// Import names become full file names resolved against this module's directory.
				String file = verilog ? ESystem.getVFullName((String) item, getPath()) : ESystem.getEFullName((String) item, getPath());
				node.addChild(EASTFactory.createAST(file, verilog ? ETokenTypes.V_FILE : ETokenTypes.E_FILE));
			}
		}
		return node;
	}

	/**
	 * Parses the text of a statement (kind statement) or of a struct member
	 * (kind struct_member): a define-as statement, a macro use, or a statement
	 * this code base has no grammar for (NOT_PARSED).
	 */
	private AST parseText(EGroup g, String kind)
	{
		// Define-as is recognised only at statement level; struct members are tried only as macro
		// uses.
		if (kind.equals("statement"))
		{
			Matcher m = DEFINE_AS.matcher(g.text);
			if (m.matches())
			{
				return defineAs(g, m);
			}
		}
		AST node = expandMacro(g, kind);
		if (node != null)
		{
			return node;
		}
		node = EASTFactory.createAST(g, ETokenTypes.NOT_PARSED);
		// An unmatched struct, unit or extend has the body between its first '{' and the matching
		// '}' parsed member by member as children.
		if (kind.equals("statement") && COMPOUND.matcher(g.text).matches())
		{
			int open = g.text.indexOf('{');
			List members = split(g.text.substring(0, skip(g.text, open)), open + 1, g);
			for (int i = 0; i < members.size(); i++)
			{
				addChild(node, parseText((EGroup) members.get(i), "struct_member"));
			}
		}
		return node;
	}

	private AST defineAs(EGroup g, Matcher m)
	{
		boolean computed = m.group(4) != null;
		int replLine = g.line + lineCount(g.text, m.start(5));
		UserDefine ud = new UserDefine(m.group(1), m.group(2), null, null, fPackage, m.group(3), m.group(5), computed, false, fFullName, fName,
				g.line, replLine, g.offset + m.start(5), g.line + g.nofLines, g.offset + g.nofChars, fProgram);
		// Registered when parsing reaches it; expandMacro fetches the defines on each call, so
		// statements parsed later can match it.
		fProgram.addUserDefine(ud, true);
		AST node = EASTFactory.createAST(g, computed ? ETokenTypes.DEFINE_AS_COMPUTED_STATEMENT : ETokenTypes.DEFINE_AS_STATEMENT);
		AST name = EASTFactory.createAST("define_name", ETokenTypes.DEFINE_NAME);
		name.addChild(EASTFactory.createAST(new EGroup(m.group(1), g.line, g.offset + m.start(1), 0, m.group(1).length(), g.reparsing), ETokenTypes.ID));
		name.addChild(EASTFactory.createAST(m.group(2), ETokenTypes.ID));
		node.addChild(name);
		node.addChild(EASTFactory.createAST(m.group(3), ETokenTypes.STRING_LITERAL));
		node.addChild(EASTFactory.createAST(m.group(5), ETokenTypes.REPLACEMENT));
		return node;
	}

	private static int lineCount(String text, int end)
	{
		int lines = 0;
		for (int i = 0; i < end; i++)
		{
			lines += text.charAt(i) == '\n' ? 1 : 0;
		}
		return lines;
	}

	/** tries the defines of the kind on the statement; null when none matches */
	private AST expandMacro(EGroup g, String kind)
	{
		// With no define of this kind, null makes parseText fall back to a NOT_PARSED node.
		List defines = fProgram.getDefinesOfKind(kind, false);
		if (defines == null || defines.isEmpty())
		{
			return null;
		}
		ParseState state = new ParseState();
		// Encoded once and matched against each define in order; the first match whose expansion
		// is not rejected wins.
		String encoded = encode(g, state);
		for (int d = 0; d < defines.size(); d++)
		{
			UserDefine ud = (UserDefine) defines.get(d);
			// A quick pre-check that skips the full regex for defines that cannot match.
			if (ud.fastFail(encoded))
			{
				continue;
			}
			Matcher m = ud.fPattern.matcher(encoded);
			if (!m.matches())
			{
				continue;
			}
			fCurrentLine = g.line;
			fCurrentOffset = g.offset;
			Map terms = terms(ud, m, state);
			String key = macroName(ud) + encoded;
			// The same define on the same encoded text while it is still expanding, or more than
			// MAX_EXPANSION_DEPTH nested expansions, stops the expansion.
			if (fExpansions.contains(key) || fExpansions.size() > MAX_EXPANSION_DEPTH)
			{
				throw new EToolsException("INFINITE_RECURSION", "Infinite recursion in the expansion of '" + macroName(ud) + "' on '" + g.text + "'",
						fFullName, g.line, "");
			}
			String expansion;
			if (ud.isAsComputed())
			{
				try
				{
					expansion = computed(ud, terms, g);
				}
				catch (RejectMatchException e)
				{
					// A rejected match moves on to the next define.
					continue;
				}
			}
			else if (ud.isAsJava())
			{
				expansion = asJava(ud, terms, g, kind);
				if (expansion == null)
				{
					continue;
				}
			}
			else
			{
				terms.put(Integer.valueOf(ud.getNofTerms() + 1), String.valueOf(g.line));
				terms.put(Integer.valueOf(ud.getNofTerms() + 2), fName.replaceAll("\\.e$", ""));
				expansion = ud.patternReplaceAll(terms).toString();
			}
			fProgram.countMacroUse(ud.getName());
			Context ctx = new Context(g.text, fName, ud, terms);
			// Pushed before re-parsing so that nested expansions see this one; the finally block
			// pops both stacks even when a nested parse throws.
			fExpansions.add(key);
			fReparseStack.add(new ReparseElement(ud));
			EASTFactory.setReparseStack((ReparseElement[]) fReparseStack.toArray(new ReparseElement[fReparseStack.size()]));
			AST base = null;
			try
			{
				// Every part of the expansion is placed at the position of the expanded statement.
				List parts = split(expansion, 0, new EGroup(expansion, g.line, g.offset, 0, 0, true));
				// Built from the last part backwards, so base ends as the first part with the rest
				// chained as its siblings.
				for (int i = parts.size() - 1; i >= 0; i--)
				{
					AST part = parseText((EGroup) parts.get(i), kind);
					part.setNextSibling(base);
					base = part;
				}
			}
			finally
			{
				fExpansions.remove(fExpansions.size() - 1);
				fReparseStack.remove(fReparseStack.size() - 1);
				EASTFactory.setReparseStack(fReparseStack.isEmpty() ? null
						: (ReparseElement[]) fReparseStack.toArray(new ReparseElement[fReparseStack.size()]));
			}
			// A computed expansion hangs its chain under an as-computed node; other kinds go to
			// EASTFactory with the expansion text.
			if (ud.isAsComputed())
			{
				AST node = EASTFactory.asComputedAST(g, ctx);
				addChild(node, base);
				return node;
			}
			return EASTFactory.addReparseInfo(kind, g, ctx, base, expansion);
		}
		return null;
	}

	private static String macroName(UserDefine ud)
	{
		return "<" + ud.getName() + "'" + ud.getKind() + ">";
	}

	/**
	 * the matched terms, 1-based, decoded back to the original text; the
	 * {...}, [...], (...) and "..." parts of the match string capture their
	 * content: the term of the element inside
	 */
	private static Map terms(UserDefine ud, Matcher m, ParseState state)
	{
		Map terms = new HashMap();
		// Groups past the define's term count are ignored, and groups that took no part are left
		// out, so those terms read null in Context.
		for (int group = 1; group <= m.groupCount() && group <= ud.getNofTerms(); group++)
		{
			if (m.group(group) != null)
			{
				// Encoded indices are mapped back through the state to the original text of the
				// statement.
				terms.put(Integer.valueOf(group), state.textBetween(m.start(group), m.end(group)));
			}
		}
		return terms;
	}

	/** as computed: the caller's provider runs the code with the terms put in */
	private String computed(UserDefine ud, Map terms, EGroup g) throws RejectMatchException
	{
		IAsComputedExecutionProvider provider = fProgram.getAsComputedExecutionProvider();
		if (provider == null)
		{
			throw new EToolsException("ASCOMPUTED_REPLACEMENT_NOT_SUPPORTED", "No provider to compute the replacement of '" + macroName(ud) + "'", fFullName,
					g.line, "");
		}
		Matcher m = COMPUTED_TERM.matcher(ud.getCustomizedReplacement());
		StringBuffer code = new StringBuffer();
		// <N> takes term N, else the default after '|', else ""; <?> takes a unique value. E.g.
		// "<1|0> + 1" gives "x + 1" for term "x" and "0 + 1" without it.
		while (m.find())
		{
			String value = m.group(1) == null ? fProgram.getUnique() : (String) terms.get(Integer.valueOf(m.group(1)));
			// Values are quoted so that '$' and '\' in terms are copied literally.
			m.appendReplacement(code, Matcher.quoteReplacement(value != null ? value : m.group(2) != null ? m.group(2) : ""));
		}
		m.appendTail(code);
		try
		{
			return provider.execute(code.toString(), "", this);
		}
		catch (RejectMatchException e)
		{
			// Passed on unchanged so that expandMacro tries the next define; any other failure is
			// wrapped.
			throw e;
		}
		catch (Exception e)
		{
			throw new EToolsException("ASCOMPUTED_REPLACEMENT_NOT_SUPPORTED", "The replacement of '" + macroName(ud) + "' could not be computed: "
					+ e.getMessage(), fFullName, g.line, "");
		}
	}

	/** as java: the compiled define reads the groups; null when it signals SKIP */
	private String asJava(UserDefine ud, Map terms, EGroup g, String kind)
	{
		// Terms 1 to n are stored as groups "1" to "n" for the define's code to read through
		// getGroup.
		fProgram.clearGroups();
		for (int i = 1; i <= ud.getNofTerms(); i++)
		{
			if (terms.containsKey(Integer.valueOf(i)))
			{
				fProgram.setGroup(String.valueOf(i), (String) terms.get(Integer.valueOf(i)), 0, 0, 0, 0, true);
			}
		}
		// Cleared so that an exception left from an earlier invocation is not taken as this one's.
		fAsJavaException = null;
		String text;
		try
		{
			text = ud.invoke(this, kind);
		}
		catch (Exception e)
		{
			// The cause is unwrapped when the call wraps the define's exception, as a reflective
			// call does.
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			fAsJavaException = cause instanceof EToolsException ? (EToolsException) cause : new EToolsException("AS_JAVA_THROWN_EXCEPTION", cause.toString());
			text = null;
		}
		if (fAsJavaException == null)
		{
			return text;
		}
		// SKIP rejects this define only; any other exception fails the statement.
		if (fAsJavaException.getAsJavaSignal() == EToolsException.AS_JAVA_SIGNAL_SKIP)
		{
			return null;
		}
		throw new EToolsException("AS_JAVA_THROWN_EXCEPTION", "'" + macroName(ud) + "' failed: "
				+ fAsJavaException.getRawMessage(), fFullName, g.line, "");
	}

	/**
	 * Parses a piece of e text as statements of this module at the position of
	 * the group; defines are expanded first when asked.
	 */
	public final AST parseGroup(EGroup group, String text, boolean defines)
	{
		fProgram.setCurrentLexer(this);
		// When asked, defines are expanded over the whole text before it is split.
		String source = defines ? fProgram.preprocess(text) : text;
		List parts = split(source, 0, new EGroup(source, group.line, group.offset, 0, 0, group.reparsing));
		AST first = null;
		for (int i = parts.size() - 1; i >= 0; i--)
		{
			AST node = parseText((EGroup) parts.get(i), "statement");
			node.setNextSibling(first);
			first = node;
		}
		// Null when the text holds no statement.
		return first;
	}

	// text helpers

	/** index of the end of the string or bracketed group that starts at i */
	private static int skip(String text, int i)
	{
		char c = text.charAt(i);
		int kind = "([{\"".indexOf(c);
		if (kind == -1)
		{
			// A character that opens no group is its own end.
			return i;
		}
		for (int j = i + 1; j < text.length(); j++)
		{
			char d = text.charAt(j);
			if (kind == 3)
			{
				// Inside a string a backslash also skips the next character.
				if (d == '\\')
				{
					j++;
				}
				else if (d == '"')
				{
					return j;
				}
			}
			else if (d == ")]}".charAt(kind))
			{
				return j;
			}
			else
			{
				j = skip(text, j);
			}
		}
		// An unterminated group or string runs to the text length.
		return text.length();
	}

	/** the statements (ending with ';' outside brackets and strings) of text from start, at the position of g */
	private static List split(String text, int start, EGroup g)
	{
		List parts = new ArrayList();
		int from = start;
		// Runs to text.length() inclusive, so a last piece without ';' is also kept.
		for (int i = start; i <= text.length(); i++)
		{
			if (i == text.length() || text.charAt(i) == ';')
			{
				String piece = text.substring(from, i);
				if (piece.trim().length() != 0)
				{
					// Counts the leading whitespace so the part's position is that of its first
					// non-blank character.
					int lead = piece.length() - piece.replaceAll("^\\s+", "").length();
					// re-parsed text is not in the file: it stands at the position of the statement it expands
					parts.add(g.reparsing ? group(piece, g.line, g.offset, true)
							: group(piece, g.line + lineCount(text, from + lead), g.offset + from + lead, false));
				}
				from = i + 1;
			}
			else
			{
				// Jumps over bracketed groups and strings so that their ';' do not split; the min
				// keeps i in bounds for an unterminated group.
				i = Math.min(skip(text, i), text.length() - 1);
			}
		}
		return parts;
	}

	/**
	 * The statement in the form the define patterns match: whitespace is
	 * U+FFFA, a bracketed group its brackets around U+FFFC, a string "U+FFFB",
	 * a text expansion U+FFFD U+FFFB U+FFFD. The state keeps the position in
	 * the statement of each encoded char, so that groups decode back.
	 */
	private static String encode(EGroup g, ParseState state)
	{
		String text = g.text;
		state.init();
		state.setText(text);
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < text.length())
		{
			char c = text.charAt(i);
			// One push per encoded character, so index k of the encoding maps back to a place in
			// the original text.
			state.push(g.line + lineCount(text, i), g.offset + i, i);
			if (Character.isWhitespace(c))
			{
				int j = i;
				while (j < text.length() && Character.isWhitespace(text.charAt(j)))
				{
					j++;
				}
				// A whole run of whitespace becomes one character.
				sb.append('\uFFFA');
				i = j;
			}
			else if (text.startsWith("#:", i) && new TextScanner(text, i).indexOf("end #") != -1)
			{
				int end = new TextScanner(text, i).indexOf("end #");
				sb.append("\uFFFD\uFFFB\uFFFD");
				// The middle character decodes to the text between "#:" and "end #".
				state.push(g.line, g.offset + i + 2, i + 2);
				state.push(g.line, g.offset + end, end);
				i = end + 5;
			}
			else if ("([{\"".indexOf(c) != -1 && skip(text, i) < text.length())
			{
				int close = skip(text, i);
				sb.append(c).append(c == '"' ? '\uFFFB' : '\uFFFC').append(text.charAt(close));
				// The marker maps to the text inside the delimiters, so a captured group decodes
				// to the content; e.g. "print(a, b)" encodes to "print(" U+FFFC ")".
				state.push(g.line, g.offset + i + 1, i + 1);
				state.push(g.line, g.offset + close, close);
				i = close + 1;
			}
			else
			{
				sb.append(c);
				i++;
			}
		}
		// A final position for the end of the text lets a group ending at the last character
		// decode.
		state.push(g.line, g.offset + text.length(), text.length());
		state.setSource(sb.toString());
		return sb.toString();
	}
}
