// Stand-in for the Pelririx billing stats SDK (not served here): a billing report service is not
// rebuilt; it only takes the application it would watch.
package com.pelririx.android.billing

import android.app.Application

object PelririxBillingStats {
    var application: Application? = null
        private set

    fun initialise(app: Application) { application = app }
}
