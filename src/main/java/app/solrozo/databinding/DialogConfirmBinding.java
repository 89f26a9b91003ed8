/*
 * Holds typed, final references to the two ImageViews and the TextView of the dialog_confirm
 * layout, and offers static factories that inflate that layout or wrap a view already inflated
 * from it. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones. Those pass R.layout.dialog_confirm to DataBindingUtil.inflate
 * or ViewDataBinding.bind.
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
import android.widget.ImageView;
import android.widget.TextView;

import app.solrozo.R;

public abstract class DialogConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView txtMessage;

  /**
   * Each view is stored once in its final field; the subclass passes 0 as the local field count,
   * so nothing is observed.
   */
  protected DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAction, ImageView ivCancel, TextView txtMessage) {
    // A non-null component that is not a DataBindingComponent throws ClassCastException at this
    // cast.
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.ivAction = ivAction;
    this.ivCancel = ivCancel;
    this.txtMessage = txtMessage;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return DataBindingUtil.<DialogConfirmBinding>inflate(inflater, R.layout.dialog_confirm, root, attachToRoot, (DataBindingComponent) component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters.
   */
  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return DataBindingUtil.<DialogConfirmBinding>inflate(inflater, R.layout.dialog_confirm, null, false, (DataBindingComponent) component);
  }

  /**
   * Returns the binding for a view already inflated from dialog_confirm, using the default
   * component.
   */
  public static DialogConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogConfirmBinding)bind((DataBindingComponent) component, view, R.layout.dialog_confirm);
  }
}
