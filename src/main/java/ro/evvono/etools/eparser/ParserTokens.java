/*
 * Integer token-type codes kept as interface constants, so a class that implements it can use them
 * unqualified; EOF is 1 and the rest run from 3 through 15.
 */
package ro.evvono.etools.eparser;

public interface ParserTokens {
	final int EOF = 1;
	final int NULL_TREE_LOOKAHEAD = 3;
	final int TEXT = 4;
	final int REPLACEMENT_TERM = 5;
	final int STRING = 6;
	final int NEW_LINE = 7;
	final int WS = 8;
	final int ID = 9;
	final int NUMBER = 10;
	final int DEFAULT = 11;
	final int ESCAPE = 12;
	final int UNIQUE = 13;
	final int CHAR = 14;
	final int TERM_END = 15;
}
