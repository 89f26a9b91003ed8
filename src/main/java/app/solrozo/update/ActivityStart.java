/*
 * Runs the first-launch flow. It checks a remote update list, loads trial settings and any trial
 * record for this device from the Firebase Realtime Database into UserPreferences, and shows a
 * four-page swipeable intro with login and free-trial buttons. Users already logged in or on a
 * demo skip the intro and go to the registration screen. The trial button creates a trial user
 * keyed by the device's Android ID, or reuses one already marked as taken, and then opens that
 * same screen. onResume closes this screen once a login, demo or pending-update flag is set.
 */
package app.solrozo.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.solrozo.R;
import app.solrozo.core.OpenVpnService;
import app.solrozo.core.VPNConnector;
import app.solrozo.databinding.ActivityStartBinding;
import app.solrozo.update.base.BaseActivity;
import app.solrozo.update.models.Server;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ActivityStart extends BaseActivity implements View.OnClickListener, ConfirmationFragment.OnInputSelected {

    /**
     * Trial records live under TrialUsers keyed by device id; remote settings such as the update
     * list, support contact and trial length live under Constants.
     */
    DatabaseReference mRootRef = FirebaseDatabase.getInstance().getReference();
    final DatabaseReference mUsersRef = mRootRef.child("TrialUsers");
    final DatabaseReference mConstantsRef = mRootRef.child("Constants");
    final List<Server> serverList = new ArrayList<Server>();
    /**
     * Filled by the trial-days listener; createFreeTrial declares its own local of the same name,
     * read from preferences with a default of 2.
     */
    Integer trialDays;
    String contactNumber;
    String latestVersion;
    String currentVersion;

    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private int[] layouts;

    private ActivityStartBinding mBinding;
    private VPNConnector mConn;
    private String mServerURL = null;
    private boolean isDemoTaken = false;
    private Dialog dialog;

    public static void getInstance(Context context) {
        Intent mIntent = new Intent(context, ActivityStart.class);
        context.startActivity(mIntent);
    }

    public ActivityStart() {
    }

    /**
     * Reads the installed versionName into currentVersion, which the update listener splits into
     * dot-separated numbers; preChecks calls this first so the value is set before any update
     * snapshot arrives.
     */
    private void getCurrentVersion(){
        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo = pm.getPackageInfo(this.getPackageName(),0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersion = pInfo.versionName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The connector's onUpdate is driven by the VPN service's state changes; only the
        // disconnected state acts, stopping the service and clearing the connected flag through
        // disconnected.
        mConn = new VPNConnector(this,false) {
            @Override
            public void onUpdate(OpenVpnService service) {

                if (mConn.service.getConnectionState() == OpenVpnService.STATE_CONNECTING) {

                } else if (mConn.service.getConnectionState() == OpenVpnService.STATE_CONNECTED) {

                } else if (mConn.service.getConnectionState() == OpenVpnService.STATE_DISCONNECTED) {
                    disconnected();
                }
            }
        };

        // The update check runs on every create; constants and the trial lookup run only until the
        // trial-days listener sets pre_is_data_loaded, so later launches rely on the stored
        // values.
        preChecks();
        if (!UserPreferences.getInstance(this).getBoolean("pre_is_data_loaded", false)) {
            loadConstants();
            checkExistingDemo();
        }
        // Replaces the content view set above, so mBinding and the findViewById calls below refer
        // to this second inflation.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_start);
        // The intro appears only when neither a real login nor a demo login is stored; otherwise
        // the registration screen starts right away.
        if(!UserPreferences.getInstance(this).getBoolean("pre_user_is_login", false) && !UserPreferences.getInstance(this).getBoolean("pre_demo_login", false)) {
            viewPager = findViewById(R.id.pager);
            dotsLayout = findViewById(R.id.layoutDots);

            layouts = new int[]{
                    R.layout.start_tab1,
                    R.layout.start_tab2,
                    R.layout.start_tab3,
                    R.layout.start_tab4};


            myViewPagerAdapter = new MyViewPagerAdapter();
            viewPager.setAdapter(myViewPagerAdapter);
            viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

            mBinding.btnLogin.setOnClickListener(this);
            mBinding.btnTrial.setOnClickListener(this);

            // Draws the dot indicator for page 0 before any swipe; later pages redraw it through
            // the page change listener.
            addBottomDots(0);

            myViewPagerAdapter = new MyViewPagerAdapter();
            viewPager.setAdapter(myViewPagerAdapter);
            viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        } else {
            RegistrationActivity.getInstance(this);
        }
    }

    /**
     * Rebuilds every dot on each call instead of recolouring. For example, with four layouts and
     * currentPage 2, four grey bullets are added and the third is turned blue. currentPage must be
     * below layouts.length.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[layouts.length];

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.colorDarkLight));
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(getResources().getColor(R.color.colorBlue));
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);

            if (position == layouts.length - 1) {
            } else {
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onBackPressed() {
        // Back steps one intro page to the left; only on page 0 does it fall through to the
        // default back handling.
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btnLogin:

                // The login path clears the trial flag and sets the splash flag before the
                // registration screen opens.
                UserPreferences.getInstance(this).saveBoolean("pre_is_trial", false);
                UserPreferences.getInstance(this).saveBoolean("pre_is_splash", true);

                RegistrationActivity.getInstance(this);
                break;

            case R.id.btnTrial:

                if (!isNetworkConnected()) {

                    Util.showToastMsg(this, "Check your internet connection");
                    return;
                } else {

                    createFreeTrial();
                }
                break;

        }
    }

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * it returns false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnected());
    }
    private void openWhatsapp(){
        try {
            Uri uri = Uri.parse("whatsapp://send?phone=" + contactNumber);
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(sendIntent);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }


    public void createFreeTrial() {

        // ANDROID_ID is both the trial record's key and its deviceId field, so an empty value
        // stops here before anything is written.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)){
            Util.showToastMsg(this, "Rooted device is not allowed to use VPN. ");
            return;
        }
        UserPreferences.getInstance(this).saveBoolean("pre_is_trial", true);
        // pre_is_demo_taken is set either by an earlier trial on this screen or by
        // checkExistingDemo finding a record for this device; in that case no new user is created.
        if (UserPreferences.getInstance(this).getBoolean("pre_is_demo_taken", false)){
            UserPreferences.getInstance(this).saveBoolean("pre_demo_login", true);
            RegistrationActivity.getInstance(this);
        }
        else {
            Random r = new SecureRandom();
            // nextInt(8001) yields 0 to 8000, so the number runs from 2000 to 10000 and the name
            // from Onion2000 to Onion10000.
            int randomNumber = r.nextInt(8001) + 2000;
            String username ="Onion"+ randomNumber;
            // The password is a random non-negative int written as decimal text.
            String password = Integer.toString(r.nextInt(Integer.MAX_VALUE));
            // The trial length comes from the value loadConstants stored, with a default of 2
            // days. For example, a trial created on the 10th with 2 days expires on the 12th at
            // the same time of day.
            Integer trialDays = UserPreferences.getInstance(this).getInteger("pre_trial_days", 2);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, trialDays);
            Date expiryDate = calendar.getTime();
            // The expiry is stored locally as epoch milliseconds under pre_trial_expiry.
            UserPreferences.getInstance(this).saveLong("pre_trial_expiry", expiryDate.getTime());
            VPNUser user = new VPNUser(
                    username,
                    password,
                    expiryDate,
                    "",
                    "trial",
                    "trial",
                    Calendar.getInstance().getTime(),
                    "",
                    true,
                    true,
                    "",
                    "Android",
                    deviceId
            );
            user.setDeviceId(deviceId);
            // setValue serializes the VPNUser bean and overwrites any record at this device's key;
            // the write is asynchronous, and navigation below does not wait for it.
            mUsersRef.child(user.getDeviceId()).setValue(user);
            UserPreferences.getInstance(this).saveBoolean("pre_is_trial", true);
            UserPreferences.getInstance(this).saveBoolean("pre_is_demo_taken", true);
            UserPreferences.getInstance(this).saveBoolean("pre_demo_login", true);
            RegistrationActivity.getInstance(this);
        }
    }



    /**
     * Attaches two persistent listeners on Constants; each fires once with the current value and
     * again on every remote change. The progress dialog shown here is dismissed by the trial-days
     * listener, on data or on cancel.
     */
    private void loadConstants() {
        Util.showProgressDialog(ActivityStart.this, "Please Wait..");
        final ValueEventListener trialListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                trialDays = dataSnapshot.child("Value").getValue(Integer.class);
                UserPreferences.getInstance(ActivityStart.this).saveInteger("pre_trial_days", trialDays);
                // Setting pre_is_data_loaded here is what stops onCreate from reloading constants
                // and rechecking the trial on later launches.
                UserPreferences.getInstance(ActivityStart.this).saveBoolean("pre_is_data_loaded", true);
                Util.cancelProgressDialog();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Util.cancelProgressDialog();
            }
        };

        final ValueEventListener contactListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The support number is held as a number remotely and turned into its decimal
                // string; openWhatsapp appends contactNumber to its send URI.
                Long number = dataSnapshot.child("Value").getValue(Long.class);
                contactNumber = number.toString();
                UserPreferences.getInstance(ActivityStart.this).saveString("pre_support_number", contactNumber);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        mConstantsRef.child("SupportContact").addValueEventListener(contactListener);
        mConstantsRef.child("TrialDays").addValueEventListener(trialListener);
    }

    private void preChecks(){
        getCurrentVersion();

        // For each entry under Updates, compares its Version with the installed one. The first
        // entry that is both newer and critical stops the VPN, opens the update screen and marks
        // the update as pending, which ends the loop. Each entry before it writes pending as
        // false.
        final ValueEventListener updatesListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot data: dataSnapshot.getChildren()) {
                            String latest = data.child("Version").getValue(String.class);
                            boolean isCritical = data.child("IsCritical").getValue(Boolean.class).booleanValue();
                            String[] latestVersionDigits = latest.split("\\.");
                            String[] currentVersionDigits = currentVersion.split("\\.");
                            // Compares part by part from the major version on; a missing part counts as 0.
                            int newer = 0;
                            // For example, latest 1.10 against current 1.9.2: part 0 gives 1
                            // against 1, part 1 gives 10 against 9, so newer becomes 1 and the
                            // loop stops; comparing numerically makes 10 greater than 9.
                            for (int i = 0; newer == 0 && i < Math.max(latestVersionDigits.length, currentVersionDigits.length); i++) {
                                newer = Integer.compare(i < latestVersionDigits.length ? Integer.parseInt(latestVersionDigits[i]) : 0,
                                        i < currentVersionDigits.length ? Integer.parseInt(currentVersionDigits[i]) : 0);
                            }
                            if (newer > 0 && isCritical) {
                                disconnected();
                                ActivityUpdate.getInstance(ActivityStart.this);
                                // This flag makes onResume close this screen, and every later
                                // update snapshot rewrites it.
                                UserPreferences.getInstance(ActivityStart.this).saveBoolean("pre_update_pending", true);
                                break;
                            } else UserPreferences.getInstance(ActivityStart.this).saveBoolean("pre_update_pending", false);
                        }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Util.cancelProgressDialog();
            }
        };

        mConstantsRef.child("Updates").addValueEventListener(updatesListener);
    }



    /**
     * Makes a one-shot read of this device's TrialUsers record. A record with deviceId means a
     * trial was already issued, so its timestamps are copied to preferences and the taken flag is
     * set, which makes createFreeTrial reuse it.
     */
    private void checkExistingDemo() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference ref = database.getReference();
        ref = ref.child("TrialUsers").child(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        ref.addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists() && dataSnapshot.child("deviceId").exists()) {
                            // Reads the time child that the Date bean was serialized into, so the
                            // epoch milliseconds are stored as text.
                            String expiryDate = String.valueOf(dataSnapshot.child("expiryDate").child("time").getValue());
                            String createDate = String.valueOf(dataSnapshot.child("createDate").child("time").getValue());
                            UserPreferences.getInstance(ActivityStart.this).saveString("pre_created_date", createDate);
                            UserPreferences.getInstance(ActivityStart.this).saveString("pre_trial_expiry", expiryDate);
                            UserPreferences.getInstance(ActivityStart.this).saveBoolean("pre_is_demo_taken", true);
                            isDemoTaken = true;
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.d("", databaseError.getMessage());
                        Util.cancelProgressDialog();
                    }
                }
        );

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Leaves this screen once any of the three flags is set, including on return from the
        // registration or update screen.
        if (UserPreferences.getInstance(this).getBoolean("pre_user_is_login", false) || UserPreferences.getInstance(this).getBoolean("pre_demo_login", false)
                                                                                            || UserPreferences.getInstance(this).getBoolean("pre_update_pending", false))
            super.onBackPressed();

    }

    @Override
    public void dialogResponse(String result) {
        result.equals("OK");
    }

    /**
     * ViewPager Adapter
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        /**
         * Builds one inflated view per entry of layouts, adds it to the container on instantiate
         * and removes it on destroy; the view itself is the page key, and isViewFromObject matches
         * it by identity.
         */
        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    /**
     * Stops the tunnel only when the connector is bound to the service, but clears
     * pre_is_connected in every case; exceptions are logged so listener callers keep running.
     */
    private void disconnected() {
        try {
            if (mConn.service != null){
                mConn.service.stopVPN();
            }
            UserPreferences.getInstance(ActivityStart.this).saveBoolean("pre_is_connected", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
