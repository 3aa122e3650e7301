/*
 * Integer codes, one per lexer token kind, from EOF through WS.
 */
package ro.evvono.etools.eparser;

public interface LexerTokenTypes
    {
    /**
     * The values 1 and 3 match the end-of-file and null-tree-lookahead types that ANTLR 2
     * reserves, so this grammar's own token kinds start at 4 and the value 2 is never assigned
     * here.
     */
    public static final int EOF = 1;
    public static final int NULL_TREE_LOOKAHEAD = 3;
    public static final int E_OPEN = 4;
    public static final int E_CLOSE = 5;
    public static final int LCURLY = 6;
    public static final int RCURLY = 7;
    public static final int LBRACK = 8;
    public static final int RBRACK = 9;
    public static final int LPAREN = 10;
    public static final int RPAREN = 11;
    public static final int SEMI = 12;
    public static final int OTHER = 13;
    public static final int TEXT = 14;
    public static final int IDENT = 15;
    public static final int COMMENT = 16;
    public static final int DIRECTIVE = 17;
    public static final int STRING_LITERAL = 18;
    public static final int LITERAL_NUMBER = 19;
    public static final int PLUS = 20;
    public static final int MINUS = 21;
    public static final int NEW_LINE = 22;
    public static final int TEXT_EXPANSION_LITERAL = 23;
    public static final int WS = 24;
    }
