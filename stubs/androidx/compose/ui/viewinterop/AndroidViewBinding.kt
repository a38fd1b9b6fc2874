// Stand-in for androidx.compose.ui:ui-viewbinding (not served here): shows a view binding's root in
// Compose through AndroidView and runs update on the binding after each (re)composition.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

@Suppress("UNCHECKED_CAST")
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) = AndroidView(
    factory = { context ->
        val binding = factory(LayoutInflater.from(context), FrameLayout(context), false)
        binding.root.apply { tag = binding }
    },
    modifier = modifier,
    update = { (it.tag as T).update() }
)
