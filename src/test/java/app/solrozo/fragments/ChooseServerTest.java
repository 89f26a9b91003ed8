/*
 * Drives the server-choosing screens under Robolectric against the seeded data, checking that each
 * way of choosing leaves one selected Realm row, matching preferences and the right name on
 * screen. Every test starts from setUp, which resets state and runs the splash screen until a best
 * country is saved. The helpers wait on the main looper, force RecyclerView layout and find rows
 * by their text.
 */
package app.solrozo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.solrozo.Adapter.Parent_Adapter;
import app.solrozo.R;
import app.solrozo.TestSupport;
import app.solrozo.update.ConnectFragment;
import app.solrozo.update.RegistrationActivity;
import app.solrozo.update.ServerListTvActivity;
import app.solrozo.update.SpinnerAdapter;
import app.solrozo.update.SpinnerDialogFragment;
import app.solrozo.update.SplashActivity;
import app.solrozo.update.UserPreferences;
import app.solrozo.update.models.Server;

import io.realm.Realm;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChooseServerTest {
    private UserPreferences cache;
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshState();
        cache = UserPreferences.getInstance(RuntimeEnvironment.getApplication());
        realm = Realm.getDefaultInstance();
        try (ServerSocket tokyo = TestSupport.vpnServer("127.0.0.4")) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestSupport.waitFor(() -> !cache.getString("pre_server_best_country", "").isEmpty());
        }
    }

    @Test
    public void aServerPickedInItsCountryDialogBecomesTheOnlyChoiceAndAutoSelectTakesTheBest() throws Exception {
        // RegistrationActivity sends a user with neither the login flag nor the demo flag to the
        // login screen, so the login flag is set first.
        cache.saveBoolean("pre_user_is_login", true);
        RegistrationActivity main = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        main.findViewById(R.id.btnBestLocation).performClick();

        RecyclerView countries = listIn(main, R.id.recommendedloclist);
        // Two country groups are expected, and the German group lists two servers.
        assertEquals(2, countries.getChildCount());
        row(countries, R.id.txtsrvnameparent, "Germany").findViewById(R.id.imgSelectsrv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView servers = laidOut(dialog.findViewById(R.id.child_recycler));
        assertEquals(2, servers.getChildCount());
        // Tapping a server row must close the dialog and make that server the only selection.
        row(servers, R.id.txtChildSrvName, "Berlin").findViewById(R.id.LayoutChilds).performClick();

        assertFalse(dialog.isShowing());
        assertChosen(main, "127.0.0.3", "Berlin");

        main.findViewById(R.id.btnBestLocation).performClick();
        countries = listIn(main, R.id.recommendedloclist);
        View germany = row(countries, R.id.txtsrvnameparent, "Germany");
        // The country that holds the choice is labelled Selected; the label is compared after
        // trimming.
        assertEquals("Selected", ((TextView) germany.findViewById(R.id.txt_select_srv)).getText().toString().trim());
        Parent_Adapter groups = (Parent_Adapter) countries.getAdapter();
        // Binds Germany's holder to the other group's position, 1 - p: at p = 0 it gets group 1,
        // and its label must come back empty, so a reused holder does not keep a stale Selected.
        groups.bindViewHolder((Parent_Adapter.MyParentView) countries.getChildViewHolder(germany), 1 - countries.getChildAdapterPosition(germany));
        assertEquals("", ((TextView) germany.findViewById(R.id.txt_select_srv)).getText().toString());
        // The LinearLayout view starts the automatic choice, which must land on Tokyo, the server
        // that was listening during setUp.
        main.findViewById(R.id.LinearLayout).performClick();

        assertChosen(main, "127.0.0.4", "Tokyo");
    }

    @Test
    public void thePickerShowsTwoTabsAndATabTapMovesThePager() throws Exception {
        cache.saveBoolean("pre_user_is_login", true);
        RegistrationActivity main = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        List<Server> servers = realm.where(Server.class).findAll();
        // The picker opens as an ordinary fragment in the main container, with a callback that
        // does nothing.
        main.openFragment(SpinnerDialogFragment.getInstance(-1, servers, position -> { }));
        TestSupport.waitFor(() -> main.findViewById(R.id.tab) != null);

        TabLayout tabs = main.findViewById(R.id.tab);
        ViewPager pager = main.findViewById(R.id.viewpagerr);
        assertEquals(2, tabs.getTabCount());
        assertEquals("RECOMMENDED", tabs.getTabAt(0).getText());
        assertEquals("ALL LOCATIONS", tabs.getTabAt(1).getText());
        assertEquals(0, pager.getCurrentItem());

        // Tab and pager are linked both ways: tapping a tab moves the pager, and changing the page
        // selects the tab.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());

        // Replacing the picker must also remove its AllFragment page from the fragment manager.
        main.openFragment(new ConnectFragment());
        TestSupport.waitFor(() -> main.findViewById(R.id.tab) == null);
        for (Fragment left : main.getSupportFragmentManager().getFragments()) {
            assertFalse(left instanceof AllFragment);
        }
    }

    @Test
    public void dpadCentreSelectsTheFocusedRowOnlyForALoggedInUser() throws Exception {
        // Logged out, the centre press selects nothing and opens nothing.
        ServerListTvActivity tv = pressCentreOnSecondRow();
        assertEquals(0, realm.where(Server.class).equalTo("IsSelected", true).findAll().size());
        assertNull(shadowOf(tv).getNextStartedActivity());

        cache.saveBoolean("pre_user_is_login", true);
        tv = pressCentreOnSecondRow();
        List<Server> selected = realm.where(Server.class).equalTo("IsSelected", true).findAll();
        assertEquals(1, selected.size());
        // Logged in, the server of the focused second row (index 1 in Realm's order) becomes the
        // only selection, and the main screen opens.
        assertEquals(realm.where(Server.class).findAll().get(1).getCFId(), selected.get(0).getCFId());
        assertEquals(RegistrationActivity.class.getName(), shadowOf(tv).getNextStartedActivity().getComponent().getClassName());

        ActivityController<ServerListTvActivity> tvScreen = Robolectric.buildActivity(ServerListTvActivity.class).setup();
        // Destroying the TV screen must close its onionDB.
        tvScreen.pause().stop().destroy();
        assertTrue(tvScreen.get().onionDB.isClosed());
    }

    @Test
    public void spinnerAdapterShowsTheServerNameInItsRow() {
        List<Server> servers = realm.where(Server.class).findAll();
        SpinnerAdapter adapter = new SpinnerAdapter(servers, position -> { });
        SpinnerAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 2);
        // Bindings otherwise wait for the next frame; executePendingBindings runs the pass now, so
        // the text is set before the check.
        holder.mBinding.executePendingBindings();

        // The row's root is a LinearLayout whose first child is the name TextView, as in
        // ItemAppSpinnerBindingImpl.
        TextView name = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
        assertEquals(servers.get(2).getServerName(), name.getText().toString());
    }

    private ServerListTvActivity pressCentreOnSecondRow() throws Exception {
        ServerListTvActivity tv = Robolectric.buildActivity(ServerListTvActivity.class).setup().get();
        RecyclerView rows = listIn(tv, R.id.recommendedloclist);
        // The TV list must show three rows, and focus must land on the second row before the key
        // press.
        assertEquals(3, rows.getChildCount());
        assertTrue(rows.getChildAt(1).requestFocus());
        tv.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        return tv;
    }

    private void assertChosen(RegistrationActivity main, String ip, String name) throws Exception {
        // Fragment commits run later on the main looper, so the checks first wait until
        // ConnectFragment fills the container.
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ConnectFragment);
        // The choice must agree in three places: preferences, the single IsSelected row and the
        // name on screen.
        assertEquals(ip, cache.getServer().getCFId());
        List<Server> selected = realm.where(Server.class).equalTo("IsSelected", true).findAll();
        assertEquals(1, selected.size());
        assertEquals(ip, selected.get(0).getCFId());
        assertEquals(name, ((TextView) main.findViewById(R.id.serverName)).getText().toString());
    }

    private static RecyclerView listIn(Activity activity, int id) throws Exception {
        TestSupport.waitFor(() -> activity.findViewById(id) != null);
        return laidOut(activity.findViewById(id));
    }

    private static RecyclerView laidOut(View view) throws Exception {
        // RecyclerView creates child rows only during layout, so without this measure and layout
        // at 1080 by 1920 getChildCount would stay 0.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) view;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Searches the children in order by their text; a missing row fails with that text in the
     * message.
     */
    private static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
