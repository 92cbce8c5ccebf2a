// Stand-in for the IronSource SDK under the short names that IronAd imports (see README).
// The rewarded video listener: b(boolean) availability changed, h() opened, i() closed,
// a(l) rewarded, e(c) show failed, b(l) clicked.
package com.ironsource.d.h;

import com.ironsource.d.e.c;
import com.ironsource.d.g.l;

public interface r {
    void b(boolean available);

    void h();

    void i();

    void a(l placement);

    void e(c error);

    void b(l placement);
}
