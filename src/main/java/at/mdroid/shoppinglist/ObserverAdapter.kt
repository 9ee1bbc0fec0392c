/*
 * Adapts a Kotlin lambda to a LiveData Observer and exposes the lambda as its function delegate.
 */
package at.mdroid.shoppinglist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter
{
    override fun onChanged(arg: Any?) {
        function(arg)
    }

    // Two adapters are equal when they wrap the same function, so equality-based lookups treat
    // them as one; hashCode follows the same function to stay consistent.
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
