/*
 * Binds LoginActivity's email and password fields, the form and the sign-in button after the
 * superclass constructor has bound the toolbar, and clears them in unbind after super.unbind().
 * The cancel view is held in a field only so its listener can be removed. Each lookup is required,
 * so a layout missing any id fails while binding.
 */
package pl.branerix.aktyprawne.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.core.CoreToolbarActivity_ViewBinding;

/**
 * Binds the login form on top of the toolbar and routes btn_cancel clicks to onCancel.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> extends CoreToolbarActivity_ViewBinding<T> {
  private View cancelView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
    target.mLoginFormView = Utils.findRequiredView(source, R.id.login_form, "field 'mLoginFormView'");
    target.mEmailSignInButton = Utils.findRequiredView(source, R.id.email_sign_in_button, "field 'mEmailSignInButton'");
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    // Kept so unbind can detach its listener.
    cancelView = view;
    // The debouncing listener drops a click that comes right after one it has just passed on, so a
    // quick double tap calls onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind(), so the clearing below never reads this.target after
    // the base has run.
    T target = this.target;

    super.unbind();

    target.mEmailView = null;
    target.mPasswordView = null;
    target.mLoginFormView = null;
    target.mEmailSignInButton = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
