/*
 * Single suspend-style operation that takes a TransformState and a Continuation.
 */
package datastore;

import kotlin.coroutines.Continuation;

public interface Transformer {
    Object apply(TransformState state, Continuation continuation);
}
