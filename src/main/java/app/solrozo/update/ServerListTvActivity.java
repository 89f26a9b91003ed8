/*
 * Shows every Server stored in the default Realm as a vertical list for TV-style D-pad navigation,
 * and sends the user to RegistrationActivity from the back button. onCreate opens the Realm and
 * copies all stored servers into lstAllServers. It then binds that list to an AdapterLocations on
 * the RecyclerView, and onDestroy closes the same Realm. The D-pad center key selects the
 * adapter's current position, but only when the login flag read in onCreate is true and the
 * adapter call does not throw.
 */
package app.solrozo.update;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import app.solrozo.Adapter.AdapterLocations;
import app.solrozo.Adapter.VerticalSpaceItemDecoration;
import app.solrozo.R;
import app.solrozo.update.models.Server;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class ServerListTvActivity extends AppCompatActivity implements AdapterLocations.ServerClickListener {
    private static SpinnerItemCheckListener spinnerItemCheckListener;
    ArrayList<Server> lstAllServers;
    ArrayList<Server> lstSmartServers;
    ArrayList<Server> lstRecentServers;
    /**
     * The Server objects copied into lstAllServers are managed by this instance, so the Realm has
     * to stay open while the list is on screen.
     */
    public Realm onionDB;
    UserPreferences cache;
    AdapterLocations recomendedAdapter;
    boolean status;
    ImageButton imgback;
    RecyclerView recyclerViewrecomended;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list_tv);
        cache = UserPreferences.getInstance(getApplicationContext());
        onionDB = Realm.getDefaultInstance();
        lstRecentServers = new ArrayList<>();
        lstSmartServers = new ArrayList<>();
        lstAllServers = new ArrayList<>();
        imgback = findViewById(R.id.imgbackbtn);
        recyclerViewrecomended = findViewById(R.id.recommendedloclist);
        // Read once per creation, so a login change made while this screen is open does not affect
        // key handling until the activity is created again.
        status = UserPreferences.getInstance(this).getBoolean("pre_user_is_login", false);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveBackToConnectScreen();
            }
        });
        // Copies the live RealmResults into a plain ArrayList for the adapter; the elements are
        // still managed Realm objects, not detached copies.
        RealmResults<Server> onionList = onionDB.where(Server.class).findAll();
        for (Server currentServer : onionList) {
            lstAllServers.add(currentServer);
        }

        AdapterLocations.ServerClickListener serverClickListener = new AdapterLocations.ServerClickListener() {
            @Override
            public void onServerClick(String IP) {

            }
        };

        recyclerViewrecomended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"Click srv",Toast.LENGTH_LONG).show();
            }
        });

        recomendedAdapter = new AdapterLocations(lstAllServers, this, serverClickListener);
        recyclerViewrecomended.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration(20);
        recyclerViewrecomended.addItemDecoration(decoration);
        recyclerViewrecomended.setAdapter(recomendedAdapter);
        // Scrolls to whatever position the adapter reports as current, so the list opens at that
        // row rather than at the top; the center-key handler selects the same position.
        int currentpos = recomendedAdapter.getAdapterPosition();
        recyclerViewrecomended.scrollToPosition(currentpos);

    }

    @Override
    protected void onDestroy() {
        // Releases the Realm opened in onCreate; every getDefaultInstance call needs a matching
        // close.
        onionDB.close();
        super.onDestroy();
    }

    public void moveBackToConnectScreen() {
        // Starts RegistrationActivity without finishing this one, so this screen stays on the back
        // stack beneath it.
        Intent i = new Intent(this,RegistrationActivity.class);
        startActivity(i);
    }

    @Override
    public boolean onKeyDown(int theKeyCode, KeyEvent theEvent) {
        // If the key has been handled, return true. Otherwise,
        // call through to the default KeyDown handling so the system responds appropriately.
        boolean keyHandled = false;  // Let's the default handling execute.
        Log.d("debug", "we are here");
        switch (theKeyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Select the current server as if a touch occurred.
                try {
                    // Without the login flag, keyHandled stays false and the key falls through to
                    // the default handling.
                    if(status) {
                        recomendedAdapter.setSelectedServer(recomendedAdapter.getAdapterPosition());
                        keyHandled = true;
                    }
                } catch (Exception e) {
                    keyHandled = false;
                }
                break;

            default:
                break;
        }
        // Short-circuits: when the key was handled, super.onKeyDown is not called at all.
        return keyHandled || super.onKeyDown(theKeyCode, theEvent);
    }

     @Override
    public void onServerClick(String IP) {

    }
}
