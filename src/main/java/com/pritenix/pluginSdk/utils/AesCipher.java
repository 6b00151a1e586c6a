/*
 * Encrypts and decrypts strings with AES under a 128-bit key that generateKey derives from a seed
 * string, so encrypt and decrypt must be given the same seed. encrypt returns the ciphertext as
 * uppercase hex through toHex, and decrypt parses that hex back into bytes before deciphering.
 * Both sides turn strings into bytes with the platform default charset.
 */
package com.pritenix.pluginSdk.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    public static String encrypt(String seed, String clean) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] rawKey = generateKey(seed.getBytes());
        byte[] result = clean.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");

        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

        byte[] encrypted = cipher.doFinal(result);
        return toHex(encrypted);
    }

    private static byte[] generateKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        // The key comes from this seeded generator rather than from the seed bytes directly, so
        // decrypt recovers the text only if this provider yields the same key for the same seed.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    public static String decrypt(String seed, String encrypted) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] rawKey = generateKey(seed.getBytes());
        // Two hex digits make each byte, and an odd trailing digit is dropped. For "FF",
        // Integer.valueOf gives 255 and byteValue turns it into -1.
        byte[] enc = new byte[encrypted.length() / 2];
        for (int i = 0; i < enc.length; i++) {
            enc[i] = Integer.valueOf(encrypted.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] out = cipher.doFinal(enc);
        return new String(out);
    }

    private static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            // buf[i] is signed, so masking with 15 after the shift keeps only the nibble: for byte
            // -1, both (-1 >> 4) & 15 and -1 & 15 are 15, giving "FF".
            int num2 = buf[i];
            result.append("0123456789ABCDEF".charAt((num2 >> 4) & 15)).append("0123456789ABCDEF".charAt(num2 & 15));
        }
        return result.toString();
    }
}
