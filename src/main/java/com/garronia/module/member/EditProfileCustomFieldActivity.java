/*
 * Edits the member profile. applyStyle, run from onCreate unless the inherited splashShown flag is
 * set, binds the views and shows or hides the telephone, birthday and gender sections according to
 * app.currencyInfo. It then calls fillProfileForm, which copies ModuleLocator.currentShop into the
 * form and builds one FormFieldView for each supported entry of the memberFields JSON. The
 * birthday lives in the year, month and day fields, with month 1-based; these are written by
 * fillProfileForm and instance-state restore and read by showDatePickerDialog and submitAction.
 * submitAction validates the form and either sends a User plus a key-to-value map through
 * User.editCustomFields or shows the collected errors in a dialog.
 */
package com.garronia.module.member;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garronia.util.EmailValidator;
import com.garronia.util.SessionManager;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.component.FormFieldView;
import com.garronia.fragment.DatePickerFragment;
import com.garronia.module.ModuleLocator;
import com.garronia.model.User;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for editing the member profile: name, telephone, gender, birthday and the custom fields
 * described by app.currencyInfo.memberFields.
 */
public class EditProfileCustomFieldActivity extends AbstractFragmentActivity {
	/*** Global Cache Variables ***/
	protected String tag = EditProfileCustomFieldActivity.class.getSimpleName();

	/**
	 * Built anew on every successful submitAction; nothing else reads it here.
	 */
	private User profile = null;
	private CheckBox birthdayCheck;
	private RadioGroup genderGroup;
	Button dobButton;
	/**
	 * month is 1-based (1 to 12); all three stay 0 until a birthday is loaded or restored.
	 */
	int year, month, day;

	/*** Interface Components ***/
	private FormFieldView[] customFieldViews;

	private EditText firstName;
	private EditText lastName;
	private EditText telephone;
	private View birthdayView, telephoneView, genderView;
	private TextView telephoneLabel;
	private LinearLayout customFieldLayout;

