// Stand-in for Firebase Realtime Database (not served here): one in-memory tree per JVM, events on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the data tree and the listener registrations. Every write updates the tree at once and
 * works out, for each registration, what changed in the data its query sees; the resulting events
 * are posted to the main looper in write order.
 */
public class FirebaseDatabase {
    static final int VALUE = 0;
    static final int ONCE = 1;
    static final int CHILD = 2;

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    /** Push-key alphabet, in ASCII order so that keys sort like the numbers they encode. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushId;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    /** Accepted and ignored: the data lives in memory for the life of the JVM anyway. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    /** '-' plus 9 characters encoding (time in ms << 12), bumped by one when called twice in a row. */
    synchronized String nextPushKey() {
        lastPushId = Math.max(System.currentTimeMillis() << 12, lastPushId + 1);
        char[] chars = new char[9];
        long id = lastPushId;
        for (int i = chars.length - 1; i >= 0; i--, id >>>= 6) {
            chars[i] = PUSH_CHARS.charAt((int) (id & 63));
        }
        return "-" + new String(chars);
    }

    synchronized void write(List<String> path, Object value) {
        root = Values.put(root, path, 0, Values.toTree(value));
        for (Registration r : registrations) {
            if (r.kind != ONCE) {
                Object seen = r.query.view(root);
                if (r.kind == CHILD) {
                    postChildEvents(r, r.seen, seen);
                } else if (!Objects.equals(seen, r.seen)) {
                    postValueEvent(r, seen);
                }
                r.seen = seen;
            }
        }
    }

    synchronized void addListener(Query query, Object listener, int kind) {
        Registration r = new Registration(query, listener, kind);
        r.seen = query.view(root);
        registrations.add(r);
        if (kind == CHILD) {
            postChildEvents(r, null, r.seen);
        } else {
            postValueEvent(r, r.seen);
        }
    }

    synchronized void removeListener(List<String> path, Object listener) {
        registrations.removeIf(r -> {
            boolean match = r.listener == listener && r.query.path.equals(path);
            r.removed |= match;
            return match;
        });
    }

    private void postValueEvent(Registration r, Object seen) {
        post(r, () -> {
            if (r.kind == ONCE) {
                synchronized (this) {
                    registrations.remove(r);
                }
            }
            ((ValueEventListener) r.listener).onDataChange(new DataSnapshot(r.query.key(), seen));
        });
    }

    /** Posts removed, then added, then changed children, each added/changed with its previous key. */
    private void postChildEvents(Registration r, Object before, Object after) {
        ChildEventListener listener = (ChildEventListener) r.listener;
        Map<String, Object> old = Values.asMap(before);
        Map<String, Object> now = Values.asMap(after);
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                post(r, () -> listener.onChildRemoved(new DataSnapshot(e.getKey(), e.getValue())));
            }
        }
        List<Runnable> changed = new ArrayList<>();
        String previous = null;
        for (Map.Entry<String, Object> e : now.entrySet()) {
            DataSnapshot child = new DataSnapshot(e.getKey(), e.getValue());
            String previousKey = previous;
            if (!old.containsKey(e.getKey())) {
                post(r, () -> listener.onChildAdded(child, previousKey));
            } else if (!old.get(e.getKey()).equals(e.getValue())) {
                changed.add(() -> listener.onChildChanged(child, previousKey));
            }
            previous = e.getKey();
        }
        for (Runnable event : changed) {
            post(r, event);
        }
    }

    /** A fresh Handler each time: Robolectric may replace the main looper between tests. */
    private static void post(Registration r, Runnable event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!r.removed) {
                event.run();
            }
        });
    }

    private static final class Registration {
        final Query query;
        final Object listener;
        final int kind;
        /** What the query saw after the last write (tree form, in query order). */
        Object seen;
        volatile boolean removed;

        Registration(Query query, Object listener, int kind) {
            this.query = query;
            this.listener = listener;
            this.kind = kind;
        }
    }
}
