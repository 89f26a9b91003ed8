/*
 * Holds typed, final references to the ImageButton, the header TextView and the three
 * LinearLayouts of the fragment_about_us layout, with static factories that inflate that layout or
 * wrap a view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those hand
 * R.layout.fragment_about_us to DataBindingUtil.inflate or ViewDataBinding.bind.
 */
package app.solrozo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.solrozo.R;

public abstract class FragmentAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llWebSite;

  @NonNull
  public final LinearLayout llWhatsApp;

  @NonNull
  public final TextView tvHeader;

  /**
   * Each view is stored once in its final field; the subclass passes 0 as the local field count
   * because this layout observes nothing.
   */
  protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnLeft, LinearLayout llEmail, LinearLayout llWebSite, LinearLayout llWhatsApp,
      TextView tvHeader) {
    // A non-null component that is not a DataBindingComponent throws ClassCastException at this
    // cast.
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.llEmail = llEmail;
    this.llWebSite = llWebSite;
    this.llWhatsApp = llWhatsApp;
    this.tvHeader = tvHeader;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return DataBindingUtil.<FragmentAboutUsBinding>inflate(inflater, R.layout.fragment_about_us, root, attachToRoot, (DataBindingComponent) component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return DataBindingUtil.<FragmentAboutUsBinding>inflate(inflater, R.layout.fragment_about_us, null, false, (DataBindingComponent) component);
  }

  /**
   * Returns the binding for a view already inflated from fragment_about_us, using the default
   * component.
   */
  public static FragmentAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAboutUsBinding)bind((DataBindingComponent) component, view, R.layout.fragment_about_us);
  }
}
