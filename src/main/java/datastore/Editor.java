/*
 * Suspend-style edit call taking a two-argument block and a Continuation.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface Editor {
    Object edit(Function2 block, Continuation continuation);
}
