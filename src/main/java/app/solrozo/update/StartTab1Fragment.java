/*
 * Fragment whose whole view is the start_tab1 layout, inflated without attaching it to the
 * container so that the fragment manager can add it.
 */
package app.solrozo.update;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.solrozo.R;

public class StartTab1Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.start_tab1, container, false);
    }
}
