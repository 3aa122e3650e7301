/*
 * Wraps one EProgram and drives it. Construction restores a saved state from an ESV file,
 * parseReader loads a module into the program, and saveESV and restoreESV persist or reapply the
 * program's saved state. currentEsv and esvPath remember the last state loaded or saved, and
 * parseReader rolls the program back to currentEsv when a load fails unless persist-on-error is
 * set. Most other public methods forward one argument to EProgram and ignore the rest of their
 * (String, int, boolean) parameters. The string conversion mode and the as-computed console are
 * static and shared by every EParser.
 */
package ro.evvono.etools.eparser;

import antlr.collections.AST;

import java.io.BufferedReader;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ro.evvono.etools.eparser.ascomputed.IAsComputedExecutionPrintStream;
import ro.evvono.etools.eparser.ascomputed.IAsComputedExecutionProvider;
import ro.evvono.etools.eparser.ascomputed.IRfManager;

public class EParser
{
    private ESV currentEsv;
    private String esvPath;
    private EProgram program;

    public static String getVersion()
    {
        return "eParser version 20 (built 14-May-2016)";
    }

    public EParser()
    {
        initialize("esv/eparser.esv", null); //$NON-NLS-1$
    }

    public EParser(IConsoleGrabber grabber)
    {
        initialize("esv/eparser.esv", grabber); //$NON-NLS-1$
    }

    public EParser(String esvPath)
    {
        initialize(esvPath, null);
    }

    public EParser(String esvPath, IConsoleGrabber grabber)
    {
        initialize(esvPath, grabber);
    }
    
    /**
     * The ESV is restored only after the console grabber and the string conversion are set. An
     * EToolsException from the restore is swallowed, which leaves the program with no saved state,
     * and errors are cleared again so none carry into the first parse.
     */
    private void initialize(String esvPath, IConsoleGrabber grabber) {
        this.program = new EProgram();
        grabConsole(grabber);
        program.clearErrors();
        EAST.setStringConversion(stringConversion, EVoc._tokenNames);

        try
        {
            restoreESV(esvPath, 0, false);
        }
        catch (StopCommandException e)
        {
            program.printLine(e.toString());
        }
        catch (EToolsException e)
        {
        }
        program.clearErrors();
    }
    
    public void parseReader(String moduleName, BufferedReader reader, boolean keepAst)
    {
        // runStartTime holds the start time during the load and is turned into elapsed
        // milliseconds on every exit path, which getRunTime then reports.
        runStartTime = System.currentTimeMillis();

        program.clearErrors();
        program.setMuted(false);
        try
        {
            program.loadModule(moduleName, reader);
        }
        catch (EToolsException e)
        {
            // Unless persist-on-error is set, the program's saved state is set back to currentEsv,
            // or to null when no ESV was loaded, before the error is rethrown.
            if (!program.isPersistOnError())
            {
                if (currentEsv != null)
                {
                    program.printLine("Restore to '", getEsvName("", 0, false), "' ...");
                }
                else
                {
                    program.printLine("Restore to nothing ...");
                }
                program.setSavedState(currentEsv);
            }
            runStartTime = System.currentTimeMillis() - runStartTime;
            throw e;
        }
        catch (Exception e)
        {
            EToolsException error = new EToolsException("INTERNAL_ERROR", "Uncaught exception in Explicator:" + program.getModuleName() + ":" + e);
            program.logError(error);
            runStartTime = System.currentTimeMillis() - runStartTime;
            throw program.getFirstError();
        }

        runStartTime = System.currentTimeMillis() - runStartTime;
    }

    /**
     * filePath becomes the module name and the reader is null; i is unused and keepAst is ignored
     * here as in parseReader.
     */
    public void parseFile(String filePath, int i, boolean keepAst)
    {
        parseReader(filePath, null, keepAst);
    }

    /**
     * Arguments are ignored. The static conversion mode is reapplied before the AST from the last
     * load is returned, so a setStringConversion call made since construction takes effect.
     */
    public AST getTree(String filePath, int i, boolean s)
    {
        EAST.setStringConversion(stringConversion, EVoc._tokenNames);
        return program.getLoadedAST();
    }

    /**
     * Static, so one setStringConversion call changes the mode for every instance; EAST receives
     * it only when initialize or getTree pass it on.
     */
    private static int stringConversion = 2;

    public static void setStringConversion(String s, int i, boolean b)
    {
        stringConversion = i;
    }

    /**
     * Only b is used: it switches error collection in the program.
     */
    public void setVerbose(String s, int i, boolean b)
    {
        program.setCollectErrors(b);
    }

    /**
     * b switches the program's lenient mode.
     */
    public void setTrace(String s, int i, boolean b)
    {
        program.setLenient(b);
    }

    public void setFollowImports(String s, int i, boolean b)
    {
        program.setFollowImports(b);
    }
    
    public boolean isFollowImports(String s, int i, boolean b)
    {
        return program.isFollowImports();
    }