	/**
	 * Created once with the activity and handed to every picker that showDatePickerDialog opens.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new EditProfileDateListener(this);

	// Filling the form with the current profile and building the custom fields from the config
	private void fillProfileForm() {
		firstName.setText(ModuleLocator.currentShop.name);
		lastName.setText(ModuleLocator.currentShop.lastname);

		// The telephone is copied only when enabled; otherwise the box keeps its inflated content
		// and its section is hidden.
		if (app.currencyInfo.enableTelephone == 1) {
			telephone.setText(ModuleLocator.currentShop.telephone);
		}

		if (app.currencyInfo.enableGender == 1) {
			// Stored sex 0, 1 and 2 select NA, male and female, the same mapping submitAction uses
			// in reverse. Any other value leaves the group unchanged.
			switch (ModuleLocator.currentShop.sex) {
			case 0:
				genderGroup.check(R.id.rdoGenderNA);
				break;
			case 1:
				genderGroup.check(R.id.rdoGenderMale);
				break;
			case 2:
				genderGroup.check(R.id.rdoGenderFemale);
				break;
			}
		}

		// A dob that is null, empty or "0000-00-00" is treated as no birthday and leaves the
		// checkbox cleared.
		if (app.currencyInfo.enableBirthday == 1) {
			if (ModuleLocator.currentShop.dob != null && !ModuleLocator.currentShop.dob.equals("") && !ModuleLocator.currentShop.dob.equals(
					"0000-00-00")) {
				birthdayCheck.setChecked(true);
				Calendar c = Calendar.getInstance();

				// Server dates are read as yyyy-MM-dd and shown as MMM dd, yyyy, both in the US
				// locale. For example, "1990-03-15" shows as "Mar 15, 1990".
				SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
				SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
				try {
					Date d = parser.parse(ModuleLocator.currentShop.dob);
					c.setTime(d);
					year = c.get(Calendar.YEAR);
					// Calendar.MONTH is 0-based, so March (2) is stored as 3 to keep month
					// 1-based.
					month = c.get(Calendar.MONTH) + 1;
					day = c.get(Calendar.DAY_OF_MONTH);

					dobButton.setText(formatter.format(d));

				} catch (Exception e) {
					// Set birthdayCheck
					birthdayCheck.setChecked(false);
				}
			} else {
				birthdayCheck.setChecked(false);
			}
		}

		try {
			// memberFields is parsed on every call. A JSONException, such as a missing key, ends
			// the whole loop: views already added remain and later slots of customFieldViews stay
			// null.
			JSONArray fields = new JSONArray(app.currencyInfo.memberFields);
			customFieldViews = new FormFieldView[fields.length()];

			// Each entry's type picks the FormFieldView add method. The stored value is passed
			// only when the key exists, is not JSON null and does not read as "null"; otherwise
			// the field starts empty. Unknown types leave their slot null.
			for (int i = 0; i < fields.length(); i++) {
				JSONObject object = fields.optJSONObject(i);
				if (object.getString("type").equals("text")) {
					FormFieldView field = new FormFieldView(this);

					if (ModuleLocator.currentShop.fields.has(object.getString("key")) && !ModuleLocator.currentShop.fields.isNull(object.getString(
							"key")) && !ModuleLocator.currentShop.fields.getString(object.getString("key")).equals("null")) {
						field.addTextField(object.getString("key"), object.getString("label"), object.getInt("is_required") == 1,
								ModuleLocator.currentShop.fields.getString(object.getString("key")));
					} else {
						field.addTextField(object.getString("key"), object.getString("label"), object.getInt("is_required") == 1);
					}

					customFieldViews[i] = field;
					customFieldLayout.addView(field);
				} else if (object.getString("type").equals("email")) {
					FormFieldView field = new FormFieldView(this);

					if (ModuleLocator.currentShop.fields.has(object.getString("key")) && !ModuleLocator.currentShop.fields.isNull(object.getString(
							"key")) && !ModuleLocator.currentShop.fields.getString(object.getString("key")).equals("null")) {
						field.addEmailField(object.getString("key"), object.getString("label"), object.getInt("is_required") == 1,
								ModuleLocator.currentShop.fields.getString(object.getString("key")));
					} else {
						field.addEmailField(object.getString("key"), object.getString("label"), object.getInt("is_required") == 1);
					}

					customFieldViews[i] = field;
					customFieldLayout.addView(field);
				} else if (object.getString("type").equals("textarea")) {
					FormFieldView field = new FormFieldView(this);

					if (ModuleLocator.currentShop.fields.has(object.getString("key")) && !ModuleLocator.currentShop.fields.isNull(object.getString(
							"key")) && !ModuleLocator.currentShop.fields.getString(object.getString("key")).equals("null")) {
						field.addTextAreaField(object.getString("key"), object.getString("label"), object.getInt("is_required") == 1,
								ModuleLocator.currentShop.fields.getString(object.getString("key")));
					} else {
						field.addTextAreaField(object.getString("key"), object.getString("label"), object.getInt("is_required") == 1);
					}

					customFieldViews[i] = field;
					customFieldLayout.addView(field);
				} else if (object.getString("type").equals("single_choose")) {
					FormFieldView field = new FormFieldView(this);

					// Choice fields with no "values" array get an empty option list instead of
					// failing.
					String[] values = new String[] {};
					if (object.has("values")) {
						JSONArray array = object.getJSONArray("values");
						values = new String[array.length()];
						for (int j = 0; j < array.length(); j++) {
							values[j] = array.getString(j);
						}
					}

					if (ModuleLocator.currentShop.fields.has(object.getString("key")) && !ModuleLocator.currentShop.fields.isNull(object.getString(
							"key")) && !ModuleLocator.currentShop.fields.getString(object.getString("key")).equals("null")) {
						field.addSingleChoiceField(object.getString("key"), object.getString("label"), object.getInt("is_required") == 1, values,
								ModuleLocator.currentShop.fields.getString(object.getString("key")));
					} else {
						field.addSingleChoiceField(object.getString("key"), object.getString("label"), object.getInt("is_required") == 1, values);
					}

					customFieldViews[i] = field;
					customFieldLayout.addView(field);
				} else if (object.getString("type").equals("multiple_choose")) {
					FormFieldView field = new FormFieldView(this);

					String[] values = new String[] {};
					if (object.has("values")) {
						JSONArray array = object.getJSONArray("values");
						values = new String[array.length()];
						for (int j = 0; j < array.length(); j++) {
							values[j] = array.getString(j);
						}
					}

					// The stored multiple-choice value is JSON array text. An empty string is also
					// excluded, because new JSONArray("") would throw and end the loop.
					if (ModuleLocator.currentShop.fields.has(object.getString("key")) && !ModuleLocator.currentShop.fields.get(object.getString(
							"key")).equals("") && !ModuleLocator.currentShop.fields.isNull(object.getString
							("key")) && !ModuleLocator.currentShop.fields.getString(object.getString("key")).equals("null")) {
						JSONArray array = new JSONArray(ModuleLocator.currentShop.fields.getString(object.getString("key")));

						String[] valuesOld = new String[array.length()];
						for (int j = 0; j < valuesOld.length; j++) {
							valuesOld[j] = array.getString(j);
						}

						field.addMultipleChoiceField(object.getString("key"), object.getString("label"), object.getInt("is_required") == 1, values,
								valuesOld);
					} else {
						field.addMultipleChoiceField(object.getString("key"), object.getString("label"), object.getInt("is_required") == 1, values);
					}

					customFieldViews[i] = field;
					customFieldLayout.addView(field);
				} else if (object.getString("type").equals("date")) {
					FormFieldView field = new FormFieldView(this);

					if (ModuleLocator.currentShop.fields.has(object.getString("key")) && !ModuleLocator.currentShop.fields.isNull(object.getString(
							"key")) && !ModuleLocator.currentShop.fields.getString(object.getString("key")).equals("null")) {
						// The "y-MM-d" pattern uses the default locale. A ParseException only
						// makes this one date field start empty; the loop keeps going.
						SimpleDateFormat parser = new SimpleDateFormat("y-MM-d");
						try {
							field.addDateField(object.getString("key"), object.getString("label"), object.getInt("is_required") == 1, parser.parse(
									ModuleLocator.currentShop.fields.getString(object.getString("key"))));
						} catch (ParseException e) {
							field.addDateField(object.getString("key"), object.getString("label"), object.getInt("is_required") == 1);
						}
					} else {
						field.addDateField(object.getString("key"), object.getString("label"), object.getInt("is_required") == 1);
					}

					customFieldViews[i] = field;
					customFieldLayout.addView(field);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Cancelling this activity
	public void cancelAction(View v) {
		// The keyboard is hidden before finishing so it does not stay open over the previous
		// screen.
		SessionManager.hideKeyboard(this);
		finish();
	}

	@Override
	protected void applyStyle() {
		super.applyStyle();
		this.setAppTitle(getString(R.string.edit_profile));

		firstName = (EditText) findViewById(R.id.txtName);
		lastName = (EditText) findViewById(R.id.txtLastname);
		telephone = (EditText) findViewById(R.id.txtTelephone);
		birthdayView = findViewById(R.id.viewBirthday);
		telephoneView = findViewById(R.id.viewTelephone);
		genderView = findViewById(R.id.viewGender);
		customFieldLayout = (LinearLayout) findViewById(R.id.viewCustomField);
		telephoneLabel = (TextView) findViewById(R.id.lblTelephone);
		birthdayCheck = (CheckBox) findViewById(R.id.chkSpecifyBirthday);
		dobButton = (Button) findViewById(R.id.btnDOB);
		// The date button starts hidden, before fillProfileForm may check the birthday box.
		dobButton.setVisibility(View.GONE);
		Typeface medFont = Typeface.createFromAsset(getAssets(), "NotoSansThai-Regular.ttf");
		Typeface boldFont = Typeface.createFromAsset(getAssets(), "NotoSansThai-Bold.ttf");

		dobButton.setTypeface(boldFont);
		((Button) findViewById(R.id.btnSubmit)).setTypeface(medFont);
		((Button) findViewById(R.id.btnCancel)).setTypeface(medFont);

		// The listener is attached before fillProfileForm runs, so the setChecked calls made while
		// filling the form also reach it.
		birthdayCheck.setOnCheckedChangeListener(new EditProfileCheckListener(this));

		// Set visibility of the filed according to the config.
		if (app.currencyInfo.enableTelephone == 0) {
			// If telephone is not enable, hide "Telephone".
			telephoneView.setVisibility(View.GONE);
		} else {
			// If Telephone is enable but not required, show "Telephone" with "(optional)" on the label.
			if (app.currencyInfo.telephoneRequired == 0) {
				// telephoneRequired only changes the label here; submitAction checks the same flag
				// when validating.
				telephoneLabel.setText(R.string.telephone_number_with_option);
			} else {
				telephoneLabel.setText(R.string.telephone_number_field);
			}
		}

		if (app.currencyInfo.enableBirthday == 0) {
			birthdayView.setVisibility(View.GONE);
		} else {
			birthdayView.setVisibility(View.VISIBLE);
		}
		if (app.currencyInfo.enableGender == 0) {
			genderView.setVisibility(View.GONE);
		} else {
			genderView.setVisibility(View.VISIBLE);
		}

		// genderGroup must be assigned before fillProfileForm runs, because that method checks
		// a radio button on it.
		genderGroup = (RadioGroup) findViewById(R.id.rdoGender);
		this.fillProfileForm();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_edit_profile_custom_field);

		// With splashShown set, applyStyle is skipped and every view field stays null.
		if (!this.splashShown) {
			this.applyStyle();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	//Activity restored

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Always call the superclass so it can restore the view hierarchy
		super.onRestoreInstanceState(savedInstanceState);

		// Restore state members from saved instance
		year = savedInstanceState.getInt("year");
		month = savedInstanceState.getInt("month");
		day = savedInstanceState.getInt("day");

		SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
		try {
			// The restored numbers are turned back into button text. For example, 1990, 3, 15
			// becomes "1990-03-15" and then "Mar 15, 1990". This runs after onCreate, so on
			// recreation it overrides the birthday fillProfileForm took from currentShop.
			Date d = parser.parse(String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day));
			dobButton.setText(formatter.format(d));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		trackScreen("Member Edit Profile");
	}

	//Save instance of the activity into memory
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Saving the three ints lets a recreated activity keep a date picked since the form was
		// filled.
		savedInstanceState.putInt("year", year);
		savedInstanceState.putInt("month", month);
		savedInstanceState.putInt("day", day);

	}

	// showing the date picker dialog when the user hit the dob button
	public void showDatePickerDialog(View v) {
		DatePickerFragment picker = new DatePickerFragment();
		Bundle startingDate = new Bundle();

		// A stored date is passed with month minus 1 because the picker works 0-based. If any part
		// is 0, the picker opens on today.
		if (year > 0 && month > 0 && day > 0) {
			startingDate.putInt("year", year);
			startingDate.putInt("month", month - 1);
			startingDate.putInt("day", day);
		} else {
			Calendar today = Calendar.getInstance();
			startingDate.putInt("year", today.get(Calendar.YEAR));
			startingDate.putInt("month", today.get(Calendar.MONTH));
			startingDate.putInt("day", today.get(Calendar.DAY_OF_MONTH));
		}

		picker.setArguments(startingDate);
		picker.setOnDateSetListener(dateSetListener);
		picker.show(getSupportFragmentManager(), "datePicker");
	}

	public void submitAction(View v) {
		SessionManager.hideKeyboard(this);

		String message = "";
		boolean isRequiredError = false, isEmailError = false;
		String errorMissing = "", errorEmail = "";

		// The trimmed text is written back into the boxes, so both the checks below and the
		// submitted profile use it.
		this.firstName.setText(this.firstName.getText().toString().trim());
		this.lastName.setText(this.lastName.getText().toString().trim());

		this.telephone.setText(this.telephone.getText().toString().trim());

		// Make sure all required field should not be null

		if (TextUtils.isEmpty(firstName.getText().toString())) {
			// A newline goes before every entry except the first. For example, a missing first
			// name and telephone give "- <firstname>\n- <telephone>".
			if (!errorMissing.equals("")) {
				errorMissing += "\n";
			}
			errorMissing += "- " + getString(R.string.firstname);
		}

		if (TextUtils.isEmpty(lastName.getText().toString())) {
			if (!errorMissing.equals("")) {
				errorMissing += "\n";
			}
			errorMissing += "- " + getString(R.string.lastname);
		}

		// An empty telephone counts as missing only when it is both enabled and required.
		if (TextUtils.isEmpty(telephone.getText().toString()) && app.currencyInfo.enableTelephone == 1 && app.currencyInfo.telephoneRequired == 1) {
			if (!errorMissing.equals("")) {
				errorMissing += "\n";
			}
			errorMissing += "- " + getString(R.string.telephone_number_hint);
		}

		// Make sure all required fields in custom fields are not null
		// As well as checking email validity
		if (customFieldViews != null) {
			for (int i = 0; i < customFieldViews.length; i++) {
				FormFieldView field = customFieldViews[i];
				// Null slots come from unsupported or unbuilt memberFields entries.
				if (field == null) {
					continue;
				}

				if (field.isRequired()) {
					if (field.getType().equals("text") || field.getType().equals("textarea") || field.getType().equals("email") || field.getType()
							.equals("single_choose")) {
						// The emptiness test depends on the type: a null or "" value for
						// single-value types, no selections for multiple_choose, and no Date for
						// date.
						if (field.getValue() == null || field.getValue().equals("")) {
							if (!errorMissing.equals("")) {
								errorMissing += "\n";
							}
							errorMissing += "- " + field.getLabel();
						}
					} else if (field.getType().equals("multiple_choose")) {
						if (field.getValues() == null || field.getValues().length == 0) {
							if (!errorMissing.equals("")) {
								errorMissing += "\n";
							}
							errorMissing += "- " + field.getLabel();
						}
					} else if (field.getType().equals("date")) {
						if (field.getValueDate() == null) {
							if (!errorMissing.equals("")) {
								errorMissing += "\n";
							}
							errorMissing += "- " + field.getLabel();
						}
					}

				}

				// Email format is checked for every non-empty email field, required or not.
				// Validation uses the trimmed text, but the untrimmed value is what gets sent.
				if (field.getType().equals("email")) {
					//If there is a value, and also value is not empty, then we check validity
					if (field.getValue() != null && !field.getValue().equals("")) {
						if (!EmailValidator.isValid(field.getValue().trim())) {
							if (!errorEmail.equals("")) {
								errorEmail += "\n";
							}
							errorEmail += "- " + String.format(getString(R.string.error_invalid_email_address_for_field), field.getLabel());
							isEmailError = true;
						}
					}
				}
			}
		}

		//Check whether we have empty fields
		if (!errorMissing.equals("")) {
			isRequiredError = true;
		}

		if (isRequiredError) {
			// The message shows the missing-fields header and list, then, when emails are also
			// invalid, a blank line, the "and review" header and the email list. If only emails
			// fail, it shows the plain review header and the email list.
			message = getString(R.string.error_enter_all_required_field) + "\n";
			message += errorMissing;
		}

		if (isEmailError) {
			if (isRequiredError) {
				message += "\n\n";
				message += getString(R.string.error_and_review_some_information_below) + "\n";
				message += errorEmail;
			} else {
				message = getString(R.string.error_review_some_information_below) + "\n";
				message += errorEmail;
			}
		}

		// All of required information is fully filled, submit to server
		if (!isRequiredError && !isEmailError) {
			// Reached only when both error lists are empty.
			profile = new User();

			profile.name = firstName.getText().toString();
			profile.lastname = lastName.getText().toString();
			profile.telephone = telephone.getText().toString();

			if (app.currencyInfo.enableGender == 1) {
				// If no radio button is checked, none of the branches match and sex keeps the
				// value the User constructor gives it.
				if (genderGroup.getCheckedRadioButtonId() == R.id.rdoGenderNA) {
					profile.sex = 0;
				} else if (genderGroup.getCheckedRadioButtonId() == R.id.rdoGenderMale) {
					profile.sex = 1;
				} else if (genderGroup.getCheckedRadioButtonId() == R.id.rdoGenderFemale) {
					profile.sex = 2;
				}
			} else {
				profile.sex = 0;
			}

			if (app.currencyInfo.enableBirthday == 1) {
				if (birthdayCheck.isChecked()) {
					// The date is built from the shared fields. For example, 1990, 3, 15 gives
					// "1990-03-15"; if no date was ever loaded or restored, it gives "0000-00-00".
					profile.dob = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day);
				} else {
					profile.dob = null;
				}
			} else {
				profile.dob = null;
			}

			Map<String, Object> fields = new HashMap<>();
			// The null test in the loop condition makes the map empty when no custom fields were
			// built.
			for (int i = 0; customFieldViews != null && i < customFieldViews.length; i++) {
				FormFieldView field = customFieldViews[i];
				if (field == null) {
					continue;
				}
				if (field.getType().equals("text") || field.getType().equals("textarea") || field.getType().equals("email") || field.getType()
						.equals("single_choose")) {
					fields.put(field.getKey(), field.getValue());
				} else if (field.getType().equals("multiple_choose")) {
					fields.put(field.getKey(), field.getValues());
				} else if (field.getType().equals("date")) {
					// An unset date is sent as "" and a set one as the Date object itself.
					if (field.getValueDate() == null) {
						fields.put(field.getKey(), "");
					} else {
						fields.put(field.getKey(), field.getValueDate());
					}
				}
			}

			// Only the name, lastname, telephone, sex and dob set above, plus the map, go to the
			// request; the result is handled by EditProfileUpdateCallback.
			User.editCustomFields(this, profile, fields, tag, new EditProfileUpdateCallback(this));

			// Errors found, show them to the user instead of submitting the form.
		} else {

			// The OK button has no listener, so it only dismisses the dialog and the form stays as
			// entered.
			new AlertDialog.Builder(this).setTitle(R.string.error_invalid_editprofile_form).setMessage(message).setPositiveButton(R.string.ok,
					null).show();

		}
	}
}
