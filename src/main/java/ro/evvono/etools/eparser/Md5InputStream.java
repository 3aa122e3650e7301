/*
 * Reads a file through an MD5 digest and, on close, keeps the finished digest together with the
 * file's size on disk. Each read passes its bytes through the digest, so the hash covers only what
 * was read before close, and the stream must be read to its end for the hash to describe the whole
 * file. getMD5 and getLength return their values only after close has run.
 */
package ro.evvono.etools.eparser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @ec.group ESharedParser_Related
 */
public final class Md5InputStream
    extends DigestInputStream
    {
    /**
     * Set by the constructors that take a File, and read by close to get the length.
     */
    private File file;
    /**
     * Null until close computes the digest; once it is set, later closes keep it.
     */
    private byte[] md5;
    private long length;

    private Md5InputStream(String text) 
    throws NoSuchAlgorithmException
        {
        // String.getBytes without an argument encodes with the platform default charset, so the
        // digest depends on that charset.
        super(new ByteArrayInputStream(text.getBytes()), MessageDigest.getInstance("MD5"));
        this.on(true);
        }

    public Md5InputStream(File f) 
    throws FileNotFoundException, NoSuchAlgorithmException
        {
        super(new FileInputStream(f), MessageDigest.getInstance("MD5"));
        this.on(true);
        this.file = f;
        }

    private Md5InputStream(InputStream in) 
    throws NoSuchAlgorithmException
        {
        super(in, MessageDigest.getInstance("MD5"));
        this.on(true);
        }

    private Md5InputStream(InputStream in, File f) 
    throws NoSuchAlgorithmException
        {
        super(in, MessageDigest.getInstance("MD5"));
        this.on(true);
        this.file = f;
        }

    private Md5InputStream(byte[] in, File f) 
    throws NoSuchAlgorithmException
        {
        super(new ByteArrayInputStream(in), MessageDigest.getInstance("MD5"));
        this.on(true);
        this.file = f;
        }

    private Md5InputStream(byte[] in) 
    throws NoSuchAlgorithmException
        {
        super(new ByteArrayInputStream(in), MessageDigest.getInstance("MD5"));
        this.on(true);
        }

    public final byte[] getMD5()
        {
        return this.md5;
        }

    public final long getLength()
        {
        return this.length;
        }

    private File getFile()
        {
        return this.file;
        }

    @Override
    public final void close()
        {
        try
            {
            // MessageDigest.digest resets the digest, so computing it only once keeps a second
            // close from replacing the hash with that of an empty input.
            if (this.md5 == null)
                this.md5 = this.getMessageDigest().digest();
            // The length is the size of the file on disk, not the number of bytes read through
            // this stream.
            this.length = this.file.length();
            super.close();
            }
        catch (Throwable err)
            {
            // Checked exceptions from closing escape unchanged even though close declares none.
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
