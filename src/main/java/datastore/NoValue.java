/*
 * Singleton StoreState that passes version -1 and null to its parent.
 */
package datastore;

public final class NoValue extends StoreState {
    public static final NoValue instance = new NoValue();

    private NoValue() {
        super(-1, null);
    }
}