    /**
     * s is stored as the program's dump path, which getCurrentModule reads back.
     */
    public void addModule(String s, int i, boolean b)
    {
        program.setDumpPath(s);
    }

    /**
     * Calls a static EProgram setter with s, so the setting is not tied to this parser's program.
     */
    public void clearStaticState(String s, int i, boolean b)
    {
        EProgram.setDefaultPath(s);
    }

    public String getCurrentModule(String s, int i, boolean b)
    {
        return program.getDumpPath();
    }

    /**
     * Setting b stops parseReader from rolling the program back to currentEsv on failure.
     */
    public void setIgnoreErrors(String s, int i, boolean b)
    {
        program.setPersistOnError(b);
    }

    public List getErrors(String s, int i, boolean b)
    {
        return program.getErrors();
    }

    public List getWarnings(String s, int i, boolean b)
    {
        return program.getWarnings();
    }

    /**
     * Writes the program's current saved state to esvPath and makes it the state that parseReader
     * rolls back to and that getEsvName reports.
     */
    public void saveESV(String esvPath, int i, boolean b)
    {
        program.clearErrors();
        program.printLine("Save to file '", esvPath, "' ...");
        ESV saved = program.getSavedState();
        Persistence.save(esvPath, saved, program);
        this.currentEsv = saved;
        this.esvPath = esvPath;
    }

    /**
     * With a non-blank path, a successful load becomes currentEsv and is applied to the program.
     * On failure, currentEsv is cleared, the program is reset to no state and the load error is
     * then rethrown, while esvPath keeps its previous value. A null or blank path just reapplies
     * the existing currentEsv.
     */
    public void restoreESV(String esvPath, int i, boolean b)
    {
        program.dumpCallStack();

        program.clearErrors();
        EToolsException restoreError = null;
        if ((esvPath != null) && !esvPath.trim().equals(""))
        {
            try
            {
                currentEsv = Persistence.load(esvPath, program);
                this.esvPath = esvPath;
                program.printLine("Restore (1) to '", getEsvName("", 0, false), "' ...");
                program.setMuted(false);
                program.setSavedState(currentEsv);
                return;
            }
            catch (EToolsException ex)
            {
                currentEsv = null;
                restoreError = ex;

                // The default path is reported as the etools core rather than by its path.
                if ("esv/eparser.esv".equals(esvPath))
                {
                    program.printLine("Cannot restore to etools core!");
                }
                else
                {
                    program.printLine("Cannot restore to " + esvPath + "!");
                }
            }
        }

        if (currentEsv != null)
        {
            program.printLine("Restore (2) to '", getEsvName("", 0, false), "' ...");
        }
        else
        {
            program.printLine("Restore to nothing ...");
        }
        program.setMuted(false);
        program.setSavedState(currentEsv);
        if (restoreError != null)
        {
            throw restoreError;
        }
    }

    /**
     * Returns an empty list with no ESV. The __etools__ prefix is tested on the base name here but
     * on the whole path in getLoadedFiles, so the two lists can filter differently.
     */
    public List getLoadedModuleNames(String s, int i, boolean b)
    {
        if (currentEsv == null)
        {
            return new ArrayList();
        }
        else
        {
            Iterator itr = currentEsv.fFullPathLoadedModules.iterator();
            List result = new ArrayList();
            while (itr.hasNext())
            {
                String path = (String) itr.next();
                String res;
                if (!(res = ESystem.getBaseName(path)).startsWith("__etools__"))
                {
                    result.add(res);
                }
            }
            return result;
        }
    }

    /**
     * Returns core for the default path; otherwise returns the path last loaded or saved, which is
     * null before any succeeds.
     */
    public String getEsvName(String s, int i, boolean b)
    {
        if ("esv/eparser.esv".equals(this.esvPath))
        {
            return "core";
        }
        else
        {
            return esvPath;
        }
    }

    /**
     * Mutes program output; all three arguments are ignored.
     */
    public void enableOutput(String s, int i, boolean b)
    {
        program.setMuted(true);
    }

    /**
     * Start time while a parse runs, elapsed milliseconds after it returns or throws.
     */
    private long runStartTime = 0;
    /**
     * Static, so setAsComputedExecutionConsole on any instance replaces the console for all of
     * them.
     */
    private static IAsComputedExecutionPrintStream asComputedConsole = new ConsolePrinter();

    public long getRunTime(String s, int i, boolean b)
    {
        return runStartTime;
    }
    
    /**
     * Maps each token type number to its name, for example key 0 to EVoc._tokenNames[0].
     */
    public HashMap getTokenNames(String s, int i, boolean b)
    {
        HashMap tokenNames = new HashMap();
        for(int j=0; j<EVoc._tokenNames.length; j++)
            tokenNames.put(Integer.valueOf(j), EVoc._tokenNames[j]);
        return tokenNames;
    }

