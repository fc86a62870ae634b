/*
 * Contract for turning byte arrays into ciphertext and back with a caller-supplied key, throwing
 * on failure.
 */
package oracle.apmaas.common.utility.security;

public interface IEncryptor
{
    public byte[] encrypt(byte[] dataToEncrypt, byte[] encryptionKey) throws Exception;
    public byte[] decrypt(byte[] dataToDecrypt, byte[] encryptionKey) throws Exception;
}
