/*
 * Declares the binding for the web view fragment layout, holding its WebView, with inflate and
 * bind entry points for R.layout.web_view_fragment. Each overload without a component argument
 * forwards to its twin using DataBindingUtil's default component. The deprecated twins take the
 * component as Object and cast it to DataBindingComponent before calling the library.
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

import app.solrozo.R;

public abstract class WebViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView webview;
  protected WebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.webkit.WebView webview) {
    // The Object-typed component is cast here, so anything other than a DataBindingComponent or
    // null throws ClassCastException.
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.webview = webview;
  }
	@NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return DataBindingUtil.<WebViewFragmentBinding>inflate(inflater, R.layout.web_view_fragment, root, attachToRoot, (DataBindingComponent) component);
  }
  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false produce a detached view with no parent layout params.
    return DataBindingUtil.<WebViewFragmentBinding>inflate(inflater, R.layout.web_view_fragment, null, false, (DataBindingComponent) component);
  }
  public static WebViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static WebViewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from web_view_fragment; the cast depends on
    // that layout.
    return (WebViewFragmentBinding)bind((DataBindingComponent) component, view, R.layout.web_view_fragment);
  }
}
