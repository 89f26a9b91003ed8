/*
 * Checks the local server table and the day-count helper under Robolectric.
 */
package app.solrozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import app.solrozo.db.DatabaseHelper;
import app.solrozo.update.Util;
import app.solrozo.update.models.Server;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void serversRoundTripThroughTheLocalTable() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertTrue(db.insertServer(new Server("127.0.0.2", "pw", "Frankfurt", "vpn", "flag_germany", false, 1, "127.0.0.2", 0)));
        assertTrue(db.insertServer(new Server("127.0.0.4", "pw", "Tokyo", "vpn", "flag_japan", false, 2, "127.0.0.4", 0)));
        // getAllServers must return both rows in the order they were inserted.
        assertEquals("Frankfurt,Tokyo", names(db));

        // Same IP and CFId with a new name: the existing row is renamed, not duplicated, and it
        // keeps its place in the order.
        assertTrue(db.updateServer(new Server("127.0.0.2", "pw", "Berlin", "vpn", "flag_germany", false, 1, "127.0.0.2", 0)));
        assertEquals("Berlin,Tokyo", names(db));

        String firstId;
        try (Cursor rows = db.getAllServers()) {
            rows.moveToFirst();
            // COL_1 of the first row is the key that deleteServer takes, and deleteServer must
            // report one deleted row.
            firstId = rows.getString(rows.getColumnIndex(DatabaseHelper.COL_1));
        }
        assertEquals(1, (int) db.deleteServer(firstId));
        assertEquals("Tokyo", names(db));
        db.close();
    }

    @Test
    public void dayCountIsWholeCalendarDaysFromCreatedOrTodayAndNegativeOnceExpired() {
        // 23:00 on the 10th to 01:00 on the 12th is only 26 hours, yet it counts as 2, so the
        // helper counts whole calendar days, not 24-hour spans.
        assertEquals(2, Util.getCountOfDays(millis(2030, Calendar.JANUARY, 10, 23), millis(2030, Calendar.JANUARY, 12, 1)));

        Calendar in5Days = Calendar.getInstance();
        in5Days.add(Calendar.DAY_OF_MONTH, 5);
        // An empty or null start falls back to today: an expiry 5 days ahead gives 5, and one 3
        // days back gives -3.
        assertEquals(5, Util.getCountOfDays("", String.valueOf(in5Days.getTimeInMillis())));

        Calendar threeDaysAgo = Calendar.getInstance();
        threeDaysAgo.add(Calendar.DAY_OF_MONTH, -3);
        assertEquals(-3, Util.getCountOfDays(null, String.valueOf(threeDaysAgo.getTimeInMillis())));
    }

    private static String millis(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        // clear() first zeroes the minutes, seconds and milliseconds, so the value depends only on
        // the arguments and the default time zone.
        c.clear();
        c.set(year, month, day, hour, 0);
        return String.valueOf(c.getTimeInMillis());
    }

    private static String names(DatabaseHelper db) {
        StringBuilder names = new StringBuilder();
        try (Cursor rows = db.getAllServers()) {
            while (rows.moveToNext()) {
                names.append(names.length() > 0 ? "," : "").append(rows.getString(rows.getColumnIndex(DatabaseHelper.COL_4)));
            }
        }
        return names.toString();
    }
}
