// Stand-in for com.kazakago.cryptore.EncryptResult (Cryptore is not served here): the cipher text
// and the IV it was made with (needed to decrypt it).
package com.kazakago.cryptore;

public class EncryptResult {
    private final byte[] bytes;
    private final byte[] cipherIV;

    EncryptResult(byte[] bytes, byte[] cipherIV) {
        this.bytes = bytes;
        this.cipherIV = cipherIV;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public byte[] getCipherIV() {
        return cipherIV;
    }
}
