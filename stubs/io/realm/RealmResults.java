// Stand-in for Realm's RealmResults.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The rows a query found, in insertion order. It holds the stored objects themselves, but it is a
 * fixed list: later changes to the store do not show in it.
 */
public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> rows) {
        super(rows);
    }
}
