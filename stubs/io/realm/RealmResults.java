/* Host stand-in for Realm's Java API (io.realm.RealmResults): a live list over a query of the
   in-memory store (each read runs the query again); no native core. */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.run().get(location);
    }

    @Override
    public int size() {
        return query.run().size();
    }

    /** A query over these results, to narrow them further. */
    public RealmQuery<E> where() {
        return query.copy();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(query.sorted(fieldName, sortOrder));
    }

    public void deleteFromRealm(int location) {
        query.store().remove(get(location));
    }

    /** Deletes every row of the results; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        List<E> rows = query.run();
        for (E row : rows) {
            query.store().remove(row);
        }
        return !rows.isEmpty();
    }

    public boolean deleteFirstFromRealm() {
        List<E> rows = query.run();
        if (rows.isEmpty()) {
            return false;
        }
        query.store().remove(rows.get(0));
        return true;
    }
}
