/*
 * Tests the preprocessor. They cover #define constants and their expansion in code, #ifdef and
 * #ifndef choosing branches, and #undef. They also cover defines written without #, Verilog
 * `define values brought in by verilog import, and the error codes and lines reported for misuse.
 */
package ro.evvono.etools.eparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import antlr.collections.AST;

import org.junit.Test;

/** #define, #undef, #ifdef / #ifndef and verilog import. */
public class PreprocessorTest extends EFiles
{
	@Test(timeout = 10000)
	public void definesChooseBranchesAndExpandInCode() throws Exception
	{
		write("a.e", code("#define DEPTH 4;", "struct a { w: uint(bits: WIDTH); };"));
		write("b.e", code("struct b {};"));
		// defs.v and more.v include each other; the seen set in VerilogLexerStack ends the loop,
		// and the timeout fails the test if scanning hangs.
		write("defs.v", "`define VW 16 // bus width\n`include \"more.v\"\n");
		write("more.v", "`define VX 3\n`include \"defs.v\"\n");
		// WIDTH is defined, so the #ifdef imports a.e and not b.e, giving two modules. a.e sees
		// WIDTH from top.e, while DEPTH, defined in a.e, reaches later code in top.e.
		String top = write("top.e", code("#define WIDTH 8;", "#ifdef WIDTH then {", "  import a;", "} #else {", "  import b;", "};",
				"#ifndef WIDTH then { struct never {}; };", "verilog import defs.v;",
				"struct s { x: uint(bits: WIDTH); d: DEPTH; y: `VW; z: `VX; };"));
		EParser parser = parser();
		parser.parseFile(top, 0, true);

		AST program = parser.getTree(top, 0, true);
		assertEquals(2, count(program, ETokenTypes.MODULE));
		AST ifdef = find(program, ETokenTypes.PREPROC_IFDEF_STATEMENT);
		assertEquals("WIDTH", ifdef.getFirstChild().getText());
		assertEquals(ETokenTypes.REGULAR_IMPORT_STATEMENT, ifdef.getFirstChild().getNextSibling().getType());
		// The #ifndef node keeps only its name, because the branch that is not taken is left out.
		assertNull(find(program, ETokenTypes.PREPROC_IFNDEF_STATEMENT).getFirstChild().getNextSibling());
		assertEquals(ETokenTypes.V_FILE, find(program, ETokenTypes.VERILOG_IMPORT_STATEMENT).getFirstChild().getType());
		assertEquals("struct a { w: uint(bits: 8); }", find(program, ETokenTypes.NOT_PARSED).getText());
		AST last = find(program, ETokenTypes.VERILOG_IMPORT_STATEMENT).getNextSibling();
		// `VW arrives as 16 with its trailing comment cut off, and `VX as 3 from the included
		// file.
		assertEquals("struct s { x: uint(bits: 8); d: 4; y: 16; z: 3; }", last.getText());
	}

	@Test
	public void undefAndDefineWithoutHash() throws Exception
	{
		// define without # still creates a constant; after #undef MODE the #else branch is chosen,
		// and MODE is left as written.
		String top = write("top.e", code("define MODE fast;", "#undef MODE;", "#ifdef MODE then { struct no {}; } #else { struct yes {}; };",
				"struct m { MODE; };"));
		EParser parser = parser();
		parser.parseFile(top, 0, true);

		AST program = parser.getTree(top, 0, true);
		assertEquals(ETokenTypes.PREPROC_UNDEF_STATEMENT, find(program, ETokenTypes.PREPROC_UNDEF_STATEMENT).getType());
		AST chosen = find(program, ETokenTypes.PREPROC_IFDEF_STATEMENT).getFirstChild().getNextSibling();
		assertEquals("struct yes {}", chosen.getText());
		assertEquals("struct m { MODE; }", find(program, ETokenTypes.PREPROC_IFDEF_STATEMENT).getNextSibling().getText());
	}

	@Test
	public void preprocessorErrors() throws Exception
	{
		String[][] cases = {
				{ "#define X X+1;\nstruct s { x: X; };", "PREPROC_RECURSION_FOUND", "3" },
				{ "#undef NEVER;", "PREPROC_UNDEF_UDEFINED_CONSTANT", "2" },
				{ "#define Y 1;\n#define Y 2;", "PREPROC_REDEF_DEFINED_CONSTANT", "3" },
				{ "verilog import none.v;", "VERILOG_FILE_NOT_FOUND", "2" },
		};
		for (int i = 0; i < cases.length; i++)
		{
			EToolsException e = parseError(parser(), write("bad" + i + ".e", code(cases[i][0])));
			assertEquals(cases[i][1], e.getErrorCode());
			assertEquals(cases[i][1], Integer.parseInt(cases[i][2]), e.getLine());
		}
	}
}
