import oracle.apmaas.common.utility.ChecksumUtil;
import oracle.apmaas.common.utility.UriCanonicalizer;
import oracle.apmaas.common.utility.security.EncryptionProvider;

/**
 * Canonicalizes a URI, encrypts a value and decrypts it back, and computes and validates a
 * checksum. Run against the built jar: java -cp target/apmaas-common-utility-1.0.0.jar examples/Example.java
 */
public class Example {
    public static void main(String[] args) throws Exception {
        System.out.println("canonical URI: " + UriCanonicalizer.canonicalize("HTTP://WWW.Example.TEST/Orders?WSDL", true, false, false, true, true));

        EncryptionProvider.initialize("exampleTenant");
        EncryptionProvider.setRegistrationKey("exampleRegistrationKey");
        String encrypted = EncryptionProvider.encrypt("my secret");
        System.out.println("encrypted: " + encrypted);
        System.out.println("decrypted: " + EncryptionProvider.decrypt(encrypted));

        String checksum = ChecksumUtil.calculateCheckSum("tenant-42", "/orders/list");
        System.out.println("checksum: " + checksum);
        System.out.println("checksum valid: " + ChecksumUtil.validateCheckSum("tenant-42", "/orders/list", checksum));
    }
}
