// Stand-in for the maker's library coder.apps.space.library (not served here): an activity that
// inflates its view binding and hands it to initView / initExtra / initListeners.
package coder.apps.space.library.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<B : ViewBinding>(private val inflate: (LayoutInflater) -> B) : AppCompatActivity() {
    var binding: B? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater).apply {
            setContentView(root)
            initView()
            initExtra()
            initListeners()
        }
    }

    abstract fun B.initView()
    abstract fun B.initExtra()
    abstract fun B.initListeners()

    fun updateNavigationBarColor(@ColorRes color: Int) {
        window.navigationBarColor = getColor(color)
    }

    fun updateStatusBarColor(@ColorRes color: Int) {
        window.statusBarColor = getColor(color)
    }

    // Denials are kept per permission key across launches.
    private val deniedPrefs get() = getSharedPreferences("space_permissions", Context.MODE_PRIVATE)

    fun getPermissionsDeniedCount(key: String) = deniedPrefs.getInt(key, 0)

    fun incrementPermissionsDeniedCount(key: String) =
        deniedPrefs.edit().putInt(key, getPermissionsDeniedCount(key) + 1).apply()
}
