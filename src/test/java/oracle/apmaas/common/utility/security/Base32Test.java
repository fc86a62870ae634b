/*
 * Checks Base32 against known encodings, which carry no = padding, and checks that decode undoes
 * encode for each prefix of a six-byte array.
 */
package oracle.apmaas.common.utility.security;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Base32Test {

    @Test
    void encodesWithTheRfc4648AlphabetWithoutPadding() {
        assertEquals("NBSWY3DP", Base32.encode("hello"));
        assertEquals("MZXW6YQ", Base32.encode("foob"));
    }

    @Test
    void decodeInvertsEncodeForEveryLength() {
        byte[] source = {(byte) 0xFF, 0x00, (byte) 0x81, 0x7E, (byte) 0xC3, 0x3C};
        // Lengths 0 to 6 cover every remainder of a five-byte group, where the last character
        // holds only some bits.
        for (int length = 0; length <= source.length; length++) {
            byte[] value = java.util.Arrays.copyOf(source, length);
            assertArrayEquals(value, Base32.decode(Base32.encode(value)), "length " + length);
        }
    }
}
