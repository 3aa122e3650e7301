/*
 * Base class for the parser tests. A JUnit temporary folder holds the e files that write creates,
 * code wraps lines in e markers, and parser builds a quiet parser. find, count and parseError then
 * inspect the resulting AST or the first error that was thrown.
 */
package ro.evvono.etools.eparser;

import antlr.collections.AST;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Writes small e files in a temporary folder and looks into the AST. */
public abstract class EFiles
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected String write(String name, String text) throws IOException
	{
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), text.getBytes());
		return file.getPath();
	}

	protected static String code(String... lines)
	{
		return "<'\n" + String.join("\n", lines) + "\n'>\n";
	}

	protected static EParser parser()
	{
		EParser parser = new EParser("");
		parser.setVerbose("", 0, false);
		return parser;
	}

	/** the first node of the given type, depth first */
	protected static AST find(AST ast, int type)
	{
		for (; ast != null; ast = ast.getNextSibling())
		{
			if (ast.getType() == type)
			{
				return ast;
			}
			AST found = find(ast.getFirstChild(), type);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	protected static int count(AST ast, int type)
	{
		int n = 0;
		for (; ast != null; ast = ast.getNextSibling())
		{
			n += (ast.getType() == type ? 1 : 0) + count(ast.getFirstChild(), type);
		}
		return n;
	}

	/**
	 * Returns the exception thrown by parseFile; a parse that finishes without throwing fails the
	 * test.
	 */
	protected static EToolsException parseError(EParser parser, String file)
	{
		try
		{
			parser.parseFile(file, 0, true);
		}
		catch (EToolsException e)
		{
			return e;
		}
		throw new AssertionError("no error parsing " + file);
	}
}
