/*
 * Computes MD5 digests as 32 lowercase hex characters; the String overload encodes with the
 * platform default charset and delegates to the byte overload, and both print any exception and
 * return null.
 */
package app.crypto;

import androidx.annotation.Nullable;

import java.security.MessageDigest;

public class Md5Util {

    /**
     * Used building output as Hex
     */
    private static final char[] DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    @Nullable
    public static String md5(String data){
        try {
            // A null argument throws here and is caught, so the result is null.
            return md5Hex(data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static String md5Hex(final byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);

            final byte[] digest = messageDigest.digest();
            final char[] out = new char[32];
            for (int i = 0, j = 0; i < 16; i++) {
                // The high nibble comes first, so byte 0xA7 gives 'a' then '7'; masking before the
                // unsigned shift keeps a negative byte from producing a negative index.
                out[j++] = DIGITS[(0xF0 & digest[i]) >>> 4];
                out[j++] = DIGITS[0x0F & digest[i]];
            }
            return new String(out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
