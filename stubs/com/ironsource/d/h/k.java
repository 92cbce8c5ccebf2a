// Stand-in for the IronSource SDK under the short names that IronAd imports (see README).
// The interstitial listener: c() ready, c(c) load failed, d() opened, g() show succeeded,
// d(c) show failed, e() closed, f() clicked.
package com.ironsource.d.h;

import com.ironsource.d.e.c;

public interface k {
    void c();

    void c(c error);

    void d();

    void g();

    void d(c error);

    void e();

    void f();
}
