// Stand-in for the Pelririx billing stats SDK (not served here): a billing report service is not
// rebuilt; it takes the application it would watch and does nothing.
package com.pelririx.android.billing

import android.app.Application

object PelririxBillingStats {
    fun initialise(app: Application) {}
}
