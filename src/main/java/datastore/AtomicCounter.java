/*
 * Wraps an AtomicInteger so several threads can count up and down without locks.
 */
package datastore;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {
    private final AtomicInteger counter;

    public AtomicCounter(int initialValue) {
        this.counter = new AtomicInteger(initialValue);
    }

    public final int getAndIncrement() {
        return this.counter.getAndIncrement();
    }

    public final int incrementAndGet() {
        return this.counter.incrementAndGet();
    }

    /**
     * Returns the value after decrementing, as incrementAndGet does, whereas getAndIncrement
     * returns the value from before.
     */
    public final int decrement() {
        return this.counter.decrementAndGet();
    }

    public final int get() {
        return this.counter.get();
    }
}
