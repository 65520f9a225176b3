/*
 * Binds the fragment_phone_verify layout to twenty typed fields. These are four numbered groups of
 * code field, box and underline, plus the verify button, back image, guideline and five text
 * views. inflate creates the tree and hands its root to bind. bind looks up every child in a fixed
 * order and fails fast on the first one missing. The field set matches PhoneVerifyEditBinding with
 * ivBack and tvTitle added.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderButton;

import androidx.viewbinding.ViewBindings;

public final class PhoneVerifyBinding {
  /**
   * Returned by getRoot, and typed as ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderButton bVerify;

  /**
   * First of four EditText fields numbered 1 to 4. Each index has a matching flCodeNBox and
   * vCodeNUnderline, and bind resolves each group in numeric order.
   */
  @NonNull
  public final EditText etCode1;

  @NonNull
  public final EditText etCode2;

  @NonNull
  public final EditText etCode3;

  @NonNull
  public final EditText etCode4;

  /**
   * First of four FrameLayout boxes, one for each numbered code field.
   */
  @NonNull
  public final FrameLayout flCode1Box;

  @NonNull
  public final FrameLayout flCode2Box;

  @NonNull
  public final FrameLayout flCode3Box;

  @NonNull
  public final FrameLayout flCode4Box;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCodeSentTo;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view class with this ID satisfies bind. Three sibling fields
   * follow for indices 2 to 4.
   */
  @NonNull
  public final View vCode1Underline;

  @NonNull
  public final View vCode2Underline;

  @NonNull
  public final View vCode3Underline;

  @NonNull
  public final View vCode4Underline;

  /**
   * Private constructor. Every argument comes from bind after its null check, so each public field
   * is non-null once built.
   */
  private PhoneVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull LoaderButton bVerify,
      @NonNull EditText etCode1, @NonNull EditText etCode2, @NonNull EditText etCode3,
      @NonNull EditText etCode4, @NonNull FrameLayout flCode1Box,
      @NonNull FrameLayout flCode2Box, @NonNull FrameLayout flCode3Box,
      @NonNull FrameLayout flCode4Box, @NonNull Guideline glLeft, @NonNull ImageView ivBack,
      @NonNull TextView tvCodeSentTo, @NonNull TextView tvError, @NonNull TextView tvPhone,
      @NonNull TextView tvResend, @NonNull TextView tvTitle, @NonNull View vCode1Underline,
      @NonNull View vCode2Underline, @NonNull View vCode3Underline,
      @NonNull View vCode4Underline) {
    this.rootView = rootView;
    this.bVerify = bVerify;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.flCode1Box = flCode1Box;
    this.flCode2Box = flCode2Box;
    this.flCode3Box = flCode3Box;
    this.flCode4Box = flCode4Box;
    this.glLeft = glLeft;
    this.ivBack = ivBack;
    this.tvCodeSentTo = tvCodeSentTo;
    this.tvError = tvError;
    this.tvPhone = tvPhone;
    this.tvResend = tvResend;
    this.tvTitle = tvTitle;
    this.vCode1Underline = vCode1Underline;
    this.vCode2Underline = vCode2Underline;
    this.vCode3Underline = vCode3Underline;
    this.vCode4Underline = vCode4Underline;
  }

  /**
   * Returns the same ConstraintLayout that bind received.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot set to false so parent supplies only layout params. The root is
    // added to parent only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(LayoutResources.fragment_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the next ID into id before the lookup, so breaking out leaves id set to the
    // one that failed. For example, if the first nine views resolve but glLeft is absent, the
    // exception reports ResourceIds.glLeft, and none of the eleven later IDs are checked.
    missingId: {
      id = ResourceIds.bVerify;
      LoaderButton bVerify = ViewBindings.findChildViewById(rootView, id);
      if (bVerify == null) {
        break missingId;
      }

      // The four code fields are looked up before their boxes and underlines. A layout missing
      // several of them reports etCode lookups first.
      id = ResourceIds.etCode1;
      EditText etCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etCode1 == null) {
        break missingId;
      }

      id = ResourceIds.etCode2;
      EditText etCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etCode2 == null) {
        break missingId;
      }

      id = ResourceIds.etCode3;
      EditText etCode3 = ViewBindings.findChildViewById(rootView, id);
      if (etCode3 == null) {
        break missingId;
      }

      id = ResourceIds.etCode4;
      EditText etCode4 = ViewBindings.findChildViewById(rootView, id);
      if (etCode4 == null) {
        break missingId;
      }

      id = ResourceIds.flCode1Box;
      FrameLayout flCode1Box = ViewBindings.findChildViewById(rootView, id);
      if (flCode1Box == null) {
        break missingId;
      }

      id = ResourceIds.flCode2Box;
      FrameLayout flCode2Box = ViewBindings.findChildViewById(rootView, id);
      if (flCode2Box == null) {
        break missingId;
      }

      id = ResourceIds.flCode3Box;
      FrameLayout flCode3Box = ViewBindings.findChildViewById(rootView, id);
      if (flCode3Box == null) {
        break missingId;
      }

      id = ResourceIds.flCode4Box;
      FrameLayout flCode4Box = ViewBindings.findChildViewById(rootView, id);
      if (flCode4Box == null) {
        break missingId;
      }

      id = ResourceIds.glLeft;
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = ResourceIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.tvCodeSentTo;
      TextView tvCodeSentTo = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeSentTo == null) {
        break missingId;
      }

      id = ResourceIds.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = ResourceIds.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = ResourceIds.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The underline views come last in the lookup order. A missing underline is reported only if
      // every earlier view was present.
      id = ResourceIds.vCode1Underline;
      View vCode1Underline = ViewBindings.findChildViewById(rootView, id);
      if (vCode1Underline == null) {
        break missingId;
      }

      id = ResourceIds.vCode2Underline;
      View vCode2Underline = ViewBindings.findChildViewById(rootView, id);
      if (vCode2Underline == null) {
        break missingId;
      }

      id = ResourceIds.vCode3Underline;
      View vCode3Underline = ViewBindings.findChildViewById(rootView, id);
      if (vCode3Underline == null) {
        break missingId;
      }

      id = ResourceIds.vCode4Underline;
      View vCode4Underline = ViewBindings.findChildViewById(rootView, id);
      if (vCode4Underline == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast of the root happens here, so a
      // non-ConstraintLayout root throws ClassCastException rather than the missing-view
      // exception.
      return new PhoneVerifyBinding((ConstraintLayout) rootView, bVerify, etCode1, etCode2, etCode3,
          etCode4, flCode1Box, flCode2Box, flCode3Box, flCode4Box, glLeft, ivBack, tvCodeSentTo,
          tvError, tvPhone, tvResend, tvTitle, vCode1Underline, vCode2Underline, vCode3Underline,
          vCode4Underline);
    }
    // getResourceName maps the stored ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
