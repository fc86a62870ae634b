package oracle.apmaas.common.utility.security;

import java.util.concurrent.atomic.AtomicBoolean;

import oracle.apmaas.common.utility.StringUtil;
import oracle.apmaas.common.utility.trace.CommonLogger;
import oracle.apmaas.common.utility.trace.ICommonLogger;

/**
 * A class that provides easy to use functions for encrypting and decrypting
 * data. Errors are captured and logged as warnings, while operation continue in
 * plain text if required. This is done to be extra robust when it comes to
 * encryption, data will be stored encrypted if possible, but it will be kept
 * plain text if some errors occurred.
 */
public class EncryptionProvider {

    /**
     * The logger for the class.
     */
    private static ICommonLogger s_logger = CommonLogger.getLogger(EncryptionProvider.class.getCanonicalName());

    /**
     * An indication of whether the provider was initialized.
     */
    private static AtomicBoolean s_initialized = new AtomicBoolean(false);

    /**
     * The singleton instance of the class.
     */
    private static EncryptionProvider s_instance;

    /**
     * The encryption provider service.
     */
    private IEncryptor m_encryptor;
    /**
     * The key provider service.
     */
    private IKeyProvider m_keyProvider;

    /**
     * The tenant associated with the initialized entities.
     */
    private String m_tenant;

    /**
     * Creates an instance of the class.
     */
    private EncryptionProvider() {
    }

    /**
     * Initializes the library for the tenant.
     * 
     * @param tenant
     *            The tenant.
     * @return True if the library is initialized, false otherwise.
     */
    public static boolean initialize(String tenant){
        return initialize(tenant,false);
    }

    /**
     * Initializes the library without a tenant.
     * 
     * @return True if the library is initialized, false otherwise.
     */
    public static boolean initialize(){
        return initialize(null);
    }
    
    /**
     * Initializes the library for the tenant.
     * 
     * @param tenant
     *            The tenant.
     * @param reinitialize
     *            Indication for whether the library should be re-initialized if
     *            is has already been initialized. If set, the tenant could then
     *            be set to a different value, otherwise an exception is thrown.
     * @return True if the library is initialized, false otherwise.
     */
    public static synchronized boolean initialize(String tenant, boolean reinitialize){
        if (!s_initialized.get()) {
            try {                
                s_instance = new EncryptionProvider();
                s_instance.m_encryptor = new AESEncryptor();
                s_instance.m_keyProvider = new AESKeyProvider(tenant);
                s_instance.m_tenant = tenant != null ? tenant : "";
                // Set last, so that no caller sees the flag before the instance is complete.
                s_initialized.set(true);
            } catch (Exception ee) {
                s_logger.warning("Failed initializing the encryption provider. Data will stay in plain text.", ee);
            }
        } else if (reinitialize) {
            s_instance.m_keyProvider = new AESKeyProvider(tenant);
            s_instance.m_tenant = tenant != null ? tenant : "";
        } else if (StringUtil.isNotEmpty(tenant) && !s_instance.m_tenant.equals(tenant)) {
            throw new IllegalArgumentException("Cannot initialize SecurityLibrary for tenant '" + tenant
                    + "' because the library is already initialized for the tenant: " + s_instance.m_tenant);
        }
        return s_initialized.get();        
    }
    
    /**
     * Sets the tenant for the library.
     */
    public static void setTenant(String tenant){
        // The new tenant has to modify the seed for encrypting and decrypting
        // the tenant's data.
        s_instance.m_tenant = tenant != null ? tenant : "";
        ((AESKeyProvider) s_instance.m_keyProvider).setDefaultSeed(tenant);
    }
    
    /**
     * Sets the registration key for the current tenant.
     */
    public static void setRegistrationKey(String regKey){
        ((AESKeyProvider) s_instance.m_keyProvider).setSecretSeed(regKey);
    }
    
