/*
 * Tests saved parser state (ESV files), how errors are kept or rolled back, match string warnings,
 * and parsing a file again after it has been marked ignored. A saved state carries loaded modules,
 * defines, macros and as computed patterns into a new EParser built from the state's file name.
 */
package ro.evvono.etools.eparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import antlr.collections.AST;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;

import org.junit.Test;

/** Saved state, error modes and re-parsing one file. */
public class StateTest extends EFiles
{
	@Test
	public void restoredStateKeepsModulesDefinesAndMacros() throws Exception
	{
		String lib = write("lib.e", code("#define WIDTH 8;", "define <add_field'statement> \"add_field <name>\" as { extend sys { <1>: uint(bits: WIDTH); }; };",
				"define <mk'statement> \"mk <name>\" as computed { struct <1> {}; };", "add_field base;"));
		String esv = new File(folder.getRoot(), "x.esv").getPath();
		EParser first = parser();
		first.parseFile(lib, 0, true);
		((EAST) find(first.getTree(lib, 0, true), ETokenTypes.DEFINE_AS_COMPUTED_STATEMENT)).setAsComputedPatterns(new String[] { "name" });
		first.saveESV(esv, 0, false);
		assertEquals(esv, first.getEsvName("", 0, false));

		EParser second = new EParser(esv);
		assertEquals(Arrays.asList("lib.e"), second.getLoadedModuleNames("", 0, false));
		assertNotNull(find(second.getTree("", 0, true), ETokenTypes.DEFINE_AS_STATEMENT));
		assertEquals("name", ((EAST) find(second.getTree("", 0, true), ETokenTypes.DEFINE_AS_COMPUTED_STATEMENT)).getAsComputedPatterns()[0]);
		// An expansion made before saving keeps its reparse stack after the restore.
		EAST expanded = (EAST) find(find(second.getTree("", 0, true), ETokenTypes.USER_DEFINED_STATEMENT), ETokenTypes.NOT_PARSED);
		assertEquals("add_field", expanded.getReparseStack()[0].getName());
		String top = write("top.e", code("add_field speed;"));
		// The restored parser still knows WIDTH and add_field, so a new file that uses the macro
		// expands to bits: 8.
		second.parseFile(top, 0, true);
		AST use = find(second.getTree(top, 0, true), ETokenTypes.USER_DEFINED_STATEMENT);
		assertEquals("extend sys { speed: uint(bits: 8); }", find(use, ETokenTypes.NOT_PARSED).getText());

		EParser third = parser();
		// third takes the context of second, which by now holds two modules, lib.e and top.e.
		third.setContextFrom(second);
		assertEquals(2, third.getCurrentContext().fFullPathLoadedModules.size());
		// removeESV deletes the file, so restoring it afterwards fails with RESTORE_FAILED, just
		// as restoring a file that is not a state does.
		second.removeESV(esv);
		assertFalse(new File(esv).exists());
		try
		{
			parser().restoreESV(esv, 0, false);
			throw new AssertionError("restored a removed state");
		}
		catch (EToolsException e)
		{
			assertEquals("RESTORE_FAILED", e.getErrorCode());
		}
		try
		{
			// A path below a regular file cannot be created, so saving there fails with
			// SAVE_FAILED.
			second.saveESV(new File(lib, "under_a_file.esv").getPath(), 0, false);
			throw new AssertionError("saved under a file");
		}
		catch (EToolsException e)
		{
			assertEquals("SAVE_FAILED", e.getErrorCode());
		}
		String corrupt = write("corrupt.esv", "not a state");
		try
		{
			parser().restoreESV(corrupt, 0, false);
			throw new AssertionError("restored a corrupt state");
		}
		catch (EToolsException e)
		{
			assertEquals("RESTORE_FAILED", e.getErrorCode());
		}
	}

	@Test
	public void firstErrorRollsBackUnlessCollectedOrIgnored() throws Exception
	{
		String good = write("good.e", code("struct good {};"));
		String bad = write("bad.e", code("#undef NONE;", "struct a {", "  x = \"open;", "};"));
		EParser parser = parser();
		parser.parseFile(good, 0, true);
		parser.saveESV(new File(folder.getRoot(), "good.esv").getPath(), 0, false);

		// By default the first error rolls the parse back: one error is recorded, and only good.e
		// stays loaded.
		assertEquals("UNTERMINATED_STRING_LITERAL", parseError(parser, bad).getErrorCode());
		assertEquals(1, parser.getErrors("", 0, false).size());
		assertEquals(Arrays.asList("good.e"), parser.getLoadedModuleNames("", 0, false));
		assertNotNull(find(parser.getTree("", 0, true), ETokenTypes.MODULE));

		// With verbose on, the error list grows to two while the tree still holds one module; with
		// errors ignored, bad.e is kept as a second module.
		parser.setVerbose("", 0, true);
		parseError(parser, bad);
		assertEquals(2, parser.getErrors("", 0, false).size());
		assertEquals(1, count(parser.getTree("", 0, true), ETokenTypes.MODULE));

		parser.setIgnoreErrors("", 0, true);
		parseError(parser, bad);
		assertEquals(2, count(parser.getTree("", 0, true), ETokenTypes.MODULE));
	}

	@Test
	public void matchStringWarningsAreReported() throws Exception
	{
		// A match string that ends in a space yields a warning, and the parse still succeeds.
		String top = write("top.e", code("define <w'statement> \"w \" as { x; };"));
		EParser parser = parser();
		parser.parseFile(top, 0, true);
		assertFalse(parser.getWarnings("", 0, false).isEmpty());
	}

	@Test
	public void ignoredFileIsParsedAgainOnTopOfTheModulesBeforeIt() throws Exception
	{
		String lib = write("lib.e", code("define <mk'statement> \"mk <name>\" as { struct <1> {}; };"));
		String top = write("top.e", code("import lib;", "define <own'statement> \"own\" as { struct own {}; };", "mk first;"));
		EParser parser = parser();
		parser.parseFile(top, 0, true);
		// top.e is rewritten after the first parse. Once it is marked ignored, parsing it again
		// loads only top.e on top of lib.e: mk from lib.e and top.e's own macro both expand, and
		// no errors are recorded.
		write("top.e", code("import lib;", "define <own'statement> \"own\" as { struct own {}; };", "mk second;", "own;"));

		List loaded = new ArrayList();
		parser.addParsingListener(info -> {
			if (info instanceof ModuleLoadedParsingInfo)
			{
				loaded.add(((ModuleLoadedParsingInfo) info).getModuleAST());
			}
		});
		parser.setIgnoreFile(top, 0, false);
		parser.parseFile(top, 0, true);
		assertEquals(1, loaded.size());
		AST use = find((AST) loaded.get(0), ETokenTypes.USER_DEFINED_STATEMENT);
		assertEquals("mk second", use.getText());
		assertEquals("own", use.getNextSibling().getText());
		assertTrue(parser.getErrors("", 0, false).isEmpty());
	}
}
