/*
 * A StoreScope that exposes a StoreAccess editor plus suspend-style transaction calls taking two-
 * and three-argument functions.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface TransactionalStore extends StoreScope {
    StoreAccess getEditor();

    Object updateTransaction(Function2 transformer, Continuation continuation);

    Object runTransaction(Function3 block, Continuation continuation);
}
