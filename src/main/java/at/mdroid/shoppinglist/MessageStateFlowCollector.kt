/*
 * Passes every value of the view model's message state to a new MessageStateCollector and suspends
 * while collection runs.
 */
package at.mdroid.shoppinglist

import kotlinx.coroutines.CoroutineScope

internal class MessageStateFlowCollector(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        activity.viewModel
            .messageState
            .collect(MessageStateCollector(activity))
    }
}
