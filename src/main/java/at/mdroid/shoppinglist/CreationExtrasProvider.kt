/*
 * Exposes view-model creation extras as a zero-argument function object.
 */
package at.mdroid.shoppinglist

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val parameter: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back to the activity's defaults when the lambda is absent or returns null.
        return parameter?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
