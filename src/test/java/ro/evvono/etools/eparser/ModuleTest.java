/*
 * Tests parsing a module and the files it imports. They check how a module and its comments are
 * laid out as nodes, parsing from a reader instead of from disk, and the code, file and line of
 * syntax errors. They also cover import cycles, cyclic and ordered imports, search paths and
 * variables in import names, and missing imports. Each test writes files in the temporary folder
 * and checks either the tree from getTree or the exception caught by parseError.
 */
package ro.evvono.etools.eparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import antlr.collections.AST;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Parsing a module and its imports. */
public class ModuleTest extends EFiles
{
	@Test
	public void parsesModuleIntoStatementNodesAndKeepsComments() throws Exception
	{
		String text = "Documentation, not code.\n" + code("package demo;", "// a comment", "struct packet {", "  len: uint; -- length", "};");
		String top = write("top.e", text);
		EParser parser = parser();
		parser.parseFile(top, 0, true);

		AST program = parser.getTree(top, 0, true);
		assertEquals(ETokenTypes.PROGRAM, program.getType());
		AST module = find(program, ETokenTypes.MODULE);
		assertEquals(top, module.getText());
		AST pkg = module.getFirstChild();
		assertEquals(ETokenTypes.PACKAGE_STATEMENT, pkg.getType());
		assertEquals("demo", pkg.getFirstChild().getText());
		AST struct = pkg.getNextSibling();
		assertEquals(ETokenTypes.NOT_PARSED, struct.getType());
		assertEquals(5, struct.getLine());
		assertEquals(text.indexOf("struct"), ((EAST) struct).getOffset());
		assertEquals("len: uint", struct.getFirstChild().getText());
		// Both // and -- comments are kept, without their markers.
		assertEquals(Arrays.asList(" a comment", " length"), Arrays.asList(parser.getProgram().getCurrentLexer().getComments().values().stream()
				.map(String::valueOf).toArray()));
	}

	@Test
	public void parseReaderTakesTheGivenContent() throws Exception
	{
		String top = write("top.e", code("struct on_disk {};"));
		EParser parser = parser();
		// parseReader takes the text from the reader under the file's name, so the tree holds
		// in_editor and not what is on disk.
		parser.parseReader(top, new BufferedReader(new StringReader(code("struct in_editor {};"))), true);
		assertEquals("struct in_editor {}", find(parser.getTree(top, 0, true), ETokenTypes.NOT_PARSED).getText());

		EToolsException e = parseError(parser, new File(folder.getRoot(), "gone.e").getPath());
		assertEquals("FILE_NOT_FOUND", e.getErrorCode());
	}

	@Test
	public void reportsSyntaxErrorsWithFileAndLine() throws Exception
	{
		String[][] cases = {
				{ "<'\nstruct a {};\n", "UNEXPECTED_EOF_LOOKING_FOR_E_CLOSE", "3" },
				{ "<'\nstruct a {\n  x = \"abc;\n};\n'>\n", "UNTERMINATED_STRING_LITERAL", "3" },
				{ "doc\n'>\n", "UNEXPECTED_E_CLOSE", "2" },
				{ "<'\nstruct a {};\n<'\n'>\n", "UNEXPECTED_E_OPEN", "3" },
				{ "<'\nstruct a {};\nstruct b {}\n'>\n", "MISSING_SEMI_AFTER_STATEMENT", "3" },
				{ "", "INPUT_IS_EMPTY", "1" },
				{ "<'\nstruct a {\n  t = #:\n  text\n'>\n", "UNTERMINATED_TEXT_EXPANSION_LITERAL", "6" },
				{ "<'\nstruct a {};\npackage p;\n'>\n", "PACKAGE_SHOULD_BE_FIRST", "3" },
				{ "<'\nstruct a {};\nimport b;\n'>\n", "IMPORTS_SHOULD_BE_FIRST", "3" },
		};
		for (int i = 0; i < cases.length; i++)
		{
			String file = write("bad" + i + ".e", cases[i][0]);
			EToolsException e = parseError(parser(), file);
			assertEquals(cases[i][1], e.getErrorCode());
			assertEquals(cases[i][1], file, e.getFilename());
			assertEquals(cases[i][1], Integer.parseInt(cases[i][2]), e.getLine());
		}
	}

