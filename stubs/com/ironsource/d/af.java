// Stand-in for the IronSource SDK under the short names that IronAd imports (see README).
// The banner layout: a plain View.
package com.ironsource.d;

import android.content.Context;
import android.view.View;

public class af extends View {
    public af(Context context) {
        super(context);
    }
}
