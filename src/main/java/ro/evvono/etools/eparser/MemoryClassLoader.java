/*
 * Turns compiled class bytes held in memory into classes, using the class loader of a given class
 * as parent.
 */
package ro.evvono.etools.eparser;

final class MemoryClassLoader
    extends ClassLoader
    {

    public MemoryClassLoader(Class parentClass)
        {
        super(parentClass.getClassLoader());
        }

    protected final Class defineClassFromBytes(String name, byte[] bytes)
        {
        try
            {
            // Null bytes are reported as ClassNotFoundException, thrown without being declared;
            // errors from defineClass, such as a second definition of the same name, pass on
            // unchanged.
            if (bytes == null)
                {
                throw new java.lang.ClassNotFoundException(name);
                }
            else
                {
                return this.defineClass(name, bytes, 0, bytes.length);
                }
            }
        catch (Throwable err)
            {
            throw rethrow(err);
            }
        }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
        throws T
        {
        throw (T)thrown;
        }

    }
