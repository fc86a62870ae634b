package oracle.apmaas.common.utility.security;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.apmaas.common.utility.property.CommonProperty;

/**
 * An implementation of the IKeyProvider interface that provides access to stored keys. The
 * keys are always 128 bit AES keys and are generated from both default and custom
 * seed values.
 */
public class AESKeyProvider implements IKeyProvider
{
    private String [] defaultKeyNames = new String [] {"builtInKey.0", "builtInKey.1"};
    private String [] keySeeds = new String [] {"<KEY_SEED_0>", "<KEY_SEED_1>"};

    private String m_defaultSeed;
    private String m_additionalSeed;
    private boolean m_useDefaultSeed;

    /**
     * Construct the instance of the AESKeyProvider class.
     *
     * @param defaultKeySeed    The default key seed to be used to generate the built-in default key.
     */
    AESKeyProvider (String defaultKeySeed)
    {
        m_defaultSeed = defaultKeySeed;
        m_useDefaultSeed = CommonProperty.getBoolean ("oracle.apmaas.common.crypto.seedWithTenant", false);
    }

    /**
     * Provide the default seed value used to generate the built-in default key. This is distinct from the
     * additional secret seed.
     *
     * @param defaultSeed   The seed used for the built-in default key.
     */
    void setDefaultSeed (String defaultSeed)
    {
        m_defaultSeed = defaultSeed;
    }

    /**
     * Provide the additional secret seed value used to generate the secret keys.
     *
     * @param additionalSecretSeed  The secret value used to seed the second key.
     */
    void setSecretSeed (String additionalSecretSeed)
    {
        m_additionalSeed = additionalSecretSeed;
    }

    /**
     * Get the encryption key that corresponds to the specified name.
     *
     * @param name  Name of the key required.
     *
     * @return  Buffer containing the key or null if the key is unknown.
     */
    public byte [] getKey (String name)
    {
        byte [] key = null;

        for (int ii = 0 ; ii < defaultKeyNames.length ; ii++)
        {
            if (defaultKeyNames [ii].equals (name))
            {
                key = getDefaultKey (keySeeds [ii], ii == 0);

                break;
            }
        }

        if (key == null && AESKeySecretProvider.isKey (name))
        {
            key = AESKeySecretProvider.getKey (name, m_defaultSeed, m_additionalSeed);
        }

        return key;
    }

    /**
     * Get the list of encryption key names available to this key provider.
     *
     * @return  The list of names that can be passed to getKey () as an argument.
     */
    public List <String> getKeyNames ()
    {
        // Return a list that can be safely modified.

        List <String> list = new ArrayList <String> (Arrays.asList (defaultKeyNames));

        return list;
    }

    /**
     * Return the best key to use to perform encryption.
     *
     * @return  The name of the key that provides the most secure encryption.
     */
    public String getEncryptionKeyName ()
    {
        return getDefaultKeyName ();
    }

    /*
     * Generate one of the default keys from the given seed value, combined with the default
     * seed when useDefaultSeed is set. The key is the first 16 bytes of the SHA-1 digest.
     */
    private byte [] getDefaultKey (String keySeedValue, boolean useDefaultSeed)
    {
        byte [] key;

        if (useDefaultSeed)
        {
            key = CryptoProvider.digestWithSHA1 (keySeedValue + m_defaultSeed);
        }
        else
        {
            key = CryptoProvider.digestWithSHA1 (keySeedValue);
        }

        return Arrays.copyOfRange (key, 0, 16);
    }

    /*
     * Get the name of the default key. This will return the name of the key at the head of the
     * list if the partition is configured to seed the default key, otherwise the one at the tail.
     */
    private String getDefaultKeyName ()
    {
        return defaultKeyNames [m_useDefaultSeed ? 0 : 1];
    }
}
