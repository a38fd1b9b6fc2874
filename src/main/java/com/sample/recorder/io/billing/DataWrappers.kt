/*
 * Value holders that IapConnector fills from billing results for its listeners.
 */
package com.sample.recorder.io.billing

class DataWrappers {
    data class ProductDetails(val title: String, val price: String?)

    data class PurchaseInfo(val sku: String, val purchaseToken: String, val isAutoRenewing: Boolean)
}
