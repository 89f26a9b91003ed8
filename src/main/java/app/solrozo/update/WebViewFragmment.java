/*
 * Shows a web page inside a fragment. The URL comes from the "webURL" argument and is loaded with
 * JavaScript enabled, and links followed from the page stay in the same view. The layout is
 * inflated through data binding, and onClick routes view ids to going back, composing an email,
 * opening a site in the browser or opening a chat link in another app.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.solrozo.R;
import app.solrozo.databinding.WebViewFragmentBinding;

public class WebViewFragmment extends Fragment implements View.OnClickListener {
    public static final String TAG = WebViewFragmment.class.getSimpleName();
    /**
     * Assigned in onCreateView and used by onViewCreated, so it is null before the view exists.
     */
    public WebViewFragmentBinding mBinding;
    private Handler handler = new Handler();
    private Context mContext = null;

    /**
     * Creates the fragment without arguments, so the caller must set a Bundle holding "webURL" for
     * a page to load.
     */
    public static WebViewFragmment newInstance() {
        return new WebViewFragmment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = container.getContext();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.web_view_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing is loaded, and the view stays blank.
        if (getArguments() != null){
            String url = getArguments().getString("webURL");
            mBinding.webview.setWebViewClient(new WebViewClient() {
                // Loads every followed link in this same WebView instead of handing it to another
                // app, and returns true so the WebView does not load it a second time.
                @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            WebSettings webSettings = mBinding.webview.getSettings();
            // Enabled before loadUrl so that scripts on the first page run.
            webSettings.setJavaScriptEnabled(true);

            mBinding.webview.loadUrl(url);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                // Hands the click to the host activity's own back handling.
                getActivity().onBackPressed();
                break;
            case R.id.llEmail:
                sendEmail();
                break;
            case R.id.llWebSite:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vpn-site.example/"));
                startActivity(browserIntent);
                break;
            case R.id.llWhatsApp:
                openWhatsapp();
                break;

        }
    }

    private void sendEmail() {
        // The sendto action with a mailto scheme limits the chooser to email apps, and the subject
        // and body start empty.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@support.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, getString(R.string.app)));
    }

    private void openWhatsapp() {
        try {
            Uri uri = Uri.parse("whatsapp://send?phone=+00 000 000 0000");
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
            // If no installed app handles this link, startActivity throws
            // ActivityNotFoundException, which the catch only prints.
            getActivity().startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
