package oracle.apmaas.common.utility.security;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.zip.CRC32;

import oracle.apmaas.common.utility.StringUtil;

/**
 * Encryption helper class that encrypts sensitive strings into a Base64 encoded payload made of
 * a version byte, the key name, the AES encrypted data and a CRC32 checksum.
 *
 * Wherever you would expect to pass-in a plain string that represents a sensitive field, replace
 * it with a method call to encrypt () in this class, like so ...
 *
 *     return encrypt ("MyPasswordSecret", "MyTenantId", "MyRegistrationKey");
 */
public class EncryptionHelper
{
	static IEncryptor s_defaultEncryptor = new AESEncryptor ();

    private EncryptionHelper ()
    {
    }

    /**
     * Encrypts the given string value. Values that are already encrypted are passed through
     * unmodified.
     *
     * @param plainText
     *        The value to be examined.
     * @param tenant
     *        Opaque identifier of the tenant used in the creation of the encryption key.
     * @param secret
     *        Secret value used to create the encrypted form of the plain text.
     *
     * @return If the plain text hasn't already been encrypted, provide an encrypted version of it.
     * @throws EncryptionException if the encryption process fails.
     */
    public static String encrypt (String plainText, String tenant, String secret)
        throws EncryptionException
    {
    	IKeyProvider keyProvider = new AESKeySecretProvider (tenant, secret);

        EncryptionPayload ep = EncryptionPayload.decode (plainText);

        boolean isEncrypted = ep.isEncrypted ();

        if (!isEncrypted)
        {
            String keyName = keyProvider.getEncryptionKeyName ();
            byte [] key = keyProvider.getKey (keyName);

            byte [] text = plainText.getBytes (Charset.forName ("UTF-8"));

            try
            {
                byte [] encryptedText = s_defaultEncryptor.encrypt (text, key);
                return EncryptionPayload.encode (encryptedText, keyName);
            }
            catch (Exception ee)
            {
                throw new EncryptionException ("Failed to encrypt plain text data. The exception details might provide " +
                                               "information about the root cause of the failure. The system is operational " +
                                               "but data will stay in plain text.", ee);
            }
        }

        return plainText;
    }

    final static class EncryptionPayload
    {
        private static final byte ENC_PROTOCOL_VERSION = 0x11;

        private String m_keyName      = null;
        private String m_errorMessage = null;
        private byte [] m_encryptedData = null;

        private EncryptionPayload ()
        {
        }

        boolean isEncrypted ()
        {
            return ((m_keyName != null) && (m_errorMessage == null) && (m_encryptedData != null) && (m_encryptedData.length > 0));
        }

        String getErrorMessage ()
        {
            return m_errorMessage;
        }

        String getKeyName ()
        {
            return m_keyName;
        }

        byte [] getEncryptedData ()
        {
            return m_encryptedData;
        }

        static EncryptionPayload decode (String cipherString)
        {
            EncryptionPayload payload = new EncryptionPayload ();

            try
            {
                byte [] cipherData = StringUtil.fromBase64String (cipherString);

                if (cipherData [0] == ENC_PROTOCOL_VERSION)
                {
                    int pos = 1;
                    byte [] lengthBytes = new byte [4];

                    System.arraycopy (cipherData, pos, lengthBytes, 0, 4);

                    ByteBuffer bf = ByteBuffer.allocate (4);
                    bf.put (lengthBytes);
                    bf.flip ();

                    pos += 4;

                    int keyNameLength = bf.getInt ();

                    if (keyNameLength < KEY_NAME_LENGTH_MAX)
                    {
                    	byte [] keyNameBytes = new byte [keyNameLength];
                    	System.arraycopy (cipherData, pos, keyNameBytes, 0, keyNameLength);
                        payload.m_keyName = new String (keyNameBytes, Charset.forName ("UTF-8"));
                        pos += keyNameLength;

                        int cipherLength = cipherData.length - pos - 8;

                        if (cipherLength > 0 && cipherLength < ENCRYPTED_DATA_LENGTH_MAX)
                        {
                        	payload.m_encryptedData = new byte [cipherLength];
                        	System.arraycopy (cipherData, pos, payload.m_encryptedData, 0, cipherLength);

                        	byte [] readCrc = new byte [8];
	                        System.arraycopy (cipherData, cipherData.length - 8, readCrc, 0, 8);

	                        bf = ByteBuffer.allocate (8);
	                        bf.put (readCrc);
	                        bf.flip ();

	                        long readCrcValue = bf.getLong ();

	                        CRC32 crc = new CRC32 ();
	                        crc.update (cipherData, 0, cipherData.length - 8);

	                        long computedCrcValue = crc.getValue ();

	                        if (computedCrcValue != readCrcValue)
	                        {
	                            payload.m_errorMessage = "Data does not appear to be encrypted or it has been tampered with";
	                        }
                        }
                    }
                    else
                    {
                        payload.m_errorMessage = "Data does not appear to be encrypted or it has been tampered with (wrong key length)";
                    }
                }
                else
                {
                    payload.m_errorMessage = "Data does not appear to be encrypted or it has been tampered with (wrong version)";
                }
            }
            catch (Exception ee)
            {
                payload.m_errorMessage = "Data does not appear to be encrypted or it has been tampered with - " + ee.getMessage ();
            }

            return payload;
        }

        static String encode (byte [] encryptedData, String keyName)
        {
            // Create the unencrypted header

        	byte [] headerBytes = new byte [128];
            int     headerPos   = 0;

            headerBytes [headerPos++] = ENC_PROTOCOL_VERSION;

            byte [] keyNameBytes = keyName.getBytes (Charset.forName ("UTF-8"));

            ByteBuffer bf = ByteBuffer.allocate (4);
            bf.putInt (keyNameBytes.length);

            byte [] lengthBytes = bf.array ();

            System.arraycopy (lengthBytes, 0, headerBytes, headerPos, lengthBytes.length);
            headerPos += lengthBytes.length;

            System.arraycopy (keyNameBytes, 0, headerBytes, headerPos, keyNameBytes.length);
            headerPos += keyNameBytes.length;

            byte [] finalCipher = new byte [headerPos + encryptedData.length + 8];

            System.arraycopy (headerBytes, 0, finalCipher, 0, headerPos);
            System.arraycopy (encryptedData, 0, finalCipher, headerPos, encryptedData.length);

            CRC32 crc = new CRC32 ();
            crc.update (finalCipher, 0, finalCipher.length - 8);

            bf = ByteBuffer.allocate (8);
            bf.putLong (crc.getValue ());

            byte [] crcValue = bf.array ();

            System.arraycopy (crcValue, 0, finalCipher, headerPos + encryptedData.length, crcValue.length);

            return StringUtil.toBase64String (finalCipher);
        }

    }

    private static final int KEY_NAME_LENGTH_MAX       = 64;
    private static final int ENCRYPTED_DATA_LENGTH_MAX = 1024 * 1024;  // Maximum encrypted data length of 1MB.

    /**
     * Command line entry point that prints the encrypted form of the given plain text.
     */
    public static void main (String [] args)
        throws EncryptionException
    {
        if (args.length != 3)
        {
            System.out.println ("Usage: encrypt <plainText> <tenant> <registrationKey>");
        }
        else
        {
            System.out.println (encrypt (args [0], args [1], args [2]));
        }
    }
}
