/*
 * Exposes fourteen views of the login layout as non-null final fields, set once in the
 * constructor; the layout declares no variables, so nothing here is ever rebound.
 */
package app.solrozo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Typed binding for R.layout.login_scr_guru. The layout declares no variables.
 */
public abstract class LoginScrGuruBinding extends ViewDataBinding {
  /**
   * This field has the same name as its widget type. Java resolves LinearLayout by context: where
   * a type is expected it means the class, and elsewhere it means this view.
   */
  @NonNull
  public final LinearLayout LinearLayout;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtUserEmail;

  @NonNull
  public final ImageButton hideicon;

  @NonNull
  public final ImageButton ibPassword;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView7;

  /**
   * A view from the SpinKit library, not a platform widget.
   */
  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  /**
   * The parameters are positional. Swapping two of the same type, such as the two EditTexts or the
   * two ImageButtons, still compiles but puts each view in the other's field.
   */
  protected LoginScrGuruBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LinearLayout, Button btnLogin, EditText edtPassword, EditText edtUserEmail,
      ImageButton hideicon, ImageButton ibPassword, ImageView imageView13, ImageView imageView17,
      ImageView imageView2, ImageView imageView3, ImageView imageView7, SpinKitView spinKit,
      TextView textView26, TextView textView28) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.LinearLayout = LinearLayout;
    this.btnLogin = btnLogin;
    this.edtPassword = edtPassword;
    this.edtUserEmail = edtUserEmail;
    this.hideicon = hideicon;
    this.ibPassword = ibPassword;
    this.imageView13 = imageView13;
    this.imageView17 = imageView17;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView7 = imageView7;
    this.spinKit = spinKit;
    this.textView26 = textView26;
    this.textView28 = textView28;
  }
}
