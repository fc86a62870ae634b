package oracle.apmaas.common.utility.security;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import oracle.apmaas.common.utility.StringUtil;

/**
 * Hash Crypto Provider.
 */
public class CryptoProvider implements IHashBuilder
{
    MessageDigest m_digester;
    
    private CryptoProvider ()
    {
        try
        {
            m_digester = reserveMessageDigest ();
        }
        catch (NoSuchAlgorithmException e)
        {
        }
    }

    // //////////////////////////////////////////////////////////////////////////////////
    // Shared pool of SHA-1 digester objects.
    // //////////////////////////////////////////////////////////////////////////////////
    private static Queue<MessageDigest> digestPool = new ConcurrentLinkedQueue<MessageDigest>();

    /**
     * Reserve a MessageDigest object to take to work with.
     * 
     * @return A MessageDigest handle keyed to the SHA-1 algorithm.
     * 
     * @throws NoSuchAlgorithmException if the SHA-1 algorithm cannot be made available.
     */
    private static MessageDigest reserveMessageDigest () throws NoSuchAlgorithmException
    {
        MessageDigest digester = digestPool.poll ();

        if (digester == null)
        {
            digester = MessageDigest.getInstance ("SHA-1");
        }

        digester.reset ();

        return digester;
    }

    /**
     * Release the given MessageDigest object back to the pool.
     * 
     * @param digester
     *        Digester to release to the pool.
     */
    private static void releaseMessageDigest (MessageDigest digester)
    {
        digestPool.add (digester);
    }

    /**
     * Create a SHA-1 hash digest for the specified byte array.
     * 
     * @param data
     *        Data to regard when generating the digest.
     * 
     * @return Array of bytes containing the new digest.
     */
    public static byte [] digestWithSHA1 (byte [] data)
    {
        try
        {
            MessageDigest md = reserveMessageDigest ();

            byte [] digestValue = md.digest (data);

            releaseMessageDigest (md);

            return digestValue;
        }
        catch (NoSuchAlgorithmException e)
        {

        }

        return new byte [0];
    }

