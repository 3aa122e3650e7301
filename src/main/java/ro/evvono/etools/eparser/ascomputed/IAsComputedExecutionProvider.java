/*
 * Evaluates an expression string against a module model built by the lexer and returns the result
 * as a string.
 */
package ro.evvono.etools.eparser.ascomputed;

import ro.evvono.etools.eparser.EModuleLexer;

public interface IAsComputedExecutionProvider {
    public final static String DVT_EXP_EVALUATE_FAIL_PREFIX = "DVT_EXP_EVALUATE_FAIL_";

    /**
     * Any exception thrown here passes straight to the caller.
     */
    String execute(String expression, String indent, EModuleLexer moduleModel) throws Exception;
}
