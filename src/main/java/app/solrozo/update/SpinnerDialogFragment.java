/*
 * Builds a two-tab location picker: a TabLayout with RECOMMENDED and ALL LOCATIONS tabs, kept in
 * step with a ViewPager whose pages come from PageAdapter. Swiping the pager moves the selected
 * tab through TabLayoutOnPageChangeListener, and tapping a tab moves the pager through the tab
 * listener. getInstance stores the starting position, server list and check listener in static
 * fields before it creates the fragment. Those values are therefore shared by every instance, and
 * the most recent call wins.
 */
package app.solrozo.update;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.solrozo.Adapter.PageAdapter;
import app.solrozo.R;
import app.solrozo.update.models.Server;

import java.util.List;

public class SpinnerDialogFragment extends Fragment implements View.OnClickListener {
    public final static String TAG = SpinnerDialogFragment.class.getCanonicalName();
    /**
     * -1 means no starting position; smoothScroll returns early for any negative value.
     */
    private static int mPosition = -1;
    private static List<Server> mServerList;
    LinearLayout layoutrecent, layoutrecommend;
    private static SpinnerItemCheckListener spinnerItemCheckListener;
    private SpinnerAdapter mSpinnerAdapter;
    private RecyclerView rvSpinner = null;
    private TabLayout tabLayout;
    
    /**
     * Uses static storage instead of fragment arguments, so these values are not kept in a Bundle
     * and last only as long as the process.
     */
    public static SpinnerDialogFragment getInstance(int position, List<Server> serverList,SpinnerItemCheckListener spinnerItemCheckListener) {
        mPosition = position;
        mServerList = serverList;
        SpinnerDialogFragment.spinnerItemCheckListener=spinnerItemCheckListener;
        return new SpinnerDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_spinner, container, false);
        tabLayout = view.findViewById(R.id.tab);
        // Both tabs are added before the PageAdapter is built, because its page count comes from
        // getTabCount, which gives 2 here.
        tabLayout.addTab(tabLayout.newTab().setText("RECOMMENDED"));
        tabLayout.addTab(tabLayout.newTab().setText("ALL LOCATIONS"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        layoutrecent = view.findViewById(R.id.recentcontent);
        layoutrecommend = view.findViewById(R.id.recomendedcontent);

        final ViewPager viewPager = view.findViewById(R.id.viewpagerr);
        // The child fragment manager keeps the page fragments nested inside this fragment's
        // lifecycle.
        PageAdapter adapter = new PageAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Moves the tab indicator as the pager is swiped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps drive the pager; together with the page listener above, the two stay in
                // sync in both directions.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void smoothScroll() {
        // Scrolls to the stored position and marks that server selected in the shared static list,
        // unless no position was given.
        if (mPosition < 0) return;
        rvSpinner.getLayoutManager().scrollToPosition(mPosition);
        mServerList.get(mPosition).setSelected(true);
    }
}
