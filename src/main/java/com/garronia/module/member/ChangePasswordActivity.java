/*
 * Lets a member change their password. onCreate inflates the layout and, unless the inherited
 * redirected flag is set, applyBackgrounds binds the three password fields and styles the buttons.
 * submitAction checks the input and passes the old, new and confirm values to User.changePassword,
 * each hashed with app.saltKey appended, together with a ChangePasswordCallback for this activity.
 * The EditText fields are assigned only in applyBackgrounds, so submitAction depends on that
 * having run.
 */
package com.garronia.module.member;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garronia.util.RandomStringGenerator;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.User;
import com.garronia.single_theme.AbstractActivity;

public class ChangePasswordActivity extends AbstractActivity {
	/**
	 * The simple class name, passed along with the request to User.changePassword.
	 */
	protected String tag = ChangePasswordActivity.class.getSimpleName();

	/*** Interface Components ***/
	EditText oldPassword;
	EditText newPassword;
	EditText confirmPassword;

	// Cancelling this activity
	public void cancelAction(View v) {
		finish();
	}

	@Override
	protected void applyBackgrounds() {
		super.applyBackgrounds();

		this.setHeaderTitle(getString(R.string.change_password));

		oldPassword = (EditText) findViewById(R.id.txtOldPassword);
		newPassword = (EditText) findViewById(R.id.txtNewPassword);
		confirmPassword = (EditText) findViewById(R.id.txtConfPassword);

		Typeface medFont = Typeface.createFromAsset(getAssets(), "NotoSansThai-Regular.ttf");

		((Button) findViewById(R.id.btnSubmit)).setTypeface(medFont);
		((Button) findViewById(R.id.btnCancel)).setTypeface(medFont);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_change_password);

		// When redirected is true, applyBackgrounds is skipped and the three EditText fields stay
		// null.
		if (!redirected) {
			this.applyBackgrounds();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		trackScreen("Member Change Password");
	}

	// Submitting change password form
	public void submitAction(View v) {
		// Emptiness is checked first, so the mismatch alert only appears once all three boxes are
		// filled. The comparison uses the raw text without trimming, so "abc " and "abc" count as
		// a mismatch.
		if (TextUtils.isEmpty(oldPassword.getText().toString()) || TextUtils.isEmpty(newPassword.getText().toString()) || TextUtils
				.isEmpty(confirmPassword.getText().toString())) {
			this.showAlert(getString(R.string.error), getString(R.string.error_enter_all_required_field));
		} else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
			this.showAlert(getString(R.string.error), getString(R.string.error_password_mismatch_confirm_password));
		} else {
			// The passwords are salted and hashed before being sent
			User.changePassword(this, RandomStringGenerator.hash(oldPassword.getText().toString().concat(app.saltKey)), RandomStringGenerator.hash(
					newPassword.getText().toString().concat(app.saltKey)), RandomStringGenerator.hash(confirmPassword.getText().toString().concat(
					app.saltKey)), tag, new ChangePasswordCallback(this));
		}
	}
}
