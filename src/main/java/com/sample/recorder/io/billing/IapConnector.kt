/*
 * Connects to Play Billing on construction. Once set up, it loads product details for all three
 * key lists and then checks owned subscriptions. Loaded details are cached by product id so that
 * subscribe can start the purchase flow. Every purchase, new or restored, passes through handle,
 * which verifies and acknowledges it before telling listeners through notify.
 */
package com.sample.recorder.io.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

// Google Play Billing for the given products. A purchase counts only when its signature verifies
// with the app's licence key (key); listener calls come on the main thread.
class IapConnector(
    context: Context,
    private val nonConsumableKeys: List<String>,
    private val consumableKeys: List<String>,
    private val subscriptionKeys: List<String>,
    private val key: String?,
    private val enableLogging: Boolean
) : BillingClientStateListener, PurchasesUpdatedListener {
    private val main = Handler(Looper.getMainLooper())
    private val listeners = ArrayList<SubscriptionServiceListener>()
    /**
     * Filled by queryProducts and read by subscribe; a product is missing until its query returns.
     */
    private val productDetails = HashMap<String, ProductDetails>()
    /**
     * Pending one-time purchases are allowed, and handle ignores them until they become PURCHASED.
     */
    private val client = BillingClient.newBuilder(context.applicationContext).setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()

    init {
        // The connection starts at once, and the outcome arrives in onBillingSetupFinished.
        client.startConnection(this)
    }

    fun addSubscriptionListener(listener: SubscriptionServiceListener) {
        listeners.add(listener)
    }

    fun subscribe(activity: Activity, sku: String) {
        val details = productDetails[sku]
        val offerToken = details?.subscriptionOfferDetails?.firstOrNull()?.offerToken
        // Until product details arrive, or when the product has no offer, the purchase fails with
        // ITEM_UNAVAILABLE and no info.
        if (details == null || offerToken == null) return notify { it.onPurchaseFailed(null, BillingResponseCode.ITEM_UNAVAILABLE) }
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offerToken).build()
        val result = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
        // A launched flow reports its outcome later through onPurchasesUpdated.
        if (result.responseCode != BillingResponseCode.OK) notify { it.onPurchaseFailed(null, result.responseCode) }
    }

    // Looks up owned subscriptions again (connecting first when needed).
    fun restore() = if (client.isReady) queryPurchases() else client.startConnection(this)

    override fun onBillingSetupFinished(result: BillingResult) {
        log("setup: ${result.responseCode} ${result.debugMessage}")
        // On failure nothing is queried; restore starts the connection again.
        if (result.responseCode != BillingResponseCode.OK) return
        queryProducts(ProductType.SUBS, subscriptionKeys)
        // Consumable and non-consumable ids share one in-app query.
        queryProducts(ProductType.INAPP, nonConsumableKeys + consumableKeys)
        queryPurchases()
    }

    override fun onBillingServiceDisconnected() = log("disconnected")

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // An OK result without a purchase list also goes to onPurchaseFailed, with code OK.
        if (result.responseCode == BillingResponseCode.OK && purchases != null) purchases.forEach { handle(it, false) }
        else notify { it.onPurchaseFailed(null, result.responseCode) }
    }

    private fun queryProducts(type: String, ids: List<String>) {
        // With nothing to query, no price update is sent for this type.
        if (ids.isEmpty()) return
        val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, list ->
            log("products: ${result.responseCode}")
            // Merged into the cache, so the second query's update carries the products of both
            // types.
            list.forEach { productDetails[it.productId] = it }
            val prices = productDetails.mapValues { (_, d) ->
                DataWrappers.ProductDetails(d.title, d.oneTimePurchaseOfferDetails?.formattedPrice
                    ?: d.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice)
            }
            notify { it.onPricesUpdated(prices) }
        }
    }

    private fun queryPurchases() =
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()) { _, purchases ->
            purchases.forEach { handle(it, true) }
        }

    private fun handle(purchase: Purchase, restored: Boolean) {
        // Pending and other non-purchased states are dropped without a callback.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // Only the first product id of the purchase goes into the info.
        val info = DataWrappers.PurchaseInfo(purchase.products.first(), purchase.purchaseToken, purchase.isAutoRenewing)
        if (!isSignatureValid(purchase)) {
            log("signature does not verify: ${purchase.orderId}")
            return notify { it.onPurchaseFailed(info, null) }
        }
        // Acknowledged only after verification, and the result is only logged.
        if (!purchase.isAcknowledged) client.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        ) { log("acknowledged: ${it.responseCode}") }
        notify { if (restored) it.onSubscriptionRestored(info) else it.onSubscriptionPurchased(info) }
    }

    private fun isSignatureValid(purchase: Purchase) = try {
        // key is expected as Base64 of an X.509-encoded RSA public key; any exception while
        // decoding or verifying yields false.
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
        Signature.getInstance("SHA1withRSA").run {
            initVerify(publicKey)
            // The signature is checked over exactly the bytes of originalJson, encoded as UTF-8.
            update(purchase.originalJson.toByteArray())
            verify(Base64.decode(purchase.signature, Base64.DEFAULT))
        }
    } catch (e: Exception) {
        false
    }

    private fun notify(call: (SubscriptionServiceListener) -> Unit) {
        // Posted to the main thread, and the listener list is read when the post runs.
        main.post { listeners.forEach(call) }
    }

    private fun log(message: String) {
        if (enableLogging) Log.d("IapConnector", message)
    }
}
