/*
 * Supplies hashOf, the source of the fixed comparison values that the helper classes test,
 * together with lookup of a class by name and two identical XOR decoders for short-array slices.
 * checkValue XORs a constant with hashOf of a three-character string, so it returns the same int
 * for as long as the process runs.
 */
package com.ralroza.alarmclock.activity;

import java.io.ByteArrayOutputStream;

public class ClassHelper {
    public static boolean guardFlagA;


    public static Class<?> classForName(String name) throws ClassNotFoundException {
        // Class.forName initialises the named class and throws ClassNotFoundException if the name
        // does not resolve.
        return Class.forName(name);
    }

    // XORs each char of the given slice with the key.
    public static String decodeShortArray(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Applies the same per-char XOR as decodeShortArray and follows the same bounds rules: a
     * negative length or a slice past the end of data throws.
     */
    public static String decodeShortArrayCopy(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    // Opaque value derived from a string hash.
    public static int checkValue() {
        return 0x1ac5e6 ^ hashOf("\u06e7\u06e6\u06e3");
    }

    public static String decodeHexXor(String input) {
        int index = 0;
        String hexDigits = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            // Packs each pair of characters into one byte, with the high digit's position in
            // hexDigits shifted left by four bits; an odd-length input throws at charAt(i + 1).
            stream.write(hexDigits.indexOf(input.charAt(i)) << 4 | hexDigits.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = stream.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int keyLength = key.length();
        for (int i = 0; i < length; i++) {
            bytes[i] ^= key.charAt(i % keyLength);
        }
        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

    public static int hashOf(Object value) {
        // Throws NullPointerException for a null value; for the String arguments passed here, the
        // result depends only on their characters.
        return value.hashCode();
    }

}
