/*
 * Shows subscription plans and buys them through an IapConnector set up for three subscription
 * ids. The selected plan is shared state: it starts as the yearly one, matching the card marked in
 * initView, and each card click changes both the plan and the highlight. The connector's listener
 * fills in prices. On a purchase, or a restore that auto-renews, it sets the premium flag and
 * moves on to MainActivity.
 */
package com.sample.recorder.io.ui

import android.widget.Toast
import coder.apps.space.library.base.BaseActivity
import coder.apps.space.library.extension.go
import com.sample.recorder.io.R
import com.sample.recorder.io.admodule.setPremium
import com.sample.recorder.io.billing.DataWrappers
import com.sample.recorder.io.billing.IapConnector
import com.sample.recorder.io.billing.SubscriptionServiceListener
import com.sample.recorder.io.databinding.ActivityPremiumBinding

// Subscription plans: pick one, buy or restore it, or close to the dashboard.
class PremiumActivity : BaseActivity<ActivityPremiumBinding>(ActivityPremiumBinding::inflate) {
    private var selectedPlan = "subscription_yearly"
    private var iapConnector: IapConnector? = null

    override fun ActivityPremiumBinding.initView() {
        cardYearly.isSelected = true
    }

    override fun ActivityPremiumBinding.initExtra() {
        iapConnector = IapConnector(
            this@PremiumActivity, arrayListOf(), arrayListOf(),
            listOf("subscription_weekly", "subscription_monthly", "subscription_yearly"),
            "YOUR_LICENSE_PUBLIC_KEY", true
        ).apply {
            addSubscriptionListener(object : SubscriptionServiceListener {
                // Only ids present in the map get a price; the others keep their text from the
                // layout.
                override fun onPricesUpdated(iapKeyPrices: Map<String, DataWrappers.ProductDetails>) {
                    iapKeyPrices["subscription_weekly"]?.price?.let { textWeeklyPrice.text = it }
                    iapKeyPrices["subscription_monthly"]?.price?.let { textMonthlyPrice.text = it }
                    iapKeyPrices["subscription_yearly"]?.price?.let { textYearlyPrice.text = it }
                }

                override fun onPurchaseFailed(purchaseInfo: DataWrappers.PurchaseInfo?, billingResponseCode: Int?) {
                    Toast.makeText(this@PremiumActivity, R.string.purchase_failed, Toast.LENGTH_SHORT).show()
                }

                override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
                    setPremium(true)
                    go(MainActivity::class.java, finish = true)
                }

                override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
                    // A restored plan that no longer auto-renews clears premium and keeps this
                    // screen open.
                    setPremium(purchaseInfo.isAutoRenewing)
                    if (purchaseInfo.isAutoRenewing) go(MainActivity::class.java, finish = true)
                }
            })
        }
    }

    override fun ActivityPremiumBinding.initListeners() {
        mapOf(cardWeekly to "subscription_weekly", cardMonthly to "subscription_monthly", cardYearly to "subscription_yearly")
            .forEach { (card, plan) ->
                card.setOnClickListener {
                    selectedPlan = plan
                    // Exactly one card ends up selected: the one that was clicked.
                    listOf(cardWeekly, cardMonthly, cardYearly).forEach { it.isSelected = it == card }
                }
            }
        // Buys the plan chosen last, or the yearly one if no card was clicked; nothing happens
        // while the connector is null.
        buttonBuy.setOnClickListener { iapConnector?.subscribe(this@PremiumActivity, selectedPlan) }
        buttonRestore.setOnClickListener { iapConnector?.restore() }
        buttonClose.setOnClickListener { go(MainActivity::class.java, finish = true) }
    }
}
