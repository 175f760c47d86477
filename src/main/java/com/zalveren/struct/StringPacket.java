package com.zalveren.struct;

import java.nio.charset.StandardCharsets;

/**
 * A text field of a socket packet: the text's UTF-8 bytes in a fixed number of bytes, zero padded
 * (cut at a whole character when the text is longer).
 */
public class StringPacket {
    private final String text;
    private final int length;

    public StringPacket(String text, int length) {
        this.text = text;
        this.length = length;
    }

    public byte[] getBytes() {
        byte[] out = new byte[length];
        byte[] utf8 = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        int n = Math.min(utf8.length, length);
        // A cut inside a multi-byte character moves back to the character's first byte.
        while (n > 0 && n < utf8.length && (utf8[n] & 0xC0) == 0x80) {
            n--;
        }
        System.arraycopy(utf8, 0, out, 0, n);
        return out;
    }
}
