/*
 * Supplies key bytes by name, lists the known key names, and names the key to use for new
 * encryption.
 */
package oracle.apmaas.common.utility.security;

import java.util.List;

/**
 * Interface for encryption key providers.
 */
public interface IKeyProvider {
    public byte[] getKey(String keyId);

    public List<String> getKeyNames();

    public String getEncryptionKeyName();
}
