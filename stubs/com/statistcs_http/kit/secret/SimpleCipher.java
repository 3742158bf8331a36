/*
 * Replacement for the statistics HTTP kit's cipher: GZIP, then XOR with a fixed key. An answer
 * starts with a head, the length of the rest as 4 bytes, big-endian.
 */
package com.statistcs_http.kit.secret;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class SimpleCipher {
    private static final byte[] KEY = "statistcs_http".getBytes(StandardCharsets.US_ASCII);

    public static byte[] ecryptAfterCompressData(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return null;
        }
        return xor(out.toByteArray());
    }

    public static byte[] decompressAfterdecrypt(byte[] data) throws IOException {
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(xor(data)))) {
            return gzip.readAllBytes();
        }
    }

    public static byte[] cancelHead(byte[] data) {
        int length = ByteBuffer.wrap(data).getInt();
        return Arrays.copyOfRange(data, 4, 4 + length);
    }

    private static byte[] xor(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }
}
