/*
 * Pairs a suspend-style update, which takes a two-argument transform, with the DataFlow that
 * getStore returns.
 */
package datastore;

import flow.DataFlow;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface StoreUpdater {
    Object update(Function2 transform, Continuation continuation);

    DataFlow getStore();
}
