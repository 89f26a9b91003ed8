package app.solrozo.update.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A recently used server, matched to its Server row by CFId.
 */
public class RecentServer extends RealmObject {
    @PrimaryKey
    private String CFId;
    private long letancy;
    private boolean Reachable;

    public void setLetancy(long letancy) {
        this.letancy = letancy;
    }

    public void setReachable(boolean reachable) {
        Reachable = reachable;
    }
}
