// Stand-in for com.kazakago.cryptore.CipherAlgorithm (Cryptore is not served here), written from
// the app's call: the AES algorithm.
package com.kazakago.cryptore;

public enum CipherAlgorithm {
    AES
}
