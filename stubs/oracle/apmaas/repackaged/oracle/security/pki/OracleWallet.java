/*
 * Stand-in for the auto-login wallet library, which is not served. It keeps a wallet as the
 * Java properties file wallet.properties in the wallet directory, one alias=secret a line.
 */
package oracle.apmaas.repackaged.oracle.security.pki;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class OracleWallet {

    static final String WALLET_FILE = "wallet.properties";

    private OracleSecretStore m_secretStore;

    public OracleWallet() {
    }

    /**
     * Opens the wallet in the directory. A null password is the auto-login form.
     *
     * @throws IOException if the directory holds no wallet
     */
    public void open(String walletDirectory, char[] password) throws IOException {
        Properties secrets = new Properties();
        InputStream in = new FileInputStream(new File(walletDirectory, WALLET_FILE));
        try {
            secrets.load(in);
        } finally {
            in.close();
        }
        m_secretStore = new OracleSecretStore(secrets);
    }

    public OracleSecretStore getSecretStore() {
        return m_secretStore;
    }
}
