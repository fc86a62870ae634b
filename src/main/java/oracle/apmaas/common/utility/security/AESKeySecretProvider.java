package oracle.apmaas.common.utility.security;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An implementation of the IKeyProvider interface that provides access to stored
 * secured keys. These keys are always 128 bit AES keys.
 */
public class AESKeySecretProvider implements IKeyProvider
{
    static final String KEY_NAME_PREFIX = "builtInALCKey.";
    
    private final static String KEY_BASE_SEED = "A!c";

    private String keyName;
    private String m_seed;

    /**
     * Construct the instance of the AESKeySecretProvider class.
     * 
     * @param tenantSeed     The tenant value used to seed the key.
     * @param secretSeed     The secret value used to seed the key.
     */
    AESKeySecretProvider (String tenantSeed, String secretSeed)
    {
        m_seed = KEY_BASE_SEED ;
        int index = 0;
       
        if ( tenantSeed != null && ! tenantSeed.trim().isEmpty() )
        {
            m_seed = m_seed + tenantSeed.trim() ;
            index ++;
        }
       
        if ( secretSeed != null && ! secretSeed.trim().isEmpty() )
        {
        	m_seed = m_seed + secretSeed.trim() ;
        	index = (index == 1)? 3 : 2;
        }
        keyName = KEY_NAME_PREFIX + index ;
    }

    /**
     * Determine if the given key name may be served by this provider.
     * 
     * @param keyName   Name of the key required.
     * 
     * @return          whether the key may be handled by this provider.
     */
    static boolean isKey (String keyName)
    {
    	return (keyName.startsWith (KEY_NAME_PREFIX));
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
    	if ( name.equals (keyName) )
    	{
    		byte [] key = CryptoProvider.digestWithSHA1 (m_seed);
    		return Arrays.copyOfRange (key, 0, 16);
    	}
    	return null;
    }
    
    /**
     * Get the encryption key that corresponds to the specified name.
     *
     * @param name        Name of the key required.
     * @param tenantSeed  The tenant value used to seed the key.
     * @param secretSeed  The secret value used to seed the key.
     *
     * @return  Buffer containing the key or null if the key is unknown.
     */
    static byte [] getKey (String name, String tenantSeed, String secretSeed)
    {
    	String seed1 = (tenantSeed == null || tenantSeed.trim().isEmpty())? null : tenantSeed.trim () ;
    	String seed2 = (secretSeed == null || secretSeed.trim().isEmpty())? null : secretSeed.trim () ;

    	if ( name.startsWith (KEY_NAME_PREFIX) )
    	{
    		String seed = null;
    		if ( name.endsWith (".0") )
    		{
    			seed = KEY_BASE_SEED ;
    		}
    		else if ( name.endsWith (".1") && seed1 != null )
    		{
    			seed = KEY_BASE_SEED + seed1;
    		}
    		else if ( name.endsWith (".2") && seed2 != null )
    		{
    			seed = KEY_BASE_SEED + seed2;
    		}
    		else if ( name.endsWith (".3") && seed1 != null && seed2 != null )
    		{
    			seed = KEY_BASE_SEED + seed1 + seed2;
    		}

    		if ( seed != null )
    		{
    			byte [] key = CryptoProvider.digestWithSHA1 (seed);
    			return Arrays.copyOfRange (key, 0, 16);
    		}
    	}
    	return null;
    }

    /**
     * Get the list of encryption key names available to this key provider.
     *
     * @return  The list of names that can be passed to getKey () as an argument.
     */
    public List <String> getKeyNames ()
    {
        // Return a list that can be safely modified.
    	List <String> list = new ArrayList <String> () ;
        list.add (keyName);

        return list;
    }

    /**
     * Return the best key to use to perform encryption.
     *
     * @return  The name of the key that provides the most secure encryption.
     */
    public String getEncryptionKeyName ()
    {
        return keyName ;
    }
}