    private void setDebug(boolean v)
    {
        program.setDebug(v);
    }

    private void setLogging(boolean v)
    {
        program.setStopOnWarning(v);
    }

    /**
     * Returns the program's parse depth, which printRunTimeSummary reports as the scanned line
     * count.
     */
    public int getLineCount(String s, int i, boolean b)
    {
        return program.getParseDepth();
    }

    private void resetProgram()
    {
        program.printMacroUsageReport();
    }

    /**
     * Meaningful only after parseReader has finished, when runStartTime holds a duration rather
     * than a start time.
     */
    private void printRunTimeSummary()
    {
        program.printLine("------------------------------------------------");
        program.printLine(" Run Time: " + runStartTime + " ms ");
        program.printLine("------------------------------------------------");
        program.printLine("Scanned " + (getLineCount("", 0, false)) + " lines.");
    }

    public void addParsingListener(IParsingListener listener)
    {
        program.addParsingListener(listener);
    }

    public void removeParsingListener(IParsingListener listener)
    {
        program.removeParsingListener(listener);
    }

    public void setIgnoreFile(String s, int i, boolean b) {
      program.setCurrentFile(s);
    }

    public void setCaseSensitive(String s, int i, boolean b) {
      program.setKeepAst(b);
    }

    public void grabConsole(IConsoleGrabber grabber) {
        program.grabConsole(grabber);
    }
    
    /**
     * Full paths of loaded modules from currentEsv, skipping paths that start with __etools__;
     * empty when no ESV is loaded.
     */
    public List getLoadedFiles(String s, int i, boolean b)
    {
        if (currentEsv == null)
        {
            return new ArrayList();
        }
        else
        {
            Iterator itr = currentEsv.fFullPathLoadedModules.iterator();
            List result = new ArrayList();
            while (itr.hasNext())
            {
                String path = (String) itr.next();
                if (!path.startsWith("__etools__"))
                {
                    result.add(path);
                }
            }
            return result;
        }
    }

    public void setFirstMatch(boolean first) {
        program.setFirstMatch(first);
    }
    
    
    public void setRfManager(IRfManager rfManager) {
        program.setRfManager(rfManager);
    }

    public void setAsComputedExecutionProvider(IAsComputedExecutionProvider asComputedExecutionProvider) {
        program.setAsComputedExecutionProvider(asComputedExecutionProvider);
    }

    public void setAsComputedExecutionConsole(IAsComputedExecutionPrintStream asComputedExecutionConsole) {
        EParser.asComputedConsole = asComputedExecutionConsole;
    }

    public void setContextFrom(EParser eParser) {
        program.setContextFrom(eParser);
    }

    protected final EProgram getProgram() {
        return program;
    }

    /**
     * @return the asComputedConsole
     */
    public static IAsComputedExecutionPrintStream getAsComputedExecutionConsole() {
        return asComputedConsole;
    }
    
    /**
     * Deletes the file. One failure message covers both a missing file and a failed delete, and
     * currentEsv is left unchanged.
     */
    public void removeESV(String esvPath) {
      File esv = new File(esvPath);
      if (esv.exists() && esv.delete()) {
        program.printLine("Remove " + esvPath + "!");
      } else {
        program.printLine("Cannot remove " + esvPath + "!");        
      }
    }
    
    public void install(IIdentifierIndexer indexer) {
      SourceIndexer.index(program, indexer);
    }

    public void setBackTracking(boolean mode) {
        program.setBackTracking(mode);
    }

    /**
     * Overrides the values of sys variables.
     * @param sysVars the map from sys variable name to its string value
     */
    public void overrideSysVars(Map sysVars) {
        EProgram.overrideSysVars(sysVars);
    }

    public void setIgnoreFileFilter(IFileFilter ignoreFileFilter) {
        program.setIgnoreFileFilter(ignoreFileFilter);
    }
    
    public void setSLNMode(boolean slnMode) {
        program.setSLNMode(slnMode);
    }
    
    public boolean isSLNMode() {
        return program.isSLNMode();
    }

    public void setSDLMode(boolean sdlMode) {
        program.setSDLMode(sdlMode);
    }
    
    public boolean isSDLMode() {
        return program.isSDLMode();
    }

    public void setStringPool(IStringPool pool) {
        program.setStringPool(pool);
    }

    public void setSLNFilesExtension(String[] slnFilesExtension) {
        program.setSLNFilesExtension(slnFilesExtension);
    }
    
    /**
     * Asks the program for its saved state on each call, so the result can differ from currentEsv,
     * which changes only on restore or save.
     */
    public ESV getCurrentContext()
    {
    	return program.getSavedState();
    }

	/**
	 * Delegates to the program's current lexer, so a lexer must be active.
	 */
	public AST parseGroup(EGroup group, String exprText, boolean defines) {
		EModuleLexer lex = program.getCurrentLexer();
		return lex.parseGroup(group, exprText, defines);
	}

}
