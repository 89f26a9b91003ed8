/*
 * Shows an about screen whose only behaviour is routing taps. The back button hands off to the
 * host activity's back handling, and three rows launch other apps through implicit intents for a
 * web page, an email draft and a chat. The layout is inflated through data binding in
 * onCreateView, and the listeners are attached in onViewCreated, so the binding exists before any
 * click can arrive.
 */
package app.solrozo.update;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.solrozo.R;
import app.solrozo.databinding.FragmentAboutUsBinding;

public class AboutUsFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = AboutUsFragment.class.getSimpleName();

    /**
     * Static, so it holds the binding of whichever instance inflated most recently; onViewCreated
     * reads it and relies on onCreateView of the same instance having just set it.
     */
    public static FragmentAboutUsBinding mBinding;

    private Context mContext = null;

    public AboutUsFragment() {
    }

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater mInflator, ViewGroup container, Bundle savedInstanceState) {

        mContext = container.getContext();

        // attachToParent is false because the framework itself adds the returned root view to the
        // container.
        mBinding = DataBindingUtil.inflate(mInflator, R.layout.fragment_about_us, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.btnLeft.setOnClickListener(this);
        mBinding.llWebSite.setOnClickListener(this);
        mBinding.llEmail.setOnClickListener(this);
        mBinding.llWhatsApp.setOnClickListener(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View view) {

        // All four clickable views share this one listener and are told apart by view id; any
        // other id falls to default and does nothing.
        switch (view.getId()) {

            case R.id.btnLeft:
                getActivity().onBackPressed();
                break;

            case R.id.llWebSite:
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service-site.example/"));
                startActivity(i);
                break;

            case R.id.llEmail:
                sendEmail();
                break;

            case R.id.llWhatsApp:
                openWhatsapp();
                break;

            default:
                break;
        }
    }

    private void sendEmail() {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email; subject
        // and body are preset empty, and the chooser title comes from a string resource.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "info@contact-desk.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(intent, getString(R.string.app)));
    }

    private void openWhatsapp() {
        // The custom-scheme URI opens only if an installed app handles it; otherwise startActivity
        // throws, and the catch logs the exception so the tap simply does nothing.
        try {
            Uri uri = Uri.parse("whatsapp://send?phone="+"+00 000 000 0000");
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
            getActivity().startActivity(sendIntent);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

}
