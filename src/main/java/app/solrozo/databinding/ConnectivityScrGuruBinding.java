/*
 * Declares typed, final references to the views of the connectivity_scr_guru layout and a bindable
 * States value, plus static factories that either inflate that layout or wrap a view already
 * inflated from it. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated sibling. That sibling
 * hands R.layout.connectivity_scr_guru to DataBindingUtil.inflate or ViewDataBinding.bind, which
 * return the binding instance. A subclass fills every view field once through the protected
 * constructor and implements setState. getState only reads back what that subclass stored in
 * mState.
 */
package app.solrozo.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.solrozo.R;
import app.solrozo.update.models.States;

/**
 * Abstract because setState is left to a subclass, and the constructor is protected, so callers
 * obtain instances through the static inflate and bind methods.
 */
public abstract class ConnectivityScrGuruBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout LayoutH;

  @NonNull
  public final ConstraintLayout btnBestLocation;

  @NonNull
  public final Button btnConnectDisconnect;

  /**
   * Root view of the layout; the concrete constructor passes slot 0 of its bindings array here.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final TextView imageView18;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imgmenu;

  @NonNull
  public final Button ivConnectDesConnect;

  @NonNull
  public final ImageView ivConnecting;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView serverImage;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final TextView srvcountryname;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvDownloadSpeed;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUploadSpeed;

  @NonNull
  public final TextView txtSessiontime;

  @NonNull
  public final TextView txtvvevrsion;

  @Bindable
  protected States mState;

  /**
   * _localFieldCount is the number of observable slots the base class tracks, and the subclass
   * passes 1 for the States object. Each view argument is stored once in a final field, so the
   * argument order must match the casts the subclass applies to its bindings array.
   */
  protected ConnectivityScrGuruBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout LayoutH, ConstraintLayout btnBestLocation, Button btnConnectDisconnect,
      DrawerLayout drawer, TextView imageView18, ImageView imageView20, ImageView imageView5,
      ImageView imgmenu, Button ivConnectDesConnect, ImageView ivConnecting, NavigationView navView,
      ImageView serverImage, TextView serverName, TextView srvcountryname, TextView textView15,
      TextView textView16, TextView textView2, TextView textView3, TextView textView6,
      TextView tvDownloadSpeed, TextView tvStatus, TextView tvUploadSpeed, TextView txtSessiontime,
      TextView txtvvevrsion) {
    // The component arrives as Object and is cast here, so a non-null argument that is not a
    // DataBindingComponent throws ClassCastException.
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.LayoutH = LayoutH;
    this.btnBestLocation = btnBestLocation;
    this.btnConnectDisconnect = btnConnectDisconnect;
    this.drawer = drawer;
    this.imageView18 = imageView18;
    this.imageView20 = imageView20;
    this.imageView5 = imageView5;
    this.imgmenu = imgmenu;
    this.ivConnectDesConnect = ivConnectDesConnect;
    this.ivConnecting = ivConnecting;
    this.navView = navView;
    this.serverImage = serverImage;
    this.serverName = serverName;
    this.srvcountryname = srvcountryname;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvStatus = tvStatus;
    this.tvUploadSpeed = tvUploadSpeed;
    this.txtSessiontime = txtSessiontime;
    this.txtvvevrsion = txtvvevrsion;
  }

  /**
   * Implementations are expected to store the value in mState so getState reflects it; the
   * subclass also registers the object for change notifications and schedules a rebind.
   */
  public abstract void setState(@Nullable States state);

  @Nullable
  public States getState() {
    return mState;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static ConnectivityScrGuruBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectivityScrGuruBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same cast rule as the constructor applies, so a component of the wrong type fails here
    // before anything is inflated.
    return DataBindingUtil.<ConnectivityScrGuruBinding>inflate(inflater, R.layout.connectivity_scr_guru, root, attachToRoot, (DataBindingComponent) component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ConnectivityScrGuruBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectivityScrGuruBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return DataBindingUtil.<ConnectivityScrGuruBinding>inflate(inflater, R.layout.connectivity_scr_guru, null, false, (DataBindingComponent) component);
  }

  /**
   * Returns the binding for a view that was already inflated from connectivity_scr_guru, using the
   * default component.
   */
  public static ConnectivityScrGuruBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectivityScrGuruBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConnectivityScrGuruBinding)bind((DataBindingComponent) component, view, R.layout.connectivity_scr_guru);
  }
}
