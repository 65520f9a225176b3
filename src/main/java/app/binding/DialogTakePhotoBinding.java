/*
 * Wraps the photo-choice dialog layout and gives callers typed references to its back image and
 * its two text views. inflate builds the view tree and passes it to bind, and bind can also wrap a
 * tree that already exists. bind finds each child once and stores it in a final field, so later
 * access needs no further view search. If a required child is absent, bind throws an exception and
 * no partial binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class DialogTakePhotoBinding {
    private final ConstraintLayout rootView;

    public final ImageView backImage;

    public final TextView chooseText;

    public final TextView takePhotoText;

    private DialogTakePhotoBinding(ConstraintLayout rootView, ImageView backImage,
            TextView chooseText, TextView takePhotoText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.chooseText = chooseText;
        this.takePhotoText = takePhotoText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogTakePhotoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, so parent only supplies layout
        // parameters. It is then added by hand when attachToParent is true, and in that case
        // parent must not be null or addView fails.
        View view = inflater.inflate(LayoutResources.dialog_take_photo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogTakePhotoBinding bind(View rootView) {
        // The first missing child view breaks out to the error below.
        int id;
        // id is overwritten just before each lookup, so when a lookup fails it still holds that
        // view's ID for the message below.
        missingId: {
            id = ResourceIds.ivBack;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = ResourceIds.tvChoose;
            TextView chooseText = ViewBindings.findChildViewById(rootView, id);
            if (chooseText == null) {
                break missingId;
            }

            id = ResourceIds.tvTakePhoto;
            TextView takePhotoText = ViewBindings.findChildViewById(rootView, id);
            if (takePhotoText == null) {
                break missingId;
            }

            // The cast assumes the root of the layout is a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new DialogTakePhotoBinding((ConstraintLayout) rootView, backImage, chooseText, takePhotoText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
