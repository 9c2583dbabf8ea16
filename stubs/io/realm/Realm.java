/* Host stand-in for Realm's Java API (io.realm.Realm): an in-memory store kept for the process, no
   native core. Rows of one configuration name are shared by every instance opened with it. */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows live only in process memory, keyed by configuration name, and the models themselves are the
 * rows, so plain field writes succeed outside a write transaction; Realm keeps rows in a file and
 * rejects such writes.
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
        }
    }

    static synchronized void checkInitialized() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        checkInitialized();
        synchronized (STORES) {
            Store store = STORES.get(configuration.getRealmFileName());
            long version = configuration.getSchemaVersion();
            if (store == null) {
                store = new Store(version);
                STORES.put(configuration.getRealmFileName(), store);
            } else if (version < store.schemaVersion) {
                throw new IllegalArgumentException(String.format(
                        "Provided schema version %d is less than last set version %d.", version, store.schemaVersion));
            } else if (version > store.schemaVersion) {
                if (configuration.getMigration() != null) {
                    configuration.getMigration().migrate(new DynamicRealm(store), store.schemaVersion, version);
                }
                store.schemaVersion = version;
            }
            return new Realm(store);
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** An instance of the default configuration (after init, "default.realm" until another is set). */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            if (defaultConfiguration == null) {
                checkInitialized();
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
            configuration = defaultConfiguration;
        }
        return getInstance(configuration);
    }

    /** A new managed object whose @PrimaryKey field holds the given value; needs a write transaction. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        Field key = null;
        for (Class<?> c = clazz; c != RealmObject.class && key == null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                    key = field;
                    break;
                }
            }
        }
        if (key == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " does not have a primary key defined");
        }
        key.setAccessible(true);
        try {
            for (RealmObject row : store.snapshot(clazz)) {
                if (java.util.Objects.equals(key.get(row), primaryKeyValue)) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
            }
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            E object = constructor.newInstance();
            key.set(object, primaryKeyValue);
            store.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (store.inTransaction) {
                store.cancel();
            }
            throw e;
        }
    }

    /** Adds a copy of the object; an object already held by this store is kept as it is. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // Realm needs a primary key here and overwrites the row with the same key; this adds
        // another row, so two rows may share a key.
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (object.store == store) {
            return object;
        }
        E copy = copyOf(object);
        store.add(copy);
        return copy;
    }

    /** Copies that no store holds, in an ArrayList. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        ArrayList<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(copyOf(object));
        }
        return copies;
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        // No thread check is made, while Realm throws IllegalStateException when an instance is
        // used on a thread other than the one that opened it.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copyOf(E source) {
        try {
            Constructor<?> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            // Fields are copied by reference, so linked objects and lists stay shared with the
            // source; Realm's copyFromRealm copies linked objects deeply.
            for (Class<?> c = source.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(source));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + source.getClass().getName(), e);
        }
    }

    /** The rows of one configuration name, by model class, and its write transaction. */
    static final class Store {
        final Map<Class<?>, List<RealmObject>> rows = new HashMap<>();
        long schemaVersion;
        boolean inTransaction;
        private Map<Class<?>, List<RealmObject>> before;

        Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }

        synchronized List<RealmObject> snapshot(Class<?> clazz) {
            return new ArrayList<>(rows.computeIfAbsent(clazz, c -> new ArrayList<>()));
        }

        synchronized void begin() {
            // A second begin on this store fails at once, even from another thread; Realm makes
            // that thread wait for the write lock.
            if (inTransaction) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            before = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> e : rows.entrySet()) {
                before.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            inTransaction = true;
        }

        synchronized void commit() {
            checkInTransaction();
            before = null;
            inTransaction = false;
        }

        /**
         * Only row lists are restored; field values changed in the transaction stay changed,
         * whereas Realm rolls them back too.
         */
        synchronized void cancel() {
            checkInTransaction();
            for (List<RealmObject> list : rows.values()) {
                for (RealmObject object : list) {
                    object.store = null;
                }
            }
            rows.clear();
            rows.putAll(before);
            for (List<RealmObject> list : rows.values()) {
                for (RealmObject object : list) {
                    object.store = this;
                }
            }
            before = null;
            inTransaction = false;
        }

        synchronized void add(RealmObject object) {
            checkInTransaction();
            rows.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
            object.store = this;
        }

        synchronized void remove(RealmObject object) {
            checkInTransaction();
            List<RealmObject> list = rows.get(object.getClass());
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == object) {
                        list.remove(i);
                        break;
                    }
                }
            }
            object.store = null;
        }

        private void checkInTransaction() {
            if (!inTransaction) {
                throw new IllegalStateException(
                        "Cannot modify managed objects outside of a write transaction.");
            }
        }
    }
}
