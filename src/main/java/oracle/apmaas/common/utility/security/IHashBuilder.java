package oracle.apmaas.common.utility.security;

public interface IHashBuilder {
    /**
     * Adds additional data to the hash calculation.
     * 
     * @param data
     *            The data to add.
     */
    public void add(byte[] data);

    /**
     * Adds additional data to the hash calculation.
     * 
     * @param text
     *            The data to add as string.
     */
    public void add(String text);

    /**
     * Adds additional data to the hash calculation.
     * 
     * @param value
     *            The data to add as boolean.
     */
    public void add(boolean value);

    /**
     * Close and finalize the hash calculation.
     * 
     * @return The hash.
     */
    public byte[] getHash();

    /**
     * Close and finalize the hash calculation.
     * 
     * @return The hash as a hex string.
     */
    public String getHashAsHexString();
}
