/*
 * Adds readLatest, a suspend-style call taking a Continuation, to StoreScope.
 */
package datastore;

import kotlin.coroutines.Continuation;

public interface ReadableStore extends StoreScope {
    Object readLatest(Continuation continuation);
}
