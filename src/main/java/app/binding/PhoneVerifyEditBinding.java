/*
 * Holds typed references to the children of the fragment_phone_verify_edit layout. These are four
 * numbered code fields, each with a box and underline, plus the verify button, a guideline and
 * four text views. It mirrors PhoneVerifyBinding without ivBack and tvTitle. inflate creates the
 * tree and delegates to bind. bind checks each of the eighteen children in order and either
 * returns a complete holder or throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderButton;

import androidx.viewbinding.ViewBindings;

public final class PhoneVerifyEditBinding {
  /**
   * Exposed through getRoot. Its ConstraintLayout type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderButton bVerify;

  /**
   * First of four code EditText fields. Indices 1 to 4 pair with flCodeNBox and vCodeNUnderline of
   * the same number.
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
  public final TextView tvCodeSentTo;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvResend;

  /**
   * Plain View type, so bind accepts any view class with this ID. The fields for indices 2 to 4
   * follow the same pattern.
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
   * Private. Only bind calls it, once every argument has passed the null check.
   */
  private PhoneVerifyEditBinding(@NonNull ConstraintLayout rootView, @NonNull LoaderButton bVerify,
      @NonNull EditText etCode1, @NonNull EditText etCode2, @NonNull EditText etCode3,
      @NonNull EditText etCode4, @NonNull FrameLayout flCode1Box,
      @NonNull FrameLayout flCode2Box, @NonNull FrameLayout flCode3Box,
      @NonNull FrameLayout flCode4Box, @NonNull Guideline glLeft,
      @NonNull TextView tvCodeSentTo, @NonNull TextView tvError, @NonNull TextView tvPhone,
      @NonNull TextView tvResend, @NonNull View vCode1Underline, @NonNull View vCode2Underline,
      @NonNull View vCode3Underline, @NonNull View vCode4Underline) {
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
    this.tvCodeSentTo = tvCodeSentTo;
    this.tvError = tvError;
    this.tvPhone = tvPhone;
    this.tvResend = tvResend;
    this.vCode1Underline = vCode1Underline;
    this.vCode2Underline = vCode2Underline;
    this.vCode3Underline = vCode3Underline;
    this.vCode4Underline = vCode4Underline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneVerifyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params. When attachToParent is true, a
    // null parent makes addView throw.
    View root = inflater.inflate(LayoutResources.fragment_phone_verify_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneVerifyEditBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its ID in id, so after a break id names the missing view. If
    // etCode1 to etCode3 resolve but etCode4 does not, the exception reports ResourceIds.etCode4,
    // and the remaining thirteen IDs are left unchecked.
    missingId: {
      id = ResourceIds.bVerify;
      LoaderButton bVerify = ViewBindings.findChildViewById(rootView, id);
      if (bVerify == null) {
        break missingId;
      }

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

      // Unlike PhoneVerifyBinding, no ivBack lookup sits between glLeft and tvCodeSentTo. No
      // tvTitle lookup follows tvResend either.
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

      // Runs only after all eighteen children are found. Casting the root here means a root of
      // another type fails with ClassCastException, not the missing-view message.
      return new PhoneVerifyEditBinding((ConstraintLayout) rootView, bVerify, etCode1, etCode2,
          etCode3, etCode4, flCode1Box, flCode2Box, flCode3Box, flCode4Box, glLeft, tvCodeSentTo,
          tvError, tvPhone, tvResend, vCode1Underline, vCode2Underline, vCode3Underline,
          vCode4Underline);
    }
    // Turns the failing numeric ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
