/*
 * Tests user-defined macros. They cover define-as statements and struct members that expand and
 * are parsed again, and replacement terms with optional parts, defaults and generated names. They
 * also cover the error codes for bad definitions, as computed macros run through a provider the
 * caller supplies, and as java macros compiled from Java source and carried through a saved state.
 * The assertions look at USER_DEFINED nodes, their meta data and the NOT_PARSED nodes that
 * expansion produces.
 */
package ro.evvono.etools.eparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import antlr.collections.AST;

import java.io.File;

import org.junit.Test;

import ro.evvono.etools.eparser.ascomputed.RejectMatchException;

/** Define-as macros, as computed and as java. */
public class MacroTest extends EFiles
{
	/**
	 * <1> and <2> stand for the matched name and number; the same text defined twice is the
	 * duplicate case in macroErrors.
	 */
	private static final String ADD_FIELD = "define <add_field'statement> \"add_field <name> <num>\" as {\n   extend sys { <1>: uint(bits: <2>); };\n};";

	@Test
	public void statementAndStructMemberMacrosExpandAndReparse() throws Exception
	{
		String top = write("top.e", code(ADD_FIELD, "define <reg'struct_member> \"reg <name>\" as { <1>: uint; <1>_valid: bool; };",
				"define <regs'statement> \"regs <name> <any>\" as { struct <1> { reg <2>; }; };", "add_field speed 8;", "regs bank data;"));
		EParser parser = parser();
		parser.parseFile(top, 0, true);

		AST program = parser.getTree(top, 0, true);
		assertEquals(3, count(program, ETokenTypes.DEFINE_AS_STATEMENT));
		EAST use = (EAST) find(program, ETokenTypes.USER_DEFINED_STATEMENT);
		assertEquals("add_field speed 8", use.getText());
		assertEquals(top, use.getMeta("definition.file"));
		assertEquals("2", use.getMeta("definition.line"));
		assertTrue(use.getMeta("expand.text").contains("extend sys { speed: uint(bits: 8); };"));
		EAST extend = (EAST) find(use, ETokenTypes.NOT_PARSED);
		assertEquals("extend sys { speed: uint(bits: 8); }", extend.getText());
		// A node made by expansion keeps a reparse stack that names the macro it came from.
		assertEquals("add_field", extend.getReparseStack()[0].getName());

		AST member = find(program, ETokenTypes.USER_DEFINED_STRUCT_MEMBER);
		assertNotNull(member);
		assertEquals("reg data", member.getText());
		// One use of the struct member macro yields two members; data_valid: bool follows the
		// first NOT_PARSED node.
		assertEquals("data_valid: bool", find(member, ETokenTypes.NOT_PARSED).getNextSibling().getText());
	}

	@Test
	public void replacementTermsDefaultsAndUniqueNames() throws Exception
	{
		String top = write("top.e", code("define <opt'statement> \"opt <name>[ <num>]\" as { var <name>_<?>: int = <3|0>; var \"<1>\" at <current_line_num> in <current_module_name> \\<1\\>; };",
				"opt a 5;", "opt b;", "no macro here;", "define <put'statement> \"put {<eq>} <name> <any>\" as { struct <2> { s: string = \"<3>\"; }; };",
				"put {=} foo \"a\\\\b\";"));
		EParser parser = parser();
		parser.parseFile(top, 0, true);

		AST program = parser.getTree(top, 0, true);
		AST first = find(program, ETokenTypes.USER_DEFINED_STATEMENT);
		AST expanded = find(first, ETokenTypes.NOT_PARSED);
		assertTrue(expanded.getText().matches("var a___\\d+__: int = 5"));
		assertEquals("var \"a\" at 3 in top <1>", expanded.getNextSibling().getText());
		assertTrue(find(first.getNextSibling(), ETokenTypes.NOT_PARSED).getText().matches("var b___\\d+__: int = 0"));
		// A line that matches no macro stays a plain NOT_PARSED statement.
		assertEquals(ETokenTypes.NOT_PARSED, first.getNextSibling().getNextSibling().getType());
		AST put = find(first.getNextSibling().getNextSibling(), ETokenTypes.USER_DEFINED_STATEMENT);
		// A term placed inside a string literal is escaped again: the quotes of "a\\b" gain
		// backslashes and each backslash is doubled.
		assertEquals("struct foo { s: string = \"\\\"a\\\\\\\\b\\\"\"; }", find(put, ETokenTypes.NOT_PARSED).getText());
	}

	@Test
	public void macroErrors() throws Exception
	{
		// Each pair is a module body and the code its parse must fail with. The cases are a
		// duplicate definition, a macro whose expansion matches itself, an unknown term, a group
		// number beyond the match, an unclosed <name, and a match string made only of ().
		String[][] cases = {
				{ ADD_FIELD + "\n" + ADD_FIELD, "ALREADY_DEFINED_MACRO" },
				{ "define <a'statement> \"loop <any>\" as { loop <1>; };\nloop x;", "INFINITE_RECURSION" },
				{ "define <b'statement> \"b <name>\" as { <nope> };", "REPLACEMENT_TERM_NOT_DEFINED" },
				{ "define <c'statement> \"c <name>\" as { <4> };", "REPLACEMENT_GROUP_NOT_DEFINED" },
				{ "define <d'statement> \"d <name\" as { <1> };", "EXPECTED_VARIABLE_NAME" },
				{ "define <e'statement> \"()\" as { x; };", "NOTHING_MATCH_CONSTRUCT" },
		};
		for (int i = 0; i < cases.length; i++)
		{
			EToolsException e = parseError(parser(), write("bad" + i + ".e", code(cases[i][0])));
			assertEquals(cases[i][1], e.getErrorCode());
		}
	}

