/*
 * Tests what the parser reports while it works. They cover the events sent to parsing listeners
 * and the calls an installed identifier indexer receives. They also cover text parsed by
 * parseGroup inside an already loaded module, and settings such as ignore filters, string pools,
 * AST string conversion and case sensitivity. Each test writes small files through the EFiles
 * helpers and checks what the listeners collected or what the tree holds.
 */
package ro.evvono.etools.eparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import antlr.collections.AST;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Listeners, identifier indexing, parseGroup and settings. */
public class ListenerTest extends EFiles
{
	@Test
	public void listenersSeeEachModuleInLoadOrder() throws Exception
	{
		write("sub.e", code("struct s {}; // sub"));
		String top = write("top.e", code("import sub;"));
		List events = new ArrayList();
		EParser parser = parser();
		parser.addParsingListener(events::add);
		parser.parseFile(top, 0, true);

		// The scanning event comes first, then a pre-load event that counts both modules; the
		// loaded events for sub.e and top.e sit at indexes 3 and 5, with the imported file first.
		assertTrue(events.get(0) instanceof ScanningParsingInfo);
		assertEquals(2, ((PreLoadParsingInfo) events.get(1)).getNofModules());
		ModuleLoadedParsingInfo sub = (ModuleLoadedParsingInfo) events.get(3);
		ModuleLoadedParsingInfo main = (ModuleLoadedParsingInfo) events.get(5);
		assertTrue(sub.getModuleFullName().endsWith("sub.e") && main.getModuleFullName().endsWith("top.e"));
		assertEquals(16, sub.getMD5().length);
		// The file size is the length of the whole written text, markers included, and the stored
		// comment is the text after // without the slashes.
		assertEquals(code("struct s {}; // sub").length(), sub.getFileSize());
		assertEquals(" sub", String.valueOf(sub.getModuleComments().values().iterator().next()));
		assertTrue(sub.getModuleErrors().isEmpty());
		assertEquals(ETokenTypes.NOT_PARSED, find(sub.getModuleAST(), ETokenTypes.NOT_PARSED).getType());
	}

	@Test
	public void indexerGetsFilesAndIdentifiers() throws Exception
	{
		write("sub.e", code("package lib;"));
		String top = write("top.e", code("import sub;", "#define WIDTH 8;", "struct s { x: uint(bits: WIDTH); };"));
		List calls = new ArrayList();
		EParser parser = parser();
		// The indexer is held in a static field of SourceIndexer, so it is removed in finally.
		parser.install(new IIdentifierIndexer() {
			public void index(String name, int line, int column, int kind, boolean search)
			{
				calls.add(name + "@" + line + ":" + kind);
			}

			public void startFile(String fileName, boolean internal)
			{
				calls.add("file " + fileName.substring(fileName.lastIndexOf('/') + 1));
			}
		});
		try
		{
			parser.parseFile(top, 0, true);
		}
		finally
		{
			parser.install(null);
		}
		assertTrue(calls.toString(), calls.contains("file sub.e") && calls.contains("file top.e"));
		assertTrue(calls.toString(), calls.contains("lib@2:" + ETokenTypes.ID));
		assertTrue(calls.toString(), calls.indexOf("WIDTH@4:" + ETokenTypes.ID) > calls.indexOf("file top.e"));
	}

	@Test
	public void parseGroupParsesTextInTheCurrentModule() throws Exception
	{
		String top = write("top.e", code("#define N 3;", "define <twice'statement> \"twice <name>\" as { <1>; <1>; };"));
		EParser parser = parser();
		parser.parseFile(top, 0, true);

		AST ast = parser.parseGroup(new EGroup("", 9, 40, 0, 0, false), "twice go; keep N;", true);
		assertEquals(ETokenTypes.USER_DEFINED_STATEMENT, ast.getType());
		assertEquals(9, ast.getLine());
		assertEquals("keep 3", ast.getNextSibling().getText());
		assertEquals("keep N", parser.parseGroup(new EGroup("", 9, 40, 0, 0, false), "keep N;", false).getText());
	}

	@Test
	public void settingsShapeTheResult() throws Exception
	{
		write("skipped.e", code("struct never parsed {};"));
		String top = write("top.e", code("import skipped;", "struct kept {};"));
		List loaded = new ArrayList();
		EParser parser = parser();
		parser.addParsingListener(info -> {
			if (info instanceof ModuleLoadedParsingInfo)
			{
				loaded.add(info);
			}
		});
		// The filtered file still produces a loaded event, marked isSkipped, but its struct never
		// reaches the tree; the one NOT_PARSED node left is struct kept.
		parser.setIgnoreFileFilter(name -> name.endsWith("skipped.e"));
		parser.setStringPool(String::intern);
		parser.parseFile(top, 0, true);
		parser.setStringPool(null);

		assertTrue(((ModuleLoadedParsingInfo) loaded.get(0)).isSkipped());
		AST program = parser.getTree(top, 0, true);
		assertEquals(1, count(program, ETokenTypes.NOT_PARSED));
		// String conversion is set on the class: FULL prints the text, the type name and a
		// position, while TOKEN prints only the type name. It is set back to FULL at the end.
		EParser.setStringConversion("", EAST.FULL, false);
		assertEquals("[struct kept {},<NOT_PARSED>,3:-1]", find(parser.getTree(top, 0, true), ETokenTypes.NOT_PARSED).toString());
		EParser.setStringConversion("", EAST.TOKEN, false);
		assertEquals("<NOT_PARSED>", find(parser.getTree(top, 0, true), ETokenTypes.NOT_PARSED).toString());
		assertEquals("NOT_PARSED", parser.getTokenNames("", 0, false).get(ETokenTypes.NOT_PARSED));
		EParser.setStringConversion("", EAST.FULL, false);

		EParser noAst = parser();
		// A second parser, with case sensitivity turned off, returns no MODULE node from getTree
		// with an empty name.
		noAst.setCaseSensitive("", 0, false);
		noAst.parseFile(write("other.e", code("struct other {};")), 0, true);
		assertNull(find(noAst.getTree("", 0, true), ETokenTypes.MODULE));
		assertTrue(EParser.getVersion().startsWith("eParser"));
	}
}
