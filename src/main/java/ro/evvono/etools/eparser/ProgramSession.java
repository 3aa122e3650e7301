package ro.evvono.etools.eparser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.ToolProvider;

/**
 * Compiles Java sources in memory and defines the resulting classes. There is
 * no method to unload classes defined in this compiler session.
 */
@SuppressWarnings("all")
public final class ProgramSession extends ClassLoader {  
  /**
   * Null when the runtime has no system compiler, as on a plain JRE.
   */
  private final JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
  private final MemoryFileManager fileManager = new MemoryFileManager(this, compiler);
  /**
   * Passed to every compile; left empty, the compiler uses its default classpath.
   */
  private final List<String> options = new ArrayList<String>();

	/**
	 * Compile the given source and return the bytecode of the named class.
	 */
	public final byte[] compile (String className, String sourceCode, boolean verbose) {
		Map<String, String> sources = Collections.singletonMap(className, sourceCode);

    compileSources(sources);
    return fileManager.getOutputBytes(className).toByteArray();
	}
	/**
	 * Create a new compiler session whose parent is the class loader of the given class.
	 */
	public ProgramSession(Class c) {
		// Classes not compiled here are resolved through the loader of c, so generated code can
		// see its types.
		super(c.getClassLoader());
	}
	/**
	 * Compile a set of sources in this compiler session.
	 * 
	 * @param sources a set of entries (className &rarr; sourceCode)
	 */
	private void compileSources(Map<String, String> sources) {
		List<JavaFileObject> files = new ArrayList<JavaFileObject>();
		for (Map.Entry<String, String> entry : sources.entrySet()) {
			files.add(new StringSourceFile(this, entry.getKey(),
					JavaFileObject.Kind.SOURCE, entry.getValue()));
		}
		JavaCompiler.CompilationTask task = compiler.getTask(null, 
				fileManager, null, options, null, files);

		// The success flag is ignored; with no writer or listener given, the compiler prints
		// diagnostics to System.err.
		task.call();
	}
	/**
	 * Set the java classpath of this compiler session.
	 * 
	 * @param javaClasspath the classpath
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void setClasspath(String javaClasspath) {
		// Clearing first lets a null classpath restore the compiler default.
		options.clear();
    if (javaClasspath != null) {
      options.addAll(Arrays.asList("-classpath", javaClasspath));
    }
	}

  /**
   * Define a class compiled in this session, taking its bytes out of the file
   * manager; other classes are looked up by the superclass.
   *
   * @param name the class name of the compiled entry
   * @return a compiled class
   */
  @Override
  protected final Class<?> findClass(String name) throws ClassNotFoundException {
    // Remove and define under one lock, so each compiled class is defined at most once. A repeated
    // findClass for the name reaches ClassLoader.findClass, which throws ClassNotFoundException;
    // loadClass returns the already defined class instead.
    synchronized (fileManager) {
      MemoryOutputFile mof = (MemoryOutputFile) fileManager.map.remove(name);
      if (mof != null) {
        byte[] bytes = mof.toByteArray();
        return defineClass(name, bytes, 0, bytes.length);
      }
    }
    return super.findClass(name);
  }
}