	@Test
	public void asComputedRunsTheCallersProvider() throws Exception
	{
		String top = write("top.e", code("define <make_s'statement> \"make_s <name>\" as computed { struct s_<1> {}; };", "make_s foo;", "make_s skip;"));
		EParser parser = parser();
		EToolsException e = parseError(parser, top);
		assertEquals("ASCOMPUTED_REPLACEMENT_NOT_SUPPORTED", e.getErrorCode());
		assertEquals(3, e.getLine());

		// This provider returns the code unchanged as the expansion; throwing RejectMatchException
		// for skip makes that use fall back to a plain NOT_PARSED statement.
		parser.setAsComputedExecutionProvider((code, indent, lexer) -> {
			if (code.contains("skip"))
			{
				throw new RejectMatchException();
			}
			return code;
		});
		parser.parseFile(top, 0, true);
		AST program = parser.getTree(top, 0, true);
		assertEquals(ETokenTypes.DEFINE_AS_COMPUTED_STATEMENT, find(program, ETokenTypes.DEFINE_AS_COMPUTED_STATEMENT).getType());
		AST use = find(program, ETokenTypes.AS_COMPUTED_USER_DEFINED_STATEMENT);
		assertEquals("make_s foo", use.getText());
		assertEquals("struct s_foo {}", find(use, ETokenTypes.NOT_PARSED).getText());
		assertEquals("make_s skip", find(use.getNextSibling(), ETokenTypes.NOT_PARSED).getText());
	}

	@Test
	public void asJavaDefinesAreCompiledAndInvoked() throws Exception
	{
		String top = write("top.e", code("struct placeholder {};"));
		EParser parser = parser();
		parser.parseFile(top, 0, true);
		EProgram program = parser.getProgram();
		// In the as java body, <1> stands for the matched name. AS_JAVA_SIGNAL_SKIP leaves the use
		// unexpanded, as twice no shows, and AS_JAVA_SIGNAL_ABORT surfaces as
		// AS_JAVA_THROWN_EXCEPTION.
		UserDefine ud = new UserDefine("twice", "statement", null, null, "main", "twice <name>", "if (<1>.equals(\"no\")) throw new EToolsException(\"skip\", EToolsException.AS_JAVA_SIGNAL_SKIP);\n"
				+ "if (<1>.equals(\"bad\")) throw new EToolsException(\"bad name\", EToolsException.AS_JAVA_SIGNAL_ABORT);\n"
				+ "return \"struct \" + <1> + \"_a {}; struct \" + <1> + \"_b {};\";", false, true, top, "top.e", 1, 1, 0, 1, 0, program);
		program.addUserDefine(ud, true);

		AST ast = program.getCurrentLexer().parseGroup(new EGroup("", 7, 0, 0, 0, false), "twice x; twice no;", false);
		assertEquals(ETokenTypes.USER_DEFINED_STATEMENT, ast.getType());
		// The body returns two structs, so twice x expands to struct x_a {} followed by struct x_b
		// {}.
		assertEquals("struct x_b {}", find(ast.getFirstChild(), ETokenTypes.NOT_PARSED).getNextSibling().getText());
		assertEquals(ETokenTypes.NOT_PARSED, ast.getNextSibling().getType());

		// Saving and then restoring the state keeps the compiled macro usable by a new parser.
		String esv = new File(folder.getRoot(), "java.esv").getPath();
		parser.saveESV(esv, 0, false);
		EParser restored = new EParser(esv);
		restored.parseFile(write("use.e", code("twice y;")), 0, true);
		assertEquals("struct y_a {}", find(find(restored.getTree("", 0, true), ETokenTypes.USER_DEFINED_STATEMENT), ETokenTypes.NOT_PARSED).getText());
		try
		{
			// Java source that does not compile is rejected while the UserDefine is being built,
			// with JAVA_COMPILE_ERROR.
			new UserDefine("broken", "statement", null, null, "main", "broken", "return 1 +;", false, true, top, "top.e", 1, 1, 0, 1, 0, program);
			throw new AssertionError("no error");
		}
		catch (EToolsException e)
		{
			assertEquals("JAVA_COMPILE_ERROR", e.getErrorCode());
		}
		try
		{
			program.getCurrentLexer().parseGroup(new EGroup("", 7, 0, 0, 0, false), "twice bad;", false);
			throw new AssertionError("no error");
		}
		catch (EToolsException e)
		{
			assertEquals("AS_JAVA_THROWN_EXCEPTION", e.getErrorCode());
		}
	}
}