	@Test
	public void importCycleIsOneLoadUnit() throws Exception
	{
		String top = write("top.e", code("import sub;", "struct t {};"));
		write("sub.e", code("import top;", "struct s {};"));
		EParser parser = parser();
		parser.parseFile(top, 0, true);

		AST program = parser.getTree(top, 0, true);
		assertEquals(1, count(program, ETokenTypes.LOAD_UNIT));
		assertEquals(2, count(program, ETokenTypes.MODULE));
		AST file = find(program, ETokenTypes.E_FILE);
		assertTrue(file.getText().endsWith("top.e") || file.getText().endsWith("sub.e"));

		parser.saveESV(new File(folder.getRoot(), "x.esv").getPath(), 0, false);
		// Loaded modules are listed by base name, with sub.e before top.e.
		assertEquals(Arrays.asList("sub.e", "top.e"), parser.getLoadedModuleNames("", 0, false));
		assertEquals(2, parser.getLoadedFiles("", 0, false).size());
	}

	@Test
	public void importsLoadInDependencyOrderAndCyclicImportMerges() throws Exception
	{
		// import (a, b) is a cyclic import. a and b merge into one load unit, so with c and top
		// there are three, and the importing top.e comes last among the program's children.
		String top = write("top.e", code("import (a, b);", "import c;"));
		write("a.e", code("struct a {};"));
		write("b.e", code("struct b {};"));
		write("c.e", code("struct c {};"));
		EParser parser = parser();
		parser.parseFile(top, 0, true);

		AST program = parser.getTree(top, 0, true);
		assertEquals(ETokenTypes.CYCLIC_IMPORT_STATEMENT, find(program, ETokenTypes.CYCLIC_IMPORT_STATEMENT).getType());
		assertEquals(3, count(program, ETokenTypes.LOAD_UNIT));
		AST last = program.getFirstChild();
		while (last.getNextSibling() != null)
		{
			last = last.getNextSibling();
		}
		assertEquals("top.e", last.getText());
	}

	@Test
	public void importsResolveThroughSearchPathsAndVariables() throws Exception
	{
		File lib = folder.newFolder("lib");
		folder.newFolder("lib", "sub");
		folder.newFolder("top.e.d");
		write("lib/util.e", code("struct util {};"));
		write("lib/sub/env.e", code("struct env {};"));
		write("top.e.d/near.e", code("struct near {};"));
		// util is found through the path added with addModule, env through $LIB and $LIBSUB from
		// overrideSysVars, and near in the importing file's own folder.
		String top = write("top.e.d/top.e", code("import util;", "import $LIB/$LIBSUB/env;", "import near;"));
		EParser parser = parser();
		parser.addModule(lib.getPath(), 0, false);
		Map vars = new HashMap();
		vars.put("LIB", lib.getPath());
		vars.put("LIBSUB", "sub");
		parser.overrideSysVars(vars);
		try
		{
			parser.parseFile(top, 0, true);
			assertEquals(4, count(parser.getTree(top, 0, true), ETokenTypes.MODULE));
		}
		finally
		{
			// Passing null clears the search path and the variable overrides again.
			parser.addModule(null, 0, false);
			parser.overrideSysVars(null);
		}
	}

	@Test
	public void missingImportIsReportedAtTheImport() throws Exception
	{
		String top = write("top.e", code("struct t {};").replace("<'\n", "<'\nimport nothere;\n"));
		EParser parser = parser();
		EToolsException e = parseError(parser, top);
		assertEquals("IMPORTED_FILE_NOT_FOUND", e.getErrorCode());
		assertEquals(top, e.getFilename());
		assertEquals(2, e.getLine());
		assertNull(parser.getTree(top, 0, true));

		// With imports not followed, the missing file is still reported. Once nothing.e exists,
		// only top.e's MODULE appears, and parsing the same file a second time fails with
		// MODULE_ALREADY_LOADED.
		parser.setFollowImports("", 0, false);
		assertEquals("IMPORTED_FILE_NOT_FOUND", parseError(parser, top).getErrorCode());
		write("nothere.e", code("struct n {};"));
		parser.parseFile(top, 0, true);
		assertEquals(1, count(parser.getTree(top, 0, true), ETokenTypes.MODULE));
		assertEquals("MODULE_ALREADY_LOADED", parseError(parser, top).getErrorCode());
	}
}
