/*
 * Sort choices for recordings, each carrying as its label the string resource id that names it on
 * screen.
 */
package com.sample.recorder.io.enums

import androidx.annotation.StringRes
import com.sample.recorder.io.R

enum class SortOrder(@StringRes val label: Int) {
    ALPHABETIC(R.string.alphabetic),
    ALPHABETIC_REV(R.string.alphabetic_rev),
    MODIFIED(R.string.modified),
    MODIFIED_REV(R.string.modified_rev),
    SIZE(R.string.size),
    SIZE_REV(R.string.size_rev)
}
