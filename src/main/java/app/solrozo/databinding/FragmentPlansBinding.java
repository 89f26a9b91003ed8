package app.solrozo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.solrozo.R;

/**
 * Base type for fragment_plans bindings. It holds final references to the views that have ids, and
 * no variables are declared here.
 */
public abstract class FragmentPlansBinding extends ViewDataBinding {
  public final ConstraintLayout btnBestLocation;

  public final ConstraintLayout constraintLayout;

  public final TextView textView;

  public final TextView textView2;

  public final ViewPager viewPager;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments must arrive in the order
   * of the fields they fill.
   */
  protected FragmentPlansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnBestLocation, ConstraintLayout constraintLayout, TextView textView,
      TextView textView2, ViewPager viewPager) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.btnBestLocation = btnBestLocation;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil.
   */
  public static FragmentPlansBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is same as
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead and the android.databinding library will include the DataBindingComponent.
   */
  @Deprecated
  public static FragmentPlansBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // R.layout.fragment_plans is bound to a FragmentPlansBinding subclass.
    return DataBindingUtil.<FragmentPlansBinding>inflate(inflater, R.layout.fragment_plans, root, attachToRoot, (DataBindingComponent) component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  public static FragmentPlansBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is same as
   * {@link #inflate(LayoutInflater)}.
   * @deprecated Use {@link #inflate(LayoutInflater)} instead and the android.databinding library will include the DataBindingComponent.
   */
  @Deprecated
  public static FragmentPlansBinding inflate(LayoutInflater inflater,
      Object component) {
    return DataBindingUtil.<FragmentPlansBinding>inflate(inflater, R.layout.fragment_plans, null, false, (DataBindingComponent) component);
  }

  /**
   * view must be the root of an inflated fragment_plans layout.
   */
  public static FragmentPlansBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is same as
   * {@link #bind(View)}.
   * @deprecated Use {@link #bind(View)} instead and the android.databinding library will include the DataBindingComponent.
   */
  @Deprecated
  public static FragmentPlansBinding bind(View view, Object component) {
    return (FragmentPlansBinding)bind((DataBindingComponent) component, view, R.layout.fragment_plans);
  }
}
