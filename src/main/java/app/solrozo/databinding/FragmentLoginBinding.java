package app.solrozo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.solrozo.R;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Base type shared by the login layout variants. It holds final references to the views that have
 * ids and declares no variables.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  public final ImageView appLogo;

  public final Button btnLogin;

  public final EditText edtPassword;

  public final EditText edtUserEmail;

  public final ImageButton ibPassword;

  public final LinearLayout signlayout;

  public final SpinKitView spinKit;

  public final TextView textView2;

  public final TextView textView3;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The shown subclasses pass 0 because
   * they observe nothing.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appLogo, Button btnLogin, EditText edtPassword, EditText edtUserEmail,
      ImageButton ibPassword, LinearLayout signlayout, SpinKitView spinKit, TextView textView2,
      TextView textView3) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.appLogo = appLogo;
    this.btnLogin = btnLogin;
    this.edtPassword = edtPassword;
    this.edtUserEmail = edtUserEmail;
    this.ibPassword = ibPassword;
    this.signlayout = signlayout;
    this.spinKit = spinKit;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil.
   */
  public static FragmentLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is same as
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead and the android.databinding library will include the DataBindingComponent.
   */
  @Deprecated
  public static FragmentLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // R.layout.fragment_login is bound to a FragmentLoginBinding subclass.
    // Which subclass comes back depends on the layout variant inflated.
    return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, R.layout.fragment_login, root, attachToRoot, (DataBindingComponent) component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  public static FragmentLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is same as
   * {@link #inflate(LayoutInflater)}.
   * @deprecated Use {@link #inflate(LayoutInflater)} instead and the android.databinding library will include the DataBindingComponent.
   */
  @Deprecated
  public static FragmentLoginBinding inflate(LayoutInflater inflater,
      Object component) {
    return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, R.layout.fragment_login, null, false, (DataBindingComponent) component);
  }

  /**
   * view must be the root of an inflated fragment_login layout.
   */
  public static FragmentLoginBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is same as
   * {@link #bind(View)}.
   * @deprecated Use {@link #bind(View)} instead and the android.databinding library will include the DataBindingComponent.
   */
  @Deprecated
  public static FragmentLoginBinding bind(View view, Object component) {
    return (FragmentLoginBinding)bind((DataBindingComponent) component, view, R.layout.fragment_login);
  }
}
