/*
 * Random helpers that use Math.random and a new Random on each call.
 */
package app.util;

import java.util.Random;

public class RandomUtil {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    public static boolean isChancePercent(int percent){
        // Math.random()*100 falls in [0, 100), so a percent of 100 always passes.
        return Math.random() * 100 <= percent;
    }

    public static int randomInt(int min, int max){
        // Both bounds are inclusive: min 3 and max 5 give nextInt(3) plus 3, which is 3 to 5.
        return new Random().nextInt((max - min) + 1) + min;
    }

    public static String randomString(int length){
        Random random = new Random();
        String result = "";
        while (length > 0){
            try {
                result += ALPHABET.charAt(random.nextInt(ALPHABET.length()));
            }catch (Throwable ignored){ }
            length--;
        }
        return result;
    }
}
