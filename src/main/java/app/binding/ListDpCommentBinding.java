/*
 * Holds the views of a list_dp_comment row: a ConstraintLayout root with a comment icon, the
 * comment text and a title. inflate builds the row and passes it to bind. bind looks up ivComment,
 * tvComment and tvTitle in that order and throws a NullPointerException naming the first id not
 * found, so every returned binding has all three fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ListDpCommentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentIcon;

  /**
   * Found with ResourceIds.tvComment, distinct from commentIcon, which is found with
   * ResourceIds.ivComment.
   */
  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView title;

  private ListDpCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentIcon, @NonNull TextView comment, @NonNull TextView title) {
    this.rootView = rootView;
    this.commentIcon = commentIcon;
    this.comment = comment;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDpCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit addView below is the only attach path; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(LayoutResources.list_dp_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDpCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ivComment;
      ImageView commentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = ResourceIds.tvComment;
      TextView comment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root happens last, so a wrong root type surfaces as ClassCastException only
      // once all three children are found.
      return new ListDpCommentBinding((ConstraintLayout) rootView, commentIcon, comment, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
