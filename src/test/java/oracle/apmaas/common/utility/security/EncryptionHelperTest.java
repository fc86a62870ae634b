/*
 * Runs EncryptionHelper.main with System.out redirected into a buffer. It checks that the printed
 * payload decrypts through EncryptionProvider set to the same tenant and registration key, and
 * that other argument counts print the usage text.
 */
package oracle.apmaas.common.utility.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class EncryptionHelperTest {

    private static String runMain(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true, "UTF-8"));
        try {
            EncryptionHelper.main(args);
        } finally {
            // System.out is restored in finally, so a failing main does not leave later tests
            // writing into the buffer.
            System.setOut(out);
        }
        return captured.toString("UTF-8").trim();
    }

    @Test
    void commandLineOutputDecryptsWithTenantAndRegistrationKey() throws Exception {
        String payload = runMain("s3cret value", "tenantA", "regKeyA");
        assertNotEquals("s3cret value", payload);

        // The provider must be given the tenant and registration key used on the command line
        // before it can decrypt the helper's payload.
        EncryptionProvider.initialize("tenantA", true);
        EncryptionProvider.setTenant("tenantA");
        EncryptionProvider.setRegistrationKey("regKeyA");
        assertTrue(EncryptionProvider.isEncrypted(payload));
        assertEquals("s3cret value", EncryptionProvider.decrypt(payload));
    }

    @Test
    void otherArgumentCountsPrintUsage() throws Exception {
        assertTrue(runMain("only", "two").startsWith("Usage: encrypt"));
        assertTrue(runMain().startsWith("Usage: encrypt"));
    }
}
