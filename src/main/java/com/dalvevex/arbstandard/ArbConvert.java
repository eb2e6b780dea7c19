package com.dalvevex.arbstandard;

/**
 * Text to number conversions that never throw.
 */
public class ArbConvert {

    /**
     * Returns 0 for null or for text that is not a whole number.
     */
    public static int StrToInt(String text) {
        // Spaces round the number are allowed: " 42 " gives 42. "4.5" and values past the int
        // range give 0.
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
