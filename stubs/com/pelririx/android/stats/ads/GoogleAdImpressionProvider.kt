// Stand-in for the Pelririx stats SDK's ad impression types (not served here).
package com.pelririx.android.stats.ads

enum class AdFormat { Unknown, Banner }

class GoogleAdImpressionProvider(
    val valueMicros: Long, val currencyCode: String, val adFormat: AdFormat,
    val adMobAdUnitId: String, val precisionType: Int, val adMobAdSourceName: String
)
