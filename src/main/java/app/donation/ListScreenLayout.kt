/*
 * Switches the list screen among its views, ignoring requests for the current state. Start at
 * LOADING, so the first NO_LISTS or LIST request always applies.
 */
package app.donation

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import at.mdroid.shoppinglist.R

import com.google.android.material.floatingactionbutton.FloatingActionButton

class ListScreenLayout(
    private val activity: Activity
) {
    /**
     * Only NO_LISTS and LIST change any view. LOADING exists only as the starting value.
     */
    enum class ViewState {
        LOADING, NO_LISTS, LIST
    }

    var viewState: ViewState = ViewState.LOADING
        private set

    private val noListsContainer: ConstraintLayout =
        activity.findViewById(R.id.no_lists_container)
    private val listEntriesContainer: RelativeLayout =
        activity.findViewById(R.id.list_entries_container)
    private val floatingActionButton: FloatingActionButton =
        activity.findViewById(R.id.floating_action_button)

    fun setViewState(viewState: ViewState) {
        when (viewState) {
            ViewState.NO_LISTS -> {
                if (this.viewState != ViewState.NO_LISTS) {
                    // INVISIBLE keeps the entries container's layout space, while the LIST branch
                    // uses isGone to collapse the empty-state container.
                    listEntriesContainer.visibility = View.INVISIBLE
                    floatingActionButton.hide()
                    noListsContainer.visibility = View.VISIBLE
                    this.viewState = ViewState.NO_LISTS
                }
            }
            ViewState.LIST -> {
                if (this.viewState != ViewState.LIST) {
                    noListsContainer.isGone = true
                    listEntriesContainer.isVisible = true
                    floatingActionButton.show()
                    this.viewState = ViewState.LIST
                }
            }
            else -> Unit
        }
    }
}
