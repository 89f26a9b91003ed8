/*
 * Collects a user name and password, checks them against a remote login endpoint through Retrofit,
 * and on success stores the returned expiry date and token before opening the registration screen.
 * onCreate prefills both fields from saved values and skips straight ahead when the stored login
 * flag is already set. A click on the login button runs preValidation first and calls login only
 * when no field is missing. The call is asynchronous, and the progress dialog shown before it is
 * cancelled on every callback path.
 */
package app.solrozo.update;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import app.solrozo.ApiResponse;
import app.solrozo.R;
import app.solrozo.RestClient;
import app.solrozo.databinding.LoginScrGuruBinding;
import app.solrozo.update.base.BaseActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityLogin extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ActivityLogin.class.getSimpleName();

    public LoginScrGuruBinding mBinding;

    private Context mContext = null;
    private String userNameStr = null;
    private String passwordStr = null;
    /**
     * False means the field is masked; each press of the eye button flips it before the display is
     * updated.
     */
    private boolean isPassword = false;
    final DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();

    public ActivityLogin() {
    }

    public static ActivityLogin newInstance() {
        return new ActivityLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.login_scr_guru);

        mBinding.btnLogin.setOnClickListener(this);
        mBinding.ibPassword.setOnClickListener(this);

        // Both stores must be assigned here, before any click, because login's callback writes to
        // them.
        cache = UserPreferences.getInstance(getApplicationContext());
        sp = SparkSharedPreferences.getInstance(getApplicationContext());

        savpassword = cache.getString("pre_password", "");
        savusername = cache.getString("pre_user_name", "");

        mBinding.edtUserEmail.setText(savusername);
        mBinding.edtPassword.setText(savpassword);

        // A login flag left by an earlier successful login skips this screen; finish removes it so
        // back does not return here.
        if(UserPreferences.getInstance(this).getBoolean("pre_user_is_login", false)) {
            startActivity(new Intent(getApplicationContext(), RegistrationActivity.class));
            finish();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Util.hideSoftKeyboard(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Util.hideSoftKeyboard(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btnLogin: {
                // preValidation returns true when a field is missing, so true means stop without
                // calling the server.
                if (preValidation()) {
                    return;
                }
                login();
            }
            break;

            case R.id.ibPassword:
                showHidePassword();
                break;

            default:
                break;

        }
    }

    private void showHidePassword() {
        isPassword=!isPassword;
        // After the flip, false means masked: the password transformation hides the characters and
        // the icon offers show, while a null transformation shows plain text. In both branches the
        // cursor is moved to the end of the text.
        if (!isPassword) {
            mBinding.edtPassword.setTransformationMethod(new PasswordTransformationMethod());
            mBinding.ibPassword.setImageResource(R.drawable.show_ico);
            mBinding.edtPassword.setSelection(mBinding.edtPassword.getText().length());
        } else {
            mBinding.edtPassword.setTransformationMethod(null);
            mBinding.ibPassword.setImageResource(R.drawable.hide_ico);
            mBinding.edtPassword.setSelection(mBinding.edtPassword.getText().length());
        }
    }

    String savusername;
    String savpassword;

    Call<ApiResponse> apiCall;
    private UserPreferences cache;
    SparkSharedPreferences sp;
    private void login() {

        Util.showProgressDialog(ActivityLogin.this, "Authenticating...");
        // The fields are sent as typed, untrimmed; preValidation trimmed its own copies only for
        // the empty check.
        apiCall = RestClient.getInstance("https://panel.account-server.example/","").getApiServices().requestForLoginAPI(
                mBinding.edtUserEmail.getText().toString(),
                mBinding.edtPassword.getText().toString()
        );
        apiCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // isSuccessful covers HTTP 2xx; the body's auth flag then decides whether the
                // credentials were accepted, so a 2xx reply with a false flag still shows the
                // invalid-information toast.
                if (response.isSuccessful()) {
                    Util.cancelProgressDialog();
                    if (response.body().isAuth()) {
                        ApiResponse mUser = response.body();
                        String expiry = mUser.getExpiry_date();
                        String auth = mUser.getApiToken();
                        sp.setUsername(mBinding.edtUserEmail.getText().toString());
                        sp.setToken("xyz");
                        sp.setLogin("yes");
                        sp.setFirstlogin("yes");
                        String username = mBinding.edtUserEmail.getText().toString();

                        // These keys are read elsewhere: pre_user_name refills the user field on
                        // the next launch, and the login flag written last is the one onCreate
                        // checks to skip this screen.
                        cache.saveString("pre_expiry_date",expiry);
                        cache.saveString("pre_user_name", username);
                        cache.saveString("pre_user_token",auth);

                        cache.saveBoolean("pre_user_is_login", true);
                        Intent intent = new Intent(ActivityLogin.this, RegistrationActivity.class);
                        startActivity(intent);
                    } else {
                        Util.cancelProgressDialog();
                        Toast.makeText(ActivityLogin.this, "Please enter valid information!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Util.cancelProgressDialog();
                    Toast.makeText(getApplicationContext(), "Login Failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Util.cancelProgressDialog();
                Toast.makeText(getApplicationContext(), "Response Failed!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Trims both fields and flags only the first empty one; for example, user a with password of
     * two spaces sets Required on the password field and returns true.
     */
    private boolean preValidation() {

        userNameStr = mBinding.edtUserEmail.getText().toString().trim();
        passwordStr = mBinding.edtPassword.getText().toString().trim();

        if (Util.isNullOrEmptyString(userNameStr)) {
            mBinding.edtUserEmail.setError("Required");
            return true;
        }

        if (Util.isNullOrEmptyString(passwordStr)) {
            mBinding.edtPassword.setError("Required");
            return true;
        }
        return false;
    }
    @Override
    public void onBackPressed() {

        // Back sends the whole task to the background instead of finishing, so the login screen
        // stays in place.
        moveTaskToBack(true);

    }
}
