/*
 * Stand-in for the wallet library's secret store, which is not served: the secrets of an
 * opened OracleWallet stand-in, by alias.
 */
package oracle.apmaas.repackaged.oracle.security.pki;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;

public class OracleSecretStore {

    private final Properties m_secrets;

    OracleSecretStore(Properties secrets) {
        m_secrets = secrets;
    }

    public Enumeration internalAliases() {
        return Collections.enumeration(m_secrets.stringPropertyNames());
    }

    /**
     * @return the secret stored under the alias, or null
     */
    public char[] getSecret(String alias) {
        String secret = m_secrets.getProperty(alias);
        return secret == null ? null : secret.toCharArray();
    }
}
