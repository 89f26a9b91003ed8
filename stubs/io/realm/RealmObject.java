// Stand-in for Realm's RealmObject base class.
package io.realm;

/**
 * Empty base class for stored models.
 */
public abstract class RealmObject {
}
