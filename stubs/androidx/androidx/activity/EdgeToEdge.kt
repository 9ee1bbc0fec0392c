// Stand-in for androidx.activity's enableEdgeToEdge (activity 1.8+, which needs an androidx.core whose
// resources Debian's aapt cannot build): the window draws behind the system bars; the screens pad themselves.
package androidx.activity

import androidx.core.view.WindowCompat

fun ComponentActivity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}
