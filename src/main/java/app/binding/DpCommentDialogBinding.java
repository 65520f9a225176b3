/*
 * Inflates or wraps the comment dialog layout and keeps typed references to six of its children.
 * inflate builds LayoutResources.dialog_dp_comment and delegates to bind. bind finds the children
 * in a fixed order and returns an instance only when all six are found. Otherwise it throws,
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DpCommentDialogBinding {
  /**
   * bind casts the root to ConstraintLayout, so any other root type throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Button saveButton;

  public final EditText commentInput;

  public final ImageView backIcon;

  public final NestedScrollView scrollView;

  public final TextView commentTitle;

  public final View shadeView;

  private DpCommentDialogBinding(ConstraintLayout rootView, Button saveButton, EditText commentInput,
      ImageView backIcon, NestedScrollView scrollView, TextView commentTitle, View shadeView) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.commentInput = commentInput;
    this.backIcon = backIcon;
    this.scrollView = scrollView;
    this.commentTitle = commentTitle;
    this.shadeView = shadeView;
  }

  /**
   * This accessor is named getRootView. CustomTipDialogBinding names the same accessor getRoot.
   */
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * The inflater receives parent only so that layout params are generated; attachment is done
   * separately by addView, which requires a non-null parent when attachToRoot is true.
   */
  public static DpCommentDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View root = inflater.inflate(LayoutResources.dialog_dp_comment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DpCommentDialogBinding bind(View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // Lookups run bSave, etComment, ivBack, nestedScroll, tvCommentTitle, vShade. If only vShade
    // is absent, the first five succeed, id ends as ResourceIds.vShade and the throw reports that
    // entry.
    missingId: {
      id = ResourceIds.bSave;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.etComment;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = ResourceIds.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.nestedScroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.tvCommentTitle;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = ResourceIds.vShade;
      // Declared as a plain View, so any view type carrying this id satisfies the lookup.
      View shadeView = ViewBindings.findChildViewById(rootView, id);
      if (shadeView == null) {
        break missingId;
      }

      return new DpCommentDialogBinding((ConstraintLayout) rootView, saveButton, commentInput,
          backIcon, scrollView, commentTitle, shadeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