    /**
     * Encrypts the input text, if it is not already encrypted. The input text
     * is encrypted using the latest key provided via the implemented
     * IKeyProvider interface. Text that has already been encrypted with the
     * latest key is returned as-is.
     * 
     * @param text
     *            The text to encrypt.
     * @return An encoded form of the text, either as-is, if the text is
     *         already encrypted or encryption failed, or as encrypted value,
     *         if text was encrypted.
     */
    public static String encrypt(String text) {
        if (!s_initialized.get()) {
            initialize();
        }

        EncryptionHelper.EncryptionPayload ep = EncryptionHelper.EncryptionPayload.decode(text);
        boolean isEncrypted = ep.isEncrypted();

        // If the payload is already encrypted then we need to check if the key
        // used to encrypt is the same one as the key that would be used for
        // encryption. If not, the data needs to be decrypted, since it is
        // using an old key, then encrypted using the new key.
        if (isEncrypted && !s_instance.m_keyProvider.getEncryptionKeyName().equals(ep.getKeyName())) {
            text = decrypt(text);
            // Re-evaluate for the next check
            isEncrypted = isEncrypted(text);
        }

        if (!isEncrypted) {
            String keyName = s_instance.m_keyProvider.getEncryptionKeyName();
            byte[] key = s_instance.m_keyProvider.getKey(keyName);
            byte[] textBytes = StringUtil.getUTF8Bytes(text);
            try {
                byte[] encrypted = s_instance.m_encryptor.encrypt(textBytes, key);
                return EncryptionHelper.EncryptionPayload.encode(encrypted, keyName);
            } catch (Exception ee) {
                // This means that we will store plain text. The assumption
                // is that plain text will work better than no data at all.
                s_logger.warning(
                        "Failed to encrypt plain text data. "
                                + "The exception details might provide information about the root cause of the failure. "
                                + "The system is operational but data will stay in plain text.", ee);
            }
        }

        return text;
    }

    /**
     * Determines if the input text is an encrypted value.
     * 
     * @param text
     *            The text to check.
     * @return True if the text is encrypted, false, otherwise.
     */
    public static boolean isEncrypted(String text) {
        if (!s_initialized.get()) {
            initialize();
        }
        EncryptionHelper.EncryptionPayload ep = EncryptionHelper.EncryptionPayload.decode(text);
        return ep.isEncrypted();
    }
    
    /**
     * Determines if the input text needs to be encrypted.
     * 
     * @param text
     *            The text to check.
     * @return True if the text needs to be encrypted, false, otherwise.
     */
    public static boolean needsEncryption(String text) {
        if (!s_initialized.get()) {
            initialize();
        }
        EncryptionHelper.EncryptionPayload ep = EncryptionHelper.EncryptionPayload.decode(text);
        return !ep.isEncrypted() || !getEncryptionKeyName().equals(ep.getKeyName());
    }

    /**
     * Gets the name of the encryption key used by the provider.
     * 
     * @return The name of the encryption key used by this provider.
     */
    private static String getEncryptionKeyName() {
        if (!s_initialized.get()) {
            initialize();
        }
        return s_instance.m_keyProvider.getEncryptionKeyName();
    }

    /**
     * Gets the name of the key that can be used to decrypt the provided cipher
     * text, if it has been encrypted using this provider. If the cipher text is
     * not encrypted, this function will return null.
     * 
     * @param cipherText
     *            The cipher text.
     * @return The name of the key used to encrypt the cipher text, or null.
     */
    public static String getKeyName(String cipherText) {
        if (!s_initialized.get()) {
            initialize();
        }
        EncryptionHelper.EncryptionPayload ep = EncryptionHelper.EncryptionPayload.decode(cipherText);
        if (ep.isEncrypted()) {
            return ep.getKeyName();
        }
        return null;
    }

    /**
     * Decrypts the cipher text using the key that was used to encrypt it. If
     * the text is not recognized as encrypted, or cannot be decrypted, it will
     * be returned as-is.
     * 
     * @param cipherText
     *            The encrypted text to decrypt.
     * @return The plain text value.
     */
    public static String decrypt(String cipherText) {
        if (!s_initialized.get()) {
            initialize();
        }
        EncryptionHelper.EncryptionPayload payload = EncryptionHelper.EncryptionPayload.decode(cipherText);
        if (payload.isEncrypted()) {
            String keyName = payload.getKeyName();
            byte[] key = s_instance.m_keyProvider.getKey(keyName);
            if (key == null || key.length == 0) {
                s_logger.warning("Failed decrypting data. The key named '" + keyName
                        + "'used to encrypt data could not be found, therefore data cannot be decrypted. "
                        + "If the data contained authentication material, the system might not be operational.");
                return cipherText;
            }
            try {
                byte[] decryptedData = s_instance.m_encryptor.decrypt(payload.getEncryptedData(), key);
                return StringUtil.createUTF8String(decryptedData);
            } catch (Exception ee) {
                s_logger.warning("Failed decrypting data. "
                        + "The exception details might provide information about the root cause of the failure. "
                        + "Data will stay encrytped. "
                        + "If the data contained authentication material, the system might not be operational.", ee);
                // return the cipher text as-is
                return cipherText;
            }
        } else {
            return cipherText;
        }
    }
}
