/*
 * Integer codes for the parser's token kinds, with 1 and 3 again taken by end of file and
 * null-tree lookahead.
 */
package ro.evvono.etools.eparser;

public interface ParserTokenTypes
    {
    public static final int EOF = 1;
    public static final int NULL_TREE_LOOKAHEAD = 3;
    public static final int ASSIGN = 6;
    public static final int COMMA = 8;
    public static final int SLASH = 9;
    public static final int RCURLY = 10;
    public static final int STAR = 11;
    /**
     * These numbers differ from the lexer's for the same names, such as PLUS being 12 here and 20
     * there, so a code means something only within its own table.
     */
    public static final int PLUS = 12;
    public static final int MINUS = 13;
    public static final int LITERAL_INT = 14;
    public static final int ID = 15;
    public static final int STRING_LITERAL = 16;
    public static final int NUMBER = 17;
    public static final int WS = 18;
    public static final int NESTED = 19;
    public static final int HASH = 20;
    public static final int PIPE = 21;
    public static final int CARET = 22;
    }
