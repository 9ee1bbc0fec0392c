/*
 * Groups suspend-style store calls: get, update with a two-argument function, transform with a
 * one-argument function and clear, plus getStorage, which returns a DataFlow.
 */
package datastore;

import flow.DataFlow;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface StoreAccess {
    Object getData(Continuation continuation);

    DataFlow getStorage();

    Object updateData(Function2 transform, Continuation continuation);

    Object transformData(Function1 transform, Continuation continuation);

    Object clearData(Continuation continuation);
}
