/*
 * A ReadableStore that adds a suspend-style process call on a given value.
 */
package datastore;

import kotlin.coroutines.Continuation;

public interface ValueProcessor extends ReadableStore {
    Object process(Object value, Continuation continuation);
}
