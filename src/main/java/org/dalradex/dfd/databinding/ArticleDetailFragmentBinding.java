/*
 * Declares the binding for the article_detail_fragment layout: final references to the web view
 * body, banner, divider, guidelines, tag container and two labels, one bindable view model, and
 * static factories that inflate the layout or bind a view that already exists. Overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads, which call
 * ViewDataBinding and cast the result.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.dfd.ui.article.ArticleDetailViewModel;
import org.dalradex.sclmychart.R;

public abstract class ArticleDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final WebView articleBody;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline leftGutter;

  @NonNull
  public final Guideline rightGutter;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView topics;

  @NonNull
  public final TextView viewAllHeader;

  /**
   * Changed only through setViewModel(), which a subclass implements; until it is set,
   * getViewModel() returns null.
   */
  protected ArticleDetailViewModel mViewModel;

  protected ArticleDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView articleBody, ImageView bannerImage, View divider, Guideline leftGutter,
      Guideline rightGutter, LinearLayout tagLayout, TextView topics, TextView viewAllHeader) {
    // The views arrive in this constructor's parameter order, and each is stored once in a final
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.articleBody = articleBody;
    this.bannerImage = bannerImage;
    this.divider = divider;
    this.leftGutter = leftGutter;
    this.rightGutter = rightGutter;
    this.tagLayout = tagLayout;
    this.topics = topics;
    this.viewAllHeader = viewAllHeader;
  }

  public abstract void setViewModel(@Nullable ArticleDetailViewModel viewModel);

  @Nullable
  public ArticleDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ArticleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves the inflated view outside root; root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ArticleDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.article_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the caller must add the returned root view to a container.
    return (ArticleDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.article_detail_fragment, null, false, component);
  }

  public static ArticleDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against the article_detail_fragment layout id and casts the binding
    // to this type.
    return (ArticleDetailFragmentBinding)bind(component, view, R.layout.article_detail_fragment);
  }
}
