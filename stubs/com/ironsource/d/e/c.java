// Stand-in for the IronSource SDK under the short names that IronAd imports (see README).
// An error: a code and a message.
package com.ironsource.d.e;

public class c {
    private final int code;
    private final String message;

    public c(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
