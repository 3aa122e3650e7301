/*
 * Reads a Verilog file and every file it reaches through `include, and turns each `define and
 * `undef line into a define of the importing e module. scan checks that the first file exists,
 * then keeps popping file names off a stack and hands each one to scanFile. scanFile pushes newly
 * found includes onto that same stack. The seen set stops a file from being queued twice, so
 * include cycles come to an end. Read failures are passed to program.logError instead of being
 * rethrown here.
 */
package ro.evvono.etools.eparser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a Verilog file imported by an e module (verilog import), following its
 * `include directives, and registers each `define NAME value (and `undef NAME)
 * as a define `NAME of the importing module.
 */
final class VerilogLexerStack
{
	/**
	 * Group 1 is the directive word, group 2 a quoted path or an identifier, and group 3 the rest
	 * of the line; for example `define VW 16 gives define, VW and " 16".
	 */
	private static final Pattern DIRECTIVE = Pattern.compile("^\\s*`(define|undef|include)\\s+(\"[^\"]*\"|[A-Za-z_][A-Za-z0-9_$]*)(.*)$");

	private String fFullName;
	private EModuleLexer fLexer;
	private Stack fFiles = new Stack();
	/**
	 * Holds every path that has ever been pushed; add returns false for a repeat, which keeps a
	 * cyclic `include from looping.
	 */
	private Set fSeen = new HashSet();

	VerilogLexerStack(String fullName, EModuleLexer lexer)
	{
		fFullName = fullName;
		fLexer = lexer;
	}

	final void scan()
	{
		EProgram program = fLexer.getProgram();
		if (!new File(fFullName).isFile())
		{
			program.logError(fLexer.createException("VERILOG_FILE_NOT_FOUND", "Verilog file '" + ESystem.getBaseName(fFullName) + "' not found", ""));
			return;
		}
		fFiles.push(fFullName);
		fSeen.add(fFullName);
		while (!fFiles.isEmpty())
		{
			scanFile((String) fFiles.pop(), program);
		}
	}

	private void scanFile(String fileName, EProgram program)
	{
		String module = fLexer.getFullName();
		BufferedReader in = null;
		try
		{
			in = new BufferedReader(new FileReader(fileName));
			String line;
			for (int lineNo = 1; (line = in.readLine()) != null; lineNo++)
			{
				// Line comments are cut off before matching, so `define VW 16 // bus width yields
				// the value 16 once group 3 is trimmed.
				Matcher m = DIRECTIVE.matcher(line.replaceAll("//.*$", ""));
				if (!m.matches())
				{
					continue;
				}
				String name = m.group(2);
				if (m.group(1).equals("include"))
				{
					// The quotes are stripped and the name is resolved against the including
					// file's folder; an include file that does not exist is skipped without any
					// message.
					String included = ESystem.getVFullName(name.replace("\"", ""), ESystem.getPath(fileName));
					if (new File(included).isFile() && fSeen.add(included))
					{
						fFiles.push(included);
					}
				}
				else
				{
					program.getMacroMap().createModule(module);
					if (m.group(1).equals("define"))
					{
						// Both a define and an undef record the lexer's current line, which is the
						// e line of the verilog import and not a line of the Verilog file.
						program.putDefine(module, "`" + name, program.createDefine("`" + name, m.group(3).trim(), fLexer.getCurrentLine()));
					}
					else
					{
						program.addDefine(module, "`" + name, fLexer.getCurrentLine());
					}
				}
			}
		}
		catch (Exception e)
		{
			program.debugLog("Verilog import: ", e);
			program.logError(e instanceof EToolsException ? (EToolsException) e
					: fLexer.createException("VERILOG_FILE_NOT_FOUND", "Cannot read Verilog file '" + ESystem.getBaseName(fileName) + "': " + e, ""));
		}
		finally
		{
			Persistence.closeQuietly(in);
		}
	}
}
