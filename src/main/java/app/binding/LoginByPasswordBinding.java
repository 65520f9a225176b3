/*
 * Binds a password-entry screen. Its ConstraintLayout root holds a LoaderButton, an EditText for
 * the password with an ImageButton (clearPasswordButton), left and right Guidelines, a back
 * ImageView, and TextViews for title, description, error, forgot-password and don't-have-account.
 * inflate builds fragment_login_by_password and passes it to bind. bind resolves eleven children
 * by id and returns them together, or throws naming the first absent id. The binding only holds
 * references: no listeners, text or visibility are set here, so the caller owns the state of every
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.zenvara.client.R;
import com.zenvara.client.core.ui.LoaderButton;

public final class LoginByPasswordBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * LoaderButton is the app's own class. The view under btnLogin must be of that type, or the
     * generic lookup's assignment throws ClassCastException.
     */
    @NonNull
    public final LoaderButton loginButton;

    /**
     * Held as a plain EditText; any input type or masking comes from the layout, not from this
     * class.
     */
    @NonNull
    public final EditText passwordField;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final ImageButton clearPasswordButton;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView dontHaveAccount;

    /**
     * tvError must exist in the layout even when no error is shown, because bind treats it as
     * required like every other child.
     */
    @NonNull
    public final TextView error;

    @NonNull
    public final TextView forgotPassword;

    @NonNull
    public final TextView title;

    private LoginByPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull LoaderButton loginButton, @NonNull EditText passwordField,
            @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
            @NonNull ImageButton clearPasswordButton, @NonNull ImageView backImage,
            @NonNull TextView description, @NonNull TextView dontHaveAccount, @NonNull TextView error,
            @NonNull TextView forgotPassword, @NonNull TextView title) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.passwordField = passwordField;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.clearPasswordButton = clearPasswordButton;
        this.backImage = backImage;
        this.description = description;
        this.dontHaveAccount = dontHaveAccount;
        this.error = error;
        this.forgotPassword = forgotPassword;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand only when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_login_by_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginByPasswordBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // A miss breaks out with id still set. For example, if etPassword is absent, the message
        // names etPassword, and the remaining nine lookups are skipped.
        missingId: {
            id = R.id.btnLogin;
            LoaderButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText passwordField = ViewBindings.findChildViewById(rootView, id);
            if (passwordField == null) {
                break missingId;
            }

            // Guidelines are looked up like any view and are required, even though they only
            // position other children.
            id = R.id.glLeft;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.glRight;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline == null) {
                break missingId;
            }

            id = R.id.ibPasswordClear;
            ImageButton clearPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (clearPasswordButton == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.tvDontHaveAccount;
            TextView dontHaveAccount = ViewBindings.findChildViewById(rootView, id);
            if (dontHaveAccount == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.tvForgotPassword;
            TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (forgotPassword == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The order must match the constructor. Five TextViews sit next to each other, so
            // swapping any two would compile and bind the wrong views.
            return new LoginByPasswordBinding((ConstraintLayout) rootView, loginButton, passwordField,
                    leftGuideline, rightGuideline, clearPasswordButton, backImage, description,
                    dontHaveAccount, error, forgotPassword, title);
        }
        // Resolves the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
