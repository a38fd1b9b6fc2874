/*
 * Callbacks that IapConnector posts on the main thread.
 */
package com.sample.recorder.io.billing

interface SubscriptionServiceListener {
    // Prices of the products billing knows, by product id
    fun onPricesUpdated(iapKeyPrices: Map<String, DataWrappers.ProductDetails>)

    /**
     * purchaseInfo is null when no purchase was involved, and the code is null when a signature
     * did not verify.
     */
    fun onPurchaseFailed(purchaseInfo: DataWrappers.PurchaseInfo?, billingResponseCode: Int?)

    fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo)

    // A subscription the user already owns, found on connecting or on restore
    fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo)
}
