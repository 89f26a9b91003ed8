/*
 * Declares typed, final references to the views of the fragment_connect layout and a bindable
 * States value held in mState. Static factories inflate fragment_connect or wrap a view already
 * inflated from it. Those without a component supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads, which pass the layout id to DataBindingUtil.inflate or
 * ViewDataBinding.bind. A subclass fills every view field once through the protected constructor
 * and implements setState. getState only returns what that subclass last stored.
 */
package app.solrozo.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.solrozo.R;
import app.solrozo.update.models.States;

/**
 * Many field names match ConnectivityScrGuruBinding, but the two classes are unrelated types. Some
 * same-named fields also differ in view class, such as btnBestLocation (a FrameLayout here, a
 * ConstraintLayout there) and imgmenu (an ImageButton here, an ImageView there), so code serving
 * both screens must handle each binding separately.
 */
public abstract class FragmentConnectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout StatesLayout;

  @NonNull
  public final LinearLayout StatusLayout;

  @NonNull
  public final FrameLayout btnBestLocation;

  @NonNull
  public final Button btnConnectDisconnect;

  /**
   * Root view of the layout, passed in by the subclass along with the other views.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageButton imgmenu;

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
  public final TextView textView13;

  @NonNull
  public final TextView tvDownloadSpeed;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUploadSpeed;

  @NonNull
  public final TextView txtExpiry;

  @NonNull
  public final TextView txtdwnloadicDis;

  @NonNull
  public final TextView txtdwnloadvol;

  @NonNull
  public final TextView txtuploadiconDis;

  @NonNull
  public final TextView txtuploadvol;

  @NonNull
  public final TextView txtvvevrsion;

  @Bindable
  protected States mState;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks. The 25
   * view arguments are stored in parameter order, so a subclass must pass its mapped views in
   * exactly this sequence.
   */
  protected FragmentConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout StatesLayout, LinearLayout StatusLayout, FrameLayout btnBestLocation,
      Button btnConnectDisconnect, DrawerLayout drawer, ImageView imageView10, ImageView imageView5,
      ImageView imageView9, ImageButton imgmenu, Button ivConnectDesConnect, ImageView ivConnecting,
      NavigationView navView, ImageView serverImage, TextView serverName, TextView textView13,
      TextView tvDownloadSpeed, TextView tvHeader, TextView tvStatus, TextView tvUploadSpeed,
      TextView txtExpiry, TextView txtdwnloadicDis, TextView txtdwnloadvol,
      TextView txtuploadiconDis, TextView txtuploadvol, TextView txtvvevrsion) {
    // A non-null component that is not a DataBindingComponent throws ClassCastException at this
    // cast.
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.StatesLayout = StatesLayout;
    this.StatusLayout = StatusLayout;
    this.btnBestLocation = btnBestLocation;
    this.btnConnectDisconnect = btnConnectDisconnect;
    this.drawer = drawer;
    this.imageView10 = imageView10;
    this.imageView5 = imageView5;
    this.imageView9 = imageView9;
    this.imgmenu = imgmenu;
    this.ivConnectDesConnect = ivConnectDesConnect;
    this.ivConnecting = ivConnecting;
    this.navView = navView;
    this.serverImage = serverImage;
    this.serverName = serverName;
    this.textView13 = textView13;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvHeader = tvHeader;
    this.tvStatus = tvStatus;
    this.tvUploadSpeed = tvUploadSpeed;
    this.txtExpiry = txtExpiry;
    this.txtdwnloadicDis = txtdwnloadicDis;
    this.txtdwnloadvol = txtdwnloadvol;
    this.txtuploadiconDis = txtuploadiconDis;
    this.txtuploadvol = txtuploadvol;
    this.txtvvevrsion = txtvvevrsion;
  }

  public abstract void setState(@Nullable States state);

  /**
   * Returns null before any setState call, and whatever was last passed after that.
   */
  @Nullable
  public States getState() {
    return mState;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument fixes the return type to this binding class for fragment_connect.
    return DataBindingUtil.<FragmentConnectBinding>inflate(inflater, R.layout.fragment_connect, root, attachToRoot, (DataBindingComponent) component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return DataBindingUtil.<FragmentConnectBinding>inflate(inflater, R.layout.fragment_connect, null, false, (DataBindingComponent) component);
  }

  /**
   * Returns the binding for a view already inflated from fragment_connect, using the default
   * component.
   */
  public static FragmentConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the layout id, then narrows the result to this type.
    return (FragmentConnectBinding)bind((DataBindingComponent) component, view, R.layout.fragment_connect);
  }
}
