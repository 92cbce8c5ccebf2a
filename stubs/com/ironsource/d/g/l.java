// Stand-in for the IronSource SDK under the short names that IronAd imports (see README).
// A placement, by name.
package com.ironsource.d.g;

public class l {
    private final String name;

    public l(String name) {
        this.name = name;
    }
}
