/*
 * Shows any pending toast and snackbar text from each emitted message state, then clears the
 * message in the view model so it is not shown again.
 */
package at.mdroid.shoppinglist

import at.mdroid.shoppinglist.models.MessageState
import kotlinx.coroutines.flow.FlowCollector

internal class MessageStateCollector(private val activity: MainActivity) : FlowCollector<MessageState>
{
    override suspend fun emit(value: MessageState) {
        value.toastMessage?.let { activity.messageHelper.showToast(it.stringId) }
        value.snackBarMessage?.let {
            activity.messageHelper.showText(activity.getString(it.stringId, it.additionalStringValue))
        }

        activity.viewModel.clearMessage()
    }
}
