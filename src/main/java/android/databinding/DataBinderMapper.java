/*
 * Chooses the binding class for an inflated layout. getDataBinder first switches on the layout id,
 * then compares the root view's tag with the tag strings for that layout. getLayoutId goes the
 * other way, from a tag to a layout id, and sends both the portrait and landscape tags of one
 * layout to the same id. convertBrIdToString gives the name of a BR id. The tag strings in
 * getDataBinder and getLayoutId must stay the same, or a layout found by one method is rejected by
 * the other.
 */
package android.databinding;

import android.view.View;

import app.solrozo.R;
import app.solrozo.databinding.ActivitySplashBindingImpl;
import app.solrozo.databinding.ActivityStartBindingImpl;
import app.solrozo.databinding.ConnectivityScrGuruBindingImpl;
import app.solrozo.databinding.DialogConfirmBindingImpl;
import app.solrozo.databinding.FragmentAboutUsBindingImpl;
import app.solrozo.databinding.FragmentConnectBindingImpl;
import app.solrozo.databinding.FragmentConnectBindingLandImpl;
import app.solrozo.databinding.FragmentLoginBindingImpl;
import app.solrozo.databinding.FragmentLoginBindingLandImpl;
import app.solrozo.databinding.ItemAppSpinnerBindingImpl;
import app.solrozo.databinding.LoginScrGuruBindingImpl;
import app.solrozo.databinding.WebViewFragmentBindingImpl;

/**
 * Maps each data-binding layout to its binding class. The root tag that the layout carries
 * ("layout/NAME_0" or "layout-land/NAME_0") tells the variants of one layout apart.
 */
public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;

    public DataBinderMapper() {
    }

    /**
     * A null tag throws RuntimeException, and an unknown layout id returns null. A known id whose
     * tag matches none of its strings throws IllegalArgumentException. For example,
     * R.layout.fragment_login with the tag "layout-land/fragment_login_0" fails the first check
     * and returns FragmentLoginBindingLandImpl.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case either returns a binding or breaks out to the throw below the switch. Only the
        // default case returns null, so an unknown layout is not treated as an error.
        switch (layoutId) {
            case R.layout.activity_splash:
                if ("layout/activity_splash_0".equals(tag)) return new ActivitySplashBindingImpl(bindingComponent, view);
                break;
            case R.layout.activity_start:
                if ("layout/activity_start_0".equals(tag)) return new ActivityStartBindingImpl(bindingComponent, view);
                break;
            case R.layout.connectivity_scr_guru:
                if ("layout/connectivity_scr_guru_0".equals(tag)) return new ConnectivityScrGuruBindingImpl(bindingComponent, view);
                break;
            case R.layout.dialog_confirm:
                if ("layout/dialog_confirm_0".equals(tag)) return new DialogConfirmBindingImpl(bindingComponent, view);
                break;
            case R.layout.fragment_about_us:
                if ("layout/fragment_about_us_0".equals(tag)) return new FragmentAboutUsBindingImpl(bindingComponent, view);
                break;
            case R.layout.fragment_connect:
                if ("layout/fragment_connect_0".equals(tag)) return new FragmentConnectBindingImpl(bindingComponent, view);
                // Only fragment_connect and fragment_login have a second, landscape variant, and
                // each variant gets its own binding class.
                if ("layout-land/fragment_connect_0".equals(tag)) return new FragmentConnectBindingLandImpl(bindingComponent, view);
                break;
            case R.layout.fragment_login:
                if ("layout/fragment_login_0".equals(tag)) return new FragmentLoginBindingImpl(bindingComponent, view);
                if ("layout-land/fragment_login_0".equals(tag)) return new FragmentLoginBindingLandImpl(bindingComponent, view);
                break;
            case R.layout.item_app_spinner:
                if ("layout/item_app_spinner_0".equals(tag)) return new ItemAppSpinnerBindingImpl(bindingComponent, view);
                break;
            case R.layout.login_scr_guru:
                if ("layout/login_scr_guru_0".equals(tag)) return new LoginScrGuruBindingImpl(bindingComponent, view);
                break;
            case R.layout.web_view_fragment:
                if ("layout/web_view_fragment_0".equals(tag)) return new WebViewFragmentBindingImpl(bindingComponent, view);
                break;
            default:
                return null;
        }
        // Reached only when the layout id matched a case but the tag matched none of that layout's
        // strings.
        throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }

    /**
     * Used for layouts with several root views; this mapper returns null for every layout id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returns 0 for a null or unknown tag. For example, "layout-land/fragment_connect_0" and
     * "layout/fragment_connect_0" both give R.layout.fragment_connect.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_splash_0": return R.layout.activity_splash;
            case "layout/activity_start_0": return R.layout.activity_start;
            case "layout/connectivity_scr_guru_0": return R.layout.connectivity_scr_guru;
            case "layout/dialog_confirm_0": return R.layout.dialog_confirm;
            case "layout/fragment_about_us_0": return R.layout.fragment_about_us;
            case "layout/fragment_connect_0":
            case "layout-land/fragment_connect_0": return R.layout.fragment_connect;
            case "layout/fragment_login_0":
            case "layout-land/fragment_login_0": return R.layout.fragment_login;
            case "layout/item_app_spinner_0": return R.layout.item_app_spinner;
            case "layout/login_scr_guru_0": return R.layout.login_scr_guru;
            case "layout/web_view_fragment_0": return R.layout.web_view_fragment;
            default: return 0;
        }
    }

    /**
     * Returns null for an id that is not one of the BR constants. The switch compiles only while
     * every BR value is a distinct constant.
     */
    String convertBrIdToString(int id) {
        switch (id) {
            case app.solrozo.BR._all: return "_all";
            case app.solrozo.BR.downloadSpeed: return "downloadSpeed";
            case app.solrozo.BR.downloadVolume: return "downloadVolume";
            case app.solrozo.BR.uploadSpeed: return "uploadSpeed";
            case app.solrozo.BR.uploadedVolume: return "uploadedVolume";
            case app.solrozo.BR.sessionTime: return "sessionTime";
            case app.solrozo.BR.state: return "state";
            case app.solrozo.BR.attribute: return "attribute";
            default: return null;
        }
    }
}
