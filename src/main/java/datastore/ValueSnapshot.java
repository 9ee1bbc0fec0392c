package datastore;

public final class ValueSnapshot extends StoreState {
    private final Object value;
    /**
     * Hash taken when the snapshot was made, compared later to detect changes made in place.
     */
    private final int valueHash;

    public ValueSnapshot(Object value, int valueHash, int version) {
        super(version, null);
        this.value = value;
        this.valueHash = valueHash;
    }

    /**
     * Throws an [IllegalStateException] if the hash code of [value] no longer matches the one that was
     * provided in the constructor. This indicates that the data was mutated but [value] was defined as an
     * unmodifiable type.
     */
    public final void verifyUnchanged() {
        Object value = this.value;
        // A null value counts as hash 0, so a snapshot of null must be built with valueHash 0 to
        // pass this check.
        if ((value != null ? value.hashCode() : 0) != this.valueHash) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.");
        }
    }

    public final Object getValue() {
        return this.value;
    }
}
