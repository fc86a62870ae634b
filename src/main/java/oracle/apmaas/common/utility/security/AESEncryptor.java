package oracle.apmaas.common.utility.security;

import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An implementation of the IEncryptor interface to perform encryption and decryption using
 * the AES algorithm, which always uses a 128 bit (16 bytes) initialisation vector and the
 * Cipher Block Chaining (CBC) mode for encryption/decryption. The cipher text returned from
 * the AESEncryptor comprises the initialisation vector placed before the encrypted data,
 * which when passed to the decrypt () method is stripped off and used to initialise the
 * AES decryption algorithm.
 */
public class AESEncryptor implements IEncryptor
{
    private static SecureRandom s_random = new SecureRandom ();

    /**
     * Performs AES encryption on a stream of 8-bit bytes in memory.
     *
     * @param clearBuffer   Stream in memory to encrypt.
     * @param key           Key to use to perform the encryption.
     *
     * @return  Buffer containing the encrypted form of clearBuffer.
     *
     * @throws Exception if there is an error during encryption.
     */
    public byte [] encrypt (byte [] clearBuffer, byte [] key)
        throws Exception
    {
        return AESTransform (Cipher.ENCRYPT_MODE, clearBuffer, key);
    }

    /**
     * Performs AES decryption on a stream of 8-bit bytes in memory.
     *
     * @param cipherBuffer  Stream in memory to decrypt.
     * @param key           Key to use to perform the decryption.
     *
     * @return  Buffer containing the decrypted form of cipherBuffer.
     *
     * @throws Exception if there is an error during decryption.
     */
    public byte [] decrypt (byte [] cipherBuffer, byte [] key)
        throws Exception
    {
        return AESTransform (Cipher.DECRYPT_MODE, cipherBuffer, key);
    }

    /**
     * Performs the AES transformation, which can be either encryption or decryption
     * depending on the value of mode.
     *
     * @param mode      Whether this transformation is an encryption or a decryption.
     * @param data      Input data that is to be transformed.
     * @param key       Key to use to perform the transformation.
     *
     * @return  Buffer containing the transformed form of data.
     *
     * @throws Exception if there is an error during transformation.
     */
    private byte [] AESTransform (int mode, byte [] data, byte [] key)
        throws Exception
    {
        int dataOffset = 0 ;
        int dataLength = data.length;

        Cipher aesCipher = Cipher.getInstance ("AES/CBC/PKCS5Padding");

        Key skey = new SecretKeySpec (key, "AES");

        byte [] iv = new byte [16];

        if (mode == Cipher.ENCRYPT_MODE)
        {
            s_random.nextBytes (iv);
        }
        else
        {
            System.arraycopy (data, 0, iv, 0, 16);
            dataOffset += 16;
            dataLength -= 16;
        }

        AlgorithmParameterSpec aesParamSpec = new IvParameterSpec (iv);

        aesCipher.init (mode, skey, aesParamSpec);

        byte [] outtext = aesCipher.doFinal (data, dataOffset, dataLength);
        byte [] ret;

        if (mode == Cipher.ENCRYPT_MODE)
        {
            ret = new byte[iv.length + outtext.length];

            System.arraycopy (iv, 0, ret, 0, 16);
            System.arraycopy (outtext, 0, ret, 16, outtext.length);
        }
        else
        {
            ret = outtext;
        }

        return ret;
    }
}
