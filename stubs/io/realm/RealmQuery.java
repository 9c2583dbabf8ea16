/* Host stand-in for Realm's Java API (io.realm.RealmQuery): filters and sorts the in-memory store's
   rows, reading model fields by name; no native core. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Realm.Store store;
    private final Class<E> clazz;
    private final List<Object[]> equalities = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(Realm.Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        equalities.add(new Object[]{field(fieldName), value});
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = field(fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A new query with the same conditions, to narrow further. */
    RealmQuery<E> copy() {
        RealmQuery<E> copy = new RealmQuery<>(store, clazz);
        copy.equalities.addAll(equalities);
        return copy;
    }

    Realm.Store store() {
        return store;
    }

    RealmQuery<E> sorted(String fieldName, Sort order) {
        return copy().sort(fieldName, order);
    }

    /** The matching rows as they are now. */
    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> result = new ArrayList<>();
        for (RealmObject row : store.snapshot(clazz)) {
            boolean match = true;
            for (Object[] equality : equalities) {
                // A value whose type differs from the field's simply never matches here, while
                // Realm rejects such a query with IllegalArgumentException.
                match &= Objects.equals(read((Field) equality[0], row), equality[1]);
            }
            if (match) {
                result.add((E) row);
            }
        }
        if (sortField != null) {
            Comparator<E> order = Comparator.comparing(row -> (Comparable<Object>) read(sortField, row),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            result.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return result;
    }

    private Field field(String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException(
                "Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
