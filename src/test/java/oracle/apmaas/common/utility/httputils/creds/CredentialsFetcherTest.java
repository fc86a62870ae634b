/*
 * Checks how CredentialsFetcher and ProxyCredentialsFetcher obtain the authorization value from
 * the path in PROP_PATH_TO_CREDENTIALS. A properties file gives a token or a Basic header, a
 * directory is read as a wallet, and a missing path gives null. Each case sets the path, calls
 * readEncodedCredentials to load it, then reads the stored value with getOrReadCredentials, so the
 * order matters. The after-each hook turns securing off, clears the path and drops the static
 * stored credentials.
 */
package oracle.apmaas.common.utility.httputils.creds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.apmaas.common.utility.property.CommonProperty;

class CredentialsFetcherTest {

    @TempDir
    Path dir;

    @AfterEach
    void clearPath() {
        CredentialsFetcher.secureCredentials(false);
        System.clearProperty(CommonProperty.PROP_PATH_TO_CREDENTIALS);
        CredentialsFetcher.setCredentials(null);
    }

    /**
     * Writes content to a file in the temp directory, points the path property at it, and returns
     * what the fetcher then holds.
     */
    private String read(String fileName, String content) throws Exception {
        Path file = dir.resolve(fileName);
        Files.write(file, content.getBytes(StandardCharsets.UTF_8));
        System.setProperty(CommonProperty.PROP_PATH_TO_CREDENTIALS, file.toString());
        CredentialsFetcher.readEncodedCredentials();
        return CredentialsFetcher.getOrReadCredentials();
    }

    @Test
    void propertiesFileGivesTokenOrBasicUserPassword() throws Exception {
        // A token entry is returned unchanged, while a username and password pair becomes Basic
        // followed by Base64 of user:pass, which is dXNlcjpwYXNz.
        assertEquals("Bearer abc", read("token.properties", "oracle.apmaas.agent.http.token=Bearer abc\n"));

        String basic = read("basic.properties",
                "oracle.apmaas.agent.http.basic.username=user\noracle.apmaas.agent.http.basic.password=pass\n");
        assertEquals("Basic " + Base64.getEncoder().encodeToString("user:pass".getBytes(StandardCharsets.UTF_8)), basic);

        // A username without a password gives null.
        assertNull(read("none.properties", "oracle.apmaas.agent.http.basic.username=user\n"));
    }

    @Test
    void walletDirectoryGivesTokenOfEachWalletName() throws Exception {
        // Numbered wallet entries are matched by connect string. agent gives the password for
        // CredentialsFetcher and proxyService the one for ProxyCredentialsFetcher, each returned
        // as stored without a scheme prefix.
        Files.write(dir.resolve("wallet.properties"), ("oracle.security.client.connect_string1=agent\n"
                + "oracle.security.client.username1=authToken\n"
                + "oracle.security.client.password1=agentSecret\n"
                + "oracle.security.client.connect_string2=proxyService\n"
                + "oracle.security.client.username2=proxyAuthToken\n"
                + "oracle.security.client.password2=proxySecret\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty(CommonProperty.PROP_PATH_TO_CREDENTIALS, dir.toString());

        CredentialsFetcher.readEncodedCredentials();
        assertEquals("agentSecret", CredentialsFetcher.getOrReadCredentials());
        ProxyCredentialsFetcher.readEncodedCredentials();
        assertEquals("proxySecret", ProxyCredentialsFetcher.getOrReadCredentials());
    }

    @Test
    void missingPathOrWalletGivesNull() {
        // Both an unset path property and a path that does not exist give null rather than an
        // exception.
        CredentialsFetcher.readEncodedCredentials();
        assertNull(CredentialsFetcher.getOrReadCredentials());

        System.setProperty(CommonProperty.PROP_PATH_TO_CREDENTIALS, new File(dir.toFile(), "absent").getPath());
        CredentialsFetcher.readEncodedCredentials();
        assertNull(CredentialsFetcher.getOrReadCredentials());
    }

    @Test
    void securedCredentialsFileIsEncryptedAndStillReadsBack() throws Exception {
        // With securing on, the file is rewritten so the token no longer appears in plain text,
        // yet the read still returns Bearer xyz.
        CredentialsFetcher.secureCredentials(true);
        assertEquals("Bearer xyz", read("secure.properties", "oracle.apmaas.agent.http.token=Bearer xyz\n"));
        String secured = new String(Files.readAllBytes(dir.resolve("secure.properties")), StandardCharsets.UTF_8);
        assertFalse(secured.contains("xyz"), secured);
    }
}
