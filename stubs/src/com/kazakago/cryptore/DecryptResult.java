// Stand-in for com.kazakago.cryptore.DecryptResult (Cryptore is not served here): the plain text.
package com.kazakago.cryptore;

public class DecryptResult {
    private final byte[] bytes;

    DecryptResult(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
