package at.mdroid.shoppinglist

import com.google.android.material.appbar.AppBarLayout

// Keeps the app bar from being dragged by the user
class NoDragBehavior internal constructor() : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return false
    }
}
