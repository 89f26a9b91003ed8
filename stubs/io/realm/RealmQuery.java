// Stand-in for Realm's RealmQuery.
package io.realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A query over the stored rows of one class. Conditions compare the model's Java fields with
 * equals and are all applied when findFirst or findAll runs.
 */
public class RealmQuery<E> {
    private final Class<E> clazz;
    private final Map<String, Object> conditions = new LinkedHashMap<>();
    private String distinctField;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        conditions.put(fieldName, value);
        return this;
    }

    /**
     * Keeps only the first matching row for each value of the field.
     */
    public RealmQuery<E> distinct(String fieldName) {
        distinctField = fieldName;
        return this;
    }

    public E findFirst() {
        List<E> rows = find();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(find());
    }

    private List<E> find() {
        List<E> found = new ArrayList<>();
        Set<Object> distinctValues = new HashSet<>();
        for (Object row : Realm.rows()) {
            if (row.getClass() != clazz || !matches(row)) {
                continue;
            }
            if (distinctField == null || distinctValues.add(Realm.fieldValue(row, distinctField))) {
                found.add(clazz.cast(row));
            }
        }
        return found;
    }

    private boolean matches(Object row) {
        for (Map.Entry<String, Object> condition : conditions.entrySet()) {
            if (!Objects.equals(Realm.fieldValue(row, condition.getKey()), condition.getValue())) {
                return false;
            }
        }
        return true;
    }
}