    /**
     * Create a SHA-1 hash digest for the specified string.
     * 
     * @param value
     *        The string to digest.
     * 
     * @return Array of bytes containing the new digest.
     */
    public static byte [] digestWithSHA1 (String value)
    {
        try
        {
            return digestWithSHA1 (value.getBytes ("UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
        }

        return new byte [0];
    }

    // //////////////////////////////////////////////////////////////////////////////////
    // IHashBuilder methods
    // //////////////////////////////////////////////////////////////////////////////////

    /**
     * Create a CryptoProvider object as an IHashBuilder.
     * 
     * @return IHashBuilder to provide the requested functionality.
     */
    public static IHashBuilder getBuilder ()
    {
        return new CryptoProvider ();
    }

    /**
     * Add an array of bytes to the SHA-1 hash object.
     * 
     * @param value
     *        Byte array to add.
     */
    public void add (byte [] value)
    {
        if (m_digester != null)
        {
            m_digester.update (value);
        }
    }

    /**
     * Add a string to the SHA-1 hash object.
     * 
     * @param value
     *        String value to add.
     */
    public void add (String value)
    {
        if (m_digester != null)
        {
            m_digester.update (value.getBytes (Charset.forName ("UTF-8")));
        }
    }

    /**
     * Add a boolean value to the SHA-1 hash object.
     * 
     * @param value
     *        Value to add as a byte.
     */
    public void add (boolean value)
    {
        if (m_digester != null)
        {
            m_digester.update ((byte) (value ? 1 : 0));
        }
    }

    /**
     * Get the hash value as a hex string.
     * 
     * @return String of compressed hex characters representing the hash.
     */
    public String getHashAsHexString ()
    {
        byte [] value = this.getHash ();

        if (value != null)
        {
            // Obtain the value as a hex string.
            return StringUtil.toHexString (value);
        }

        return null;
    }

    /**
     * Get the resulting hash as an array of 20 bytes.
     * 
     * @return Array of 20 bytes
     */
    public byte [] getHash ()
    {
        if (m_digester != null)
        {
            byte [] digestValue = m_digester.digest ();

            releaseMessageDigest (m_digester);

            // Was marked null to avoid reusing digest.
            m_digester = null;

            return digestValue;
        }

        return null;
    }

    /**
     * Create a SHA-1 hash digest for the specified array of bytes preceded by the specified string.
     * 
     * @param preamble
     *        Value to insert before the array of bytes.
     * @param bytes
     *        Data content to be digested.
     * 
     * @return Array of bytes containing the new digest.
     */
    public static byte [] digestWithSHA1 (String preamble, byte [] bytes)
    {
        try
        {
            MessageDigest md = reserveMessageDigest ();

            md.update (preamble.getBytes ("UTF-8"));

            byte [] digestValue = md.digest (bytes);

            releaseMessageDigest (md);

            return digestValue;
        }
        catch (UnsupportedEncodingException e)
        {
        }
        catch (NoSuchAlgorithmException e)
        {
        }

        return new byte [0];
    }

    /**
     * Create a SHA-1 hash digest for the specified arrays of bytes preceded by the specified string.
     * 
     * @param preamble
     *        Value to insert before the array of bytes.
     * @param bytes1
     *        First data content to be digested.
     * @param bytes2
     *        Second data content to be digested.
     * 
     * @return Array of bytes containing the new digest.
     */
    public static byte [] digestWithSHA1 (String preamble, byte [] bytes1, byte [] bytes2)
    {
        try
        {
            MessageDigest md = reserveMessageDigest ();

            md.update (preamble.getBytes ("UTF-8"));
            md.update (bytes1);
            md.update (bytes2);

            byte [] digestValue = md.digest ();

            releaseMessageDigest (md);

            return digestValue;
        }
        catch (UnsupportedEncodingException e)
        {
        }
        catch (NoSuchAlgorithmException e)
        {
        }

        return new byte [0];
    }

    /**
     * Compares the provided tenant ID (in plain text or SHA-1 hashed form) with the plain text form of our tenant ID.
     * 
     * @param passedTenantId tenant ID to compare. 
     * 
     * @param myTenantId our own tenant ID.
     * 
     * @return  true if the tenant ID's can be reasonably considered equal.
     */
    public static boolean equalsWithSHA1 (byte [] passedTenantId, byte [] myTenantId)
    {
        byte [] myTenantSha = CryptoProvider.digestWithSHA1 (myTenantId);
        
        // Test the provided value as if it were a tenant ID already formatted for SHA-1 compatibility.
        if (MessageDigest.isEqual (passedTenantId, myTenantSha))
        {
            return true ;
        }
        
        // Test the provided value as if it were a tenant name needing conversion to SHA-1 first.
        byte [] passedTenantSha = CryptoProvider.digestWithSHA1 (passedTenantId);
        
        return ( MessageDigest.isEqual (passedTenantId, myTenantId) || MessageDigest.isEqual (passedTenantSha, myTenantSha) || MessageDigest.isEqual (passedTenantSha, myTenantId) );
    }
    
    	
    // //////////////////////////////////////////////////////////////////////////////////
    // Shared pool of MD5 digester objects.
    // //////////////////////////////////////////////////////////////////////////////////
    private static Queue<MessageDigest> digestMD5Pool = new ConcurrentLinkedQueue<MessageDigest>();

    /**
     * Reserve a MessageDigest object to work with.
     * 
     * @return A MessageDigest handle keyed to the MD5 algorithm.
     * 
     * @throws NoSuchAlgorithmException if the MD5 algorithm cannot be made available.
     */
    private static MessageDigest reserveMD5Digest () throws NoSuchAlgorithmException
    {
        MessageDigest digester = digestMD5Pool.poll ();

        if (digester == null)
        {
            digester = MessageDigest.getInstance ("MD5");
        }

        digester.reset ();

        return digester;
    }

    /**
     * Release the given MessageDigest object back to the pool.
     * 
     * @param digester
     *        Digester to release to the pool.
     */
    private static void releaseMD5Digest (MessageDigest digester)
    {
        digestMD5Pool.add (digester);
    }

    /**
     * Create an MD5 hash digest for the specified byte array.
     * 
     * @param data
     *        Data to regard when generating the digest.
     * 
     * @return Array of bytes containing the new digest.
     */
    public static byte [] digestWithMD5 (byte [] data)
    {
        try
        {
            MessageDigest md = reserveMD5Digest ();

            byte [] digestValue = md.digest (data);

            releaseMD5Digest (md);

            return digestValue;
        }
        catch (NoSuchAlgorithmException e)
        {

        }

        return new byte [0];
    }

    /**
     * Create an MD5 hash digest for the specified string.
     * 
     * @param value
     *        The string to digest.
     * 
     * @return Array of bytes containing the new digest.
     */
    public static byte [] digestWithMD5 (String value)
    {
        try
        {
            return digestWithMD5 (value.getBytes ("UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
        }

        return new byte [0];
    }
}
