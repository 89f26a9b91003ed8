// Stand-in for Realm (io.realm.Realm), whose real library needs native code.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An in-memory object store shared by every instance and every thread. Rows are the inserted
 * objects themselves, in insertion order, so a setter called on a row found by a query changes
 * the stored row. As in Realm, an instance refuses a write transaction inside another and a
 * commit outside one, and refuses queries and transactions once closed; changes are never rolled
 * back.
 */
public class Realm {
    private static final List<Object> ROWS = new ArrayList<>();
    private boolean inTransaction;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    /**
     * Runs the transaction on this thread. An exception it throws ends the transaction and
     * reaches the caller unchanged.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a write transaction.");
        }
        inTransaction = false;
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    /**
     * Replaces, in place, the stored row of the same class with an equal @PrimaryKey value, or
     * appends the object when there is none or the class has no primary key.
     */
    public void insertOrUpdate(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field primaryKey = primaryKeyField(object.getClass());
        synchronized (ROWS) {
            if (primaryKey != null) {
                Object key = read(primaryKey, object);
                for (int i = 0; i < ROWS.size(); i++) {
                    Object row = ROWS.get(i);
                    if (row.getClass() == object.getClass() && Objects.equals(read(primaryKey, row), key)) {
                        ROWS.set(i, object);
                        return;
                    }
                }
            }
            ROWS.add(object);
        }
    }

    /**
     * Empties the store.
     */
    public void deleteAll() {
        synchronized (ROWS) {
            ROWS.clear();
        }
    }

    /**
     * A copy of the stored rows, in insertion order.
     */
    static List<Object> rows() {
        synchronized (ROWS) {
            return new ArrayList<>(ROWS);
        }
    }

    /**
     * The value of the named field, declared in the row's class or a superclass.
     */
    static Object fieldValue(Object row, String fieldName) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return read(c.getDeclaredField(fieldName), row);
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + row.getClass().getName());
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static Object read(Field field, Object row) {
        try {
            field.setAccessible(true);
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read " + field, e);
        }
    }
}
