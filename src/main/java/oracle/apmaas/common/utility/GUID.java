package oracle.apmaas.common.utility;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.apmaas.common.utility.security.CryptoProvider;

/**
 * Compute a unique ID using a location seed combined with a time-based seed (the millisecond timestamp shifted
 * left by 24 bits, combined with a 24 bit counter) and then applying a message digest (SHA1) to the result.
 */
public final class GUID {

    // -------------------------------------------------------------------------------------------------------------------
    // Variables, Constants...
    // -------------------------------------------------------------------------------------------------------------------
    // Seed increment max value is the max value that can be stored in
    // 24 bits.
    private final static int SEED_INCREMENT_MAX_VALUE = 0x00FFFFFF;

    // -------------------------------------------------------------------------------------------------------------------
    // Static Instance Variables...
    // -------------------------------------------------------------------------------------------------------------------
    private static AtomicInteger s_seedIncrement = new AtomicInteger((new Random().nextInt() & SEED_INCREMENT_MAX_VALUE));

    /**
     * Set at most once through setLocationSeed; generateUniqueID() throws IllegalStateException
     * while this is still null.
     */
    private static byte[] s_seedLocationValue = null;

    // -------------------------------------------------------------------------------------------------------------------
    // Methods...
    // -------------------------------------------------------------------------------------------------------------------

    /**
     * Generates a value that can be used as the seed for the PKGUID generator. This method attempts to generate a value that will remain unique within the JVM - with respect to both value and generation
     * order - for the lifetime of the JVM. The unique seed is the value of a 24 bit counter concatenated to the number of milliseconds since midnight (January 1, 1970 UTC). In order for the seed value to
     * be truly unique to the lifetime of the JVM, the following conditions must be satisfied:
     * <ul>
     * <li>The system clock must be monotonically increasing</li>
     * <li>No more than 2<sup>24</sup> calls to {@link #generateSeedValue()} can occur within the same millisecond</li>
     * </ul>
     *
     * @return A value of type <code>long</code> that is based on the current Timestamp and 24 bit counter.
     */
    public static long generateSeedValue() {
        long curTime = 0;
        int seedIncrementVal = 0;

        // Reset the counter to 0 once it reaches the max value that can be contained within 24 bits,
        // then atomically increment it.
        s_seedIncrement.compareAndSet(SEED_INCREMENT_MAX_VALUE, 0);
        // The reset and the increment are separate atomic steps, so the values returned here run 1
        // to 0xFFFFFF in turn. After 0xFFFFFF, the next call resets to 0 and gets 1. Any value
        // above 24 bits is masked off below.
        seedIncrementVal = s_seedIncrement.incrementAndGet();

        // Concatenate the current time (timestamp)
        // with the lower 24 bits of the counter.
        curTime = System.currentTimeMillis();
        // Time goes in the upper bits and the counter in the low 24, so values rise with the
        // clock. For example, curTime 0x3E8 with counter 5 gives 0x3E8000005.
        return ((curTime << 24) | (seedIncrementVal & SEED_INCREMENT_MAX_VALUE));
    }

    /**
     * Generates a value that can be used as the seed for the PKGUID generator. This method attempts to generate a value that will remain unique within the JVM - with respect to both value and generation
     * order - for the lifetime of the JVM. The unique seed is the value of a 24 bit counter concatenated to the number of milliseconds since midnight (January 1, 1970 UTC). In order for the seed value to
     * be truly unique to the lifetime of the JVM, the following conditions must be satisfied:
     * <ul>
     * <li>The system clock must be monotonically increasing</li>
     * <li>No more than 2<sup>24</sup> calls to {@link #generateSeedValue()} can occur within the same millisecond</li>
     * </ul>
     *
     * @return A value of type <code>byte[]</code> that represents the 64 bit value that would otherwise be returned from a call to {@link #generateSeedValue()}.
     */
    public static byte[] generateSeedValueAsBytes() {
        // ByteBuffer writes big-endian by default, so byte 0 is the most significant byte of the
        // seed value.
        ByteBuffer guid = ByteBuffer.allocate(8);
        guid.putLong(generateSeedValue());
        return guid.array();
    }

    /**
     * Only the first non-null value is kept; later calls are ignored, and null leaves the seed
     * unset. The array is stored as given, not copied.
     */
    public static void setLocationSeed(byte[] value) {
        if (s_seedLocationValue == null) {
            s_seedLocationValue = value;
        }
    }

    public static String generateUniqueID() {
        if (s_seedLocationValue == null) {
            throw new IllegalStateException("The location seed value has not been set, therefore it is not possible to generate a unique global ID.");
        }
        return generateUniqueID(s_seedLocationValue);
    }

    /**
     * A null string reaches the byte[] overload and throws IllegalStateException there; otherwise
     * its UTF-8 bytes are the location seed.
     */
    public static String generateUniqueID(String seedLocationValue) {
        byte[] seedLocationValueBytes = null;
        if (seedLocationValue != null) {
            seedLocationValueBytes = seedLocationValue.getBytes(Charset.forName("UTF-8"));
        }
        return generateUniqueID(seedLocationValueBytes);
    }

    public static String generateUniqueID(byte[] seedLocationValue) {
        if (seedLocationValue == null) {
            throw new IllegalStateException("The location seed value has not been set, therefore it is not possible to generate a unique global ID.");
        }
        // The digest input is the location bytes followed by the 8-byte big-endian seed value, so
        // a 4-byte location gives a 12-byte input.
        ByteBuffer guid = ByteBuffer.allocate(seedLocationValue.length + 8);
        guid.put(seedLocationValue);
        guid.putLong(generateSeedValue());
        return StringUtil.toHexString(CryptoProvider.digestWithSHA1(guid.array()));
    }
}
