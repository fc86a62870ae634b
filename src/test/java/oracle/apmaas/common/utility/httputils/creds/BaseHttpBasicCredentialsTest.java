/*
 * Checks that BaseHttpBasicCredentials encodes credentials as Base64 of username:password and
 * reads them only once. ServiceCredentials supplies fixed values and counts readCredentials calls;
 * its createEncodedString call is what fills the encoded value.
 */
package oracle.apmaas.common.utility.httputils.creds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class BaseHttpBasicCredentialsTest {

    /** Plays the caller's credentials class. */
    static class ServiceCredentials extends BaseHttpBasicCredentials {
        int reads;

        public String getUsername() {
            return "svc";
        }

        public String getPassword() {
            // The colon inside the password is kept as is, so the encoded text is svc:p@ss:word.
            return "p@ss:word";
        }

        public void readCredentials() {
            reads++;
            createEncodedString();
        }
    }

    @Test
    void encodedCredentialsAreBase64OfUsernameColonPasswordReadOnce() {
        ServiceCredentials credentials = new ServiceCredentials();
        String expected = Base64.getEncoder().encodeToString("svc:p@ss:word".getBytes(StandardCharsets.UTF_8));
        assertEquals(expected, credentials.getEncodedCredentials());
        // The second call reuses the stored encoding, so reads stays at 1.
        assertEquals(expected, credentials.getEncodedCredentials());
        assertEquals(1, credentials.reads);
    }
}
