/*
 * Drives swipe and drag gestures on entry rows for an ItemTouchHelper, forwarding each result to
 * MainActivity. Rows can be dragged up or down and swiped either way; which swipe direction
 * deletes and which opens entry actions is swapped by selectionMode, and onChildDraw shows the
 * matching icon beside the row. A drag is bracketed by snapshotEntryPositions at its start and
 * notifyPositionChanges when the row is released, with moveEntry called for each step in between.
 */
package at.mdroid.shoppinglist.adapters

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.donation.dpToPx
import at.mdroid.shoppinglist.MainActivity
import at.mdroid.shoppinglist.R
import timber.log.Timber
import kotlin.math.abs

class SwipeTouchCallback(private val activity: MainActivity) : ItemTouchHelper.Callback() {

    /**
     * Icon edge length in pixels, computed once via dpToPx from 36 and shared by all instances.
     */
    companion object {
        //pixel for icon size
        private val iconSize: Int = 36.dpToPx()
    }

    private val deleteIcon: Drawable? = ContextCompat.getDrawable(activity, R.drawable.swipe_delete_icon)
    private val editIcon: Drawable? = ContextCompat.getDrawable(activity, R.drawable.swipe_edit_icon)

    private var selectionMode: Boolean = false
    /**
     * True only while a drag is active, so the idle state that follows a swipe does not call
     * notifyPositionChanges.
     */
    private var isDragging: Boolean = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                isDragging = true
                activity.snapshotEntryPositions()
            }
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                if (isDragging) {
                    isDragging = false
                    activity.notifyPositionChanges()
                }
            }
        }
    }

    /**
     * START with selection mode off opens entry actions and END deletes; selection mode on swaps
     * the two.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when (direction) {
            ItemTouchHelper.START -> if (selectionMode) {
                activity.deleteEntry(viewHolder.adapterPosition)
            } else {
                activity.showEntryActions(viewHolder.adapterPosition)
            }
            else -> if (selectionMode) {
                activity.showEntryActions(viewHolder.adapterPosition)
            } else {
                activity.deleteEntry(
                    viewHolder.adapterPosition
                )
            }
        }
    }

    fun setSelectionMode(value: Boolean) {
        selectionMode = value
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            ItemTouchHelper.START or ItemTouchHelper.END
        )
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        try {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                val itemView = viewHolder.itemView
                // Centers the icon vertically: e.g. top 100, bottom 200 and an iconSize of 96 give
                // center 150, iconTop 102, iconBottom 198.
                val itemCenterY = itemView.top + (itemView.bottom - itemView.top) / 2
                val iconTop = itemCenterY - iconSize / 2
                val iconBottom = iconTop + iconSize
                // A negative dX is a swipe toward the left, so the icon sits 72 px in from the
                // right edge, in the gap the row uncovers.
                if (dX < 0) {
                    val iconLeft = itemView.right - 72 - iconSize
                    val iconRight = itemView.right - 72
                    if (!selectionMode) {
                        editIcon!!.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                        editIcon.draw(c)
                    } else {
                        deleteIcon!!.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                        deleteIcon.draw(c)
                    }
                } else {
                    // Fades the row as it moves right: dX 270 on a 1080 px wide list gives alpha
                    // 0.75.
                    itemView.setAlpha((1 - abs(dX.toDouble()) / recyclerView.width).toFloat())
                    val iconLeft = itemView.left + 72
                    val iconRight = itemView.left + 72 + iconSize
                    if (!selectionMode) {
                        deleteIcon!!.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                        deleteIcon.draw(c)
                    } else {
                        editIcon!!.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                        editIcon.draw(c)
                    }
                }
            }
        } catch (e: Exception) {
            // Drawing errors are only logged, so super still moves the row.
            Timber.e(e)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning false tells ItemTouchHelper the holder was not moved, so it skips onMoved; the
        // reorder comes from moveEntry.
        activity.moveEntry(viewHolder.adapterPosition, target.adapterPosition)
        return false
    }
}
