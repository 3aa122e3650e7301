package ro.evvono.etools.eparser;

/**
 * Kinds of lines an expansion is split into.
 */
public enum EXPANSION_LINE_STATE {EXPR, STRING, EXPR_STRING, TEXT}
