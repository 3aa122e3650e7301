/*
 * Parses an e file, taken from the first argument or a default path, then prints its AST indented
 * by depth, the loaded module names read while a temporary ESV file is saved, and the error count
 * and list. A parse stopped by EToolsException is only reported, so everything gathered before the
 * stop is still printed.
 */
import antlr.collections.AST;

import java.io.File;
import java.util.Iterator;

import ro.evvono.etools.eparser.EAST;
import ro.evvono.etools.eparser.EParser;
import ro.evvono.etools.eparser.EToolsException;

/**
 * Uses EParser as an IDE does: parses an e file with its imports, then prints
 * the AST, the loaded modules and the errors.
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		String file = args.length > 0 ? args[0] : "examples/top.e";
		EParser parser = new EParser("");
		parser.setVerbose("", 0, true);
		EParser.setStringConversion("", EAST.FULL, false);
		try
		{
			parser.parseFile(file, 0, true);
		}
		catch (EToolsException e)
		{
			System.out.println("Parse stopped: " + e.getMessage());
		}

		System.out.println("AST:");
		print(parser.getTree(file, 0, true), "  ");

		File esv = File.createTempFile("example", ".esv");
		parser.saveESV(esv.getPath(), 0, false);
		System.out.println("Loaded modules: " + parser.getLoadedModuleNames("", 0, false));
		parser.removeESV(esv.getPath());

		System.out.println("Errors: " + parser.getErrors("", 0, false).size());
		for (Iterator it = parser.getErrors("", 0, false).iterator(); it.hasNext();)
		{
			System.out.println(it.next());
		}
	}

	private static void print(AST ast, String indent)
	{
		// Loops over siblings and recurses into first children, adding two spaces per level;
		// newlines in node text become spaces so each node stays on one line.
		for (; ast != null; ast = ast.getNextSibling())
		{
			System.out.println(indent + ast.toString().replace("\n", " "));
			print(ast.getFirstChild(), indent + "  ");
		}
	}
}
