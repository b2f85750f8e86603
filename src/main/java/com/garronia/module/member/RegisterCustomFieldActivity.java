/*
 * Builds and submits the member registration form. applyStyle finds the views and hides the code,
 * birthday, gender and telephone rows according to app.currencyInfo flags. It also adds one
 * FormFieldView per entry of the memberFields JSON array into viewCustomField and keeps them in
 * customFields. registerAction trims the standard inputs and gathers every missing required field
 * and every invalid value into one alert. Only when it finds none does it build a User with a
 * hashed password and a key-to-value map of custom fields, and hand both to
 * User.registerCustomFields. The chosen birthday is kept in year, month and day, which are saved
 * with the instance state and restored from it.
 */
package com.garronia.module.member;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import com.garronia.util.RandomStringGenerator;
import com.garronia.util.SessionManager;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.component.FormFieldView;
import com.garronia.fragment.DatePickerFragment;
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
 * Registration screen. Standard rows are shown or hidden from app.currencyInfo flags, and
 * extra fields are built from the JSON list in app.currencyInfo.memberFields.
 */
public class RegisterCustomFieldActivity extends AbstractFragmentActivity {

    /**
     * Standard inputs. Each is assigned in applyStyle, so they stay null until it has run.
     */
    private EditText txtCode, txtName, txtLastname, txtTelephone, txtEmail, txtPassword, txtConfPassword;
    private RadioGroup rdoGender;
    private CheckBox chkSpecifyBirthday;
    Button btnDOB;
    private TextView lblTelephone;
    private View viewBirthday, viewGender, viewTelephone, viewCode;
    private LinearLayout viewCustomField;
    protected String tag = RegisterCustomFieldActivity.class.getSimpleName();

    /**
     * The chosen birth date, with a one-based month, so 7 March 2001 is stored as 2001, 3, 7. All
     * three stay 0 until a value is assigned.
     */
    int year, month, day;
    private User memberRequest = null;
    /**
     * Holds one slot per memberFields entry, in the same order. A slot stays null when its type
     * matches none of the handled types, and both the validation loop and the submit loop skip
     * such slots. The array itself stays null when memberFields cannot be read as a JSON array.
     */
    private FormFieldView[] customFields;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_customfield);
        setAppTitle(getString(R.string.register));
        // When splashShown is set, applyStyle is not called here, so the view fields stay null
        // until applyStyle runs.
        if (!splashShown) applyStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }    

    @Override
    protected void applyStyle() {
        super.applyStyle();
        viewCustomField = (LinearLayout)findViewById(R.id.viewCustomField);
        viewCode = (View)findViewById(R.id.viewCode);
        viewBirthday = (View)findViewById(R.id.viewBirthday);
        viewGender = (View)findViewById(R.id.viewGender);;
        viewTelephone = (View)findViewById(R.id.viewTelephone);;
        lblTelephone = (TextView) findViewById(R.id.lblTelephone);
        txtCode = (EditText) findViewById(R.id.txtCode);
        txtName = (EditText) findViewById(R.id.txtName);
        txtLastname = (EditText) findViewById(R.id.txtLastname);
        txtTelephone = (EditText) findViewById(R.id.txtTelephone);
        txtEmail = (EditText) findViewById(R.id.txtEmail);
        txtPassword = (EditText) findViewById(R.id.txtPassword);
        txtConfPassword = (EditText) findViewById(R.id.txtConfPassword);
        
        chkSpecifyBirthday = (CheckBox) findViewById(R.id.chkSpecifyBirthday);
        btnDOB = (Button) findViewById(R.id.btnDOB);
        // The date button starts hidden each time applyStyle runs.
        btnDOB.setVisibility(View.GONE);

        // The bundled font is loaded from assets and set only on the date, cancel and register
        // buttons. All other views keep their own fonts.
        Typeface tf = Typeface.createFromAsset(getAssets(), "NotoSansThai-Bold.ttf");
        btnDOB.setTypeface(tf);
        ((Button) findViewById(R.id.btnCancel)).setTypeface(tf);
        ((Button) findViewById(R.id.btnRegister)).setTypeface(tf);

        chkSpecifyBirthday.setOnCheckedChangeListener(new CustomFieldToggleListener(this));
        rdoGender = (RadioGroup) findViewById(R.id.rdoGender);

        // The code row is shown only when codes are enabled and users may type one. registerAction
        // uses the same two flags to decide whether txtCode is read.
        if(app.currencyInfo.enableCode == 0 || app.currencyInfo.allowUserFillinCode == 0) {
            viewCode.setVisibility(View.GONE);
        }
        if(app.currencyInfo.enableBirthday == 0) {
            viewBirthday.setVisibility(View.GONE);
        }
        if(app.currencyInfo.enableGender == 0) {
            viewGender.setVisibility(View.GONE);
        }
        // With telephone enabled, the label marks the field as optional or required according to
        // telephoneRequired. registerAction checks the same flag when the number is empty.
        if(app.currencyInfo.enableTelephone == 0) {
            viewTelephone.setVisibility(View.GONE);
        } else if(app.currencyInfo.telephoneRequired == 0) {
            lblTelephone.setText(R.string.telephone_number_with_option);
        } else {
            lblTelephone.setText(R.string.telephone_number_field);
        }
        try {
            // memberFields must hold a JSON array of objects. Each object needs type, key, label
            // and is_required, and the two choice types may also carry a values array.
            JSONArray customFieldsJsonList = new JSONArray(app.currencyInfo.memberFields);
            // The array is sized to the whole list, so index i matches entry i even for entries
            // that produce no view.
            customFields = new FormFieldView[customFieldsJsonList.length()];
            for (int i = 0; i < customFieldsJsonList.length(); i++) {
                JSONObject field = customFieldsJsonList.optJSONObject(i);
                // type picks the add method. An entry whose type matches none of the six strings
                // adds no view and leaves its slot null.
                if (field.getString("type").equals("text")) {
                    FormFieldView v = new FormFieldView(this);
                    // is_required counts as required only when it equals 1, so 0, 2 or any other
                    // number makes the field optional.
                    v.addTextField(field.getString("key"), // key
                            field.getString("label"), // label
                            field.getInt("is_required") == 1          // isRequired
                    );
                    customFields[i] = v;
                    viewCustomField.addView(v);
                } else if (field.getString("type").equals("email")) {
                    FormFieldView v = new FormFieldView(this);
                    v.addEmailField(field.getString("key"), // key
                            field.getString("label"), // label
                            field.getInt("is_required") == 1          // isRequired
                    );
                    customFields[i] = v;
                    viewCustomField.addView(v);
                } else if (field.getString("type").equals("textarea")) {
                    FormFieldView v = new FormFieldView(this);
                    v.addTextAreaField(field.getString("key"), // key
                            field.getString("label"), // label
                            field.getInt("is_required") == 1          // isRequired
                    );
                    customFields[i] = v;
                    viewCustomField.addView(v);
                } else if (field.getString("type").equals("single_choose")) {
                    FormFieldView v = new FormFieldView(this);
                    // Without a values key, the choice list is an empty array rather than null.
                    String[] values = new String[]{};
                    if (field.has("values")) {
                        JSONArray valueJson = field.getJSONArray("values");
                        values = new String[valueJson.length()];
                        for (int j = 0; j < valueJson.length(); j++) {
                            values[j] = valueJson.getString(j);
                        }
                    }
                    v.addSingleChoiceField(field.getString("key"), // key
                            field.getString("label"), // label
                            field.getInt("is_required") == 1,           // isRequired
                            values
                    );
                    customFields[i] = v;
                    viewCustomField.addView(v);
                } else if (field.getString("type").equals("multiple_choose")) {
                    FormFieldView v = new FormFieldView(this);
                    String[] values = new String[]{};
                    if (field.has("values")) {
                        JSONArray valueJson = field.getJSONArray("values");
                        values = new String[valueJson.length()];
                        for (int j = 0; j < valueJson.length(); j++) {
                            values[j] = valueJson.getString(j);
                        }
                    }
                    v.addMultipleChoiceField(field.getString("key"), // key
                            field.getString("label"), // label
                            field.getInt("is_required") == 1,           // isRequired
                            values
                    );
                    customFields[i] = v;
                    viewCustomField.addView(v);
                } else if (field.getString("type").equals("date")) {
                    FormFieldView v = new FormFieldView(this);
                    v.addDateField(field.getString("key"), // key
                            field.getString("label"), // label
                            field.getInt("is_required") == 1           // isRequired
                    );
                    customFields[i] = v;
                    viewCustomField.addView(v);
                }
            }
        } catch(JSONException ex) {
            // A missing key, a wrong value type or unreadable JSON stops the loop at that entry.
            // Fields already built stay on screen, and the later entries are not shown.
            ex.printStackTrace();
        }
    }

    /**
     * Closes the screen without sending anything.
     */
    public void cancelAction(View view) {
        // The keyboard is hidden before leaving.
        SessionManager.hideKeyboard(this);
        finish();
    }


    /**
     * Opens DatePickerFragment at the stored birth date when all three parts are above 0, and
     * otherwise at today's date.
     */
    public void showDatePickerDialog(View v) {
        DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */
        Bundle calendar = new Bundle();
        if(year > 0 && month > 0 && day > 0) {
            calendar.putInt("year", year);
            // month is kept one-based, while the picker arguments use Calendar's zero-based month,
            // so 3 for March is passed as 2.
            calendar.putInt("month", month - 1);
            calendar.putInt("day", day);
        } else {
            Calendar cal = Calendar.getInstance();
            calendar.putInt("year", cal.get(Calendar.YEAR));
            calendar.putInt("month", cal.get(Calendar.MONTH));
            calendar.putInt("day",cal.get(Calendar.DAY_OF_MONTH));
        }
        date.setArguments(calendar);
        /**
         * Set Call back to capture selected date
         */
        date.setOnDateSetListener(dateSetListener);
        date.show(getSupportFragmentManager(), "datePicker");
    }
    /**
     * This field initializer runs when the activity object is constructed, before onCreate, and
     * the listener is given this activity.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new BirthDateSetListener(this);

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 for a missing key, so a bundle without these entries resets the date to
        // 0, 0, 0.
        year = savedInstanceState.getInt("year");
        month = savedInstanceState.getInt("month");
        day = savedInstanceState.getInt("day");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat s = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        Date dob = null;
        try {
            // The button text is rebuilt from the restored numbers, so 2001, 3, 7 shows as "Mar
            // 07, 2001". If parsing fails, the text is left as it was.
            dob = sdf.parse(String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day));
            btnDOB.setText(s.format(dob));
        } catch(ParseException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The three parts are saved under the keys that onRestoreInstanceState reads, with month
        // still one-based.
        savedInstanceState.putInt("year", year);
        savedInstanceState.putInt("month", month);
        savedInstanceState.putInt("day", day);
    }


    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Member Register");
    }
    public void registerAction(View view) {
        // The keyboard is hidden before the registration is checked.
        SessionManager.hideKeyboard(this);
        // Missing required fields and invalid values are gathered in two separate lists, so the
        // alert can show each group under its own heading.
        boolean validationError = false;
        boolean requirementError = false;

        String validationErrorMessage = "";
        String requirementErrorMessage = "";

        // The trimmed values are written back into the fields, so the checks below, the request
        // and the screen all see the same text. The passwords are not trimmed.
        txtName.setText(txtName.getText().toString().trim());
        txtLastname.setText(txtLastname.getText().toString().trim());
        txtEmail.setText(txtEmail.getText().toString().trim());
        txtTelephone.setText(txtTelephone.getText().toString().trim());

        if (TextUtils.isEmpty(txtName.getText().toString())) {
            // A newline is added before an entry only when the list already has one, which gives
            // one "- item" per line with no leading blank line.
            if (!requirementErrorMessage.equals("")) {
                requirementErrorMessage += "\n";
            }
            requirementErrorMessage += "- " + getString(R.string.firstname);
            requirementError = true;
        }

        if (TextUtils.isEmpty(txtLastname.getText().toString())) {
            if (!requirementErrorMessage.equals("")) {
                requirementErrorMessage += "\n";
            }
            requirementErrorMessage += "- " + getString(R.string.lastname);
            requirementError = true;
        }

        // An empty email counts only as missing. The format check runs only on a non-empty value,
        // so a single email never produces two entries.
        if (TextUtils.isEmpty(txtEmail.getText().toString())) {
            if (!requirementErrorMessage.equals("")) {
                requirementErrorMessage += "\n";
            }
            requirementErrorMessage += "- " + getString(R.string.email);
            requirementError = true;
        } else if (!EmailValidator.isValid(txtEmail.getText().toString())) {
            if (!validationErrorMessage.equals("")) {
                validationErrorMessage += "\n";
            }
            validationErrorMessage += "- " + getString(R.string.error_invalid_email_address);
            validationError = true;
        }

        if (TextUtils.isEmpty(txtPassword.getText().toString())) {
            if (!requirementErrorMessage.equals("")) {
                requirementErrorMessage += "\n";
            }
            requirementErrorMessage += "- " + getString(R.string.password);
            requirementError = true;
        }

        if (TextUtils.isEmpty(txtConfPassword.getText().toString())) {
            if (!requirementErrorMessage.equals("")) {
                requirementErrorMessage += "\n";
            }
            requirementErrorMessage += "- " + getString(R.string.confirm_password);
            requirementError = true;
        }

        // An empty telephone is reported only when the field is both enabled and required.
        if (TextUtils.isEmpty(txtTelephone.getText().toString())) {
            if(app.currencyInfo.enableTelephone == 1 && app.currencyInfo.telephoneRequired == 1) {
                if (!requirementErrorMessage.equals("")) {
                    requirementErrorMessage += "\n";
                }
                requirementErrorMessage += "- " + getString(R.string.telephone_number_hint);
                requirementError = true;
            }
        }

        // The match check runs even when one or both passwords are empty. Two empty fields are
        // equal, so they add no mismatch entry.
        if (!txtPassword.getText().toString().equals(txtConfPassword.getText().toString())) {
            if (!validationErrorMessage.equals("")) {
                validationErrorMessage += "\n";
            }
            validationErrorMessage += "- " + getString(R.string.error_password_mismatch_confirm_password);
            validationError = true;
        }
        // customFields is null when memberFields could not be parsed, and in that case no custom
        // field is checked.
        if(customFields != null ) {
            for (int i = 0; i <customFields.length; i++) {
                FormFieldView v = customFields[i];
                if (v == null) continue;
                if(v.isRequired()) {
                    // For text-like fields and single choice fields, both null and an empty string
                    // count as missing.
                    if(v.getType().equals("text") || v.getType().equals("textarea") || v.getType().equals("email") || v.getType().equals("single_choose")) {
                        if( v.getValue() == null || v.getValue().equals("")) {
                            if (!requirementErrorMessage.equals("")) {
                                requirementErrorMessage += "\n";
                            }
                            requirementErrorMessage += "- " + v.getLabel();
                            requirementError = true;
                        }
                    } else if(v.getType().equals("multiple_choose")) {
                        // A multiple choice field counts as missing when getValues gives null or
                        // an empty array.
                        if( v.getValues() == null || v.getValues().length == 0) {
                            if (!requirementErrorMessage.equals("")) {
                                requirementErrorMessage += "\n";
                            }
                            requirementErrorMessage += "- " + v.getLabel();
                            requirementError = true;
                        }
                    } else if(v.getType().equals("date")) {
                        if( v.getValueDate() == null ) {
                            if (!requirementErrorMessage.equals("")) {
                                requirementErrorMessage += "\n";
                            }
                            requirementErrorMessage += "- " + v.getLabel();
                            requirementError = true;
                        }
                    }
                }
                // The custom email check runs whether or not the field is required, but only on a
                // non-empty value, and the value is trimmed before validating.
                if(v.getType().equals("email")) {
                    if(v.getValue() != null && !v.getValue().equals("") && !EmailValidator.isValid(v.getValue().trim())) {
                        if (!validationErrorMessage.equals("")) {
                            validationErrorMessage += "\n";
                        }
                        // The field label is inserted into the message format, so the entry names
                        // the field that failed.
                        validationErrorMessage += "- " + String.format(getString(R.string.error_invalid_email_address_for_field), v.getLabel());
                        validationError = true;
                    }
                }
            }
        }

        String errorMessage = "";
        // Worked case: an empty first name plus mismatched passwords give the required-fields
        // heading, "- " with the first name label, a blank line, the "and review" heading and then
        // the mismatch entry. When there are only invalid values, the plain review heading is used
        // instead.
        if (requirementError) {
            errorMessage = getString(R.string.error_enter_all_required_field) + "\n";
            errorMessage += requirementErrorMessage;
        }

        if (validationError) {
            if (requirementError) {
                errorMessage += "\n\n";
                errorMessage += getString(R.string.error_and_review_some_information_below) + "\n";
                errorMessage += validationErrorMessage;
            } else {
                errorMessage += getString(R.string.error_review_some_information_below) + "\n";
                errorMessage += validationErrorMessage;
            }
        }

        // A request is sent only when both lists are empty. Otherwise the gathered message is
        // shown and nothing is sent.
        if (!validationError && !requirementError) {
            /**
             * Alright we have a nice user information, lets call Register Function
             */
            memberRequest = new User();
            // The code is read only under the same two flags that show the code row. Otherwise
            // this method does not assign memberRequest.code.
            if(app.currencyInfo.enableCode == 1 && app.currencyInfo.allowUserFillinCode == 1) {
                memberRequest.code = txtCode.getText().toString();
            }
            memberRequest.name = txtName.getText().toString();
            memberRequest.lastname = txtLastname.getText().toString();
            // The telephone is sent even when its row is disabled. In that case it is the trimmed,
            // possibly empty, text of the hidden field.
            memberRequest.telephone = txtTelephone.getText().toString();
            memberRequest.email = txtEmail.getText().toString();
            // Only the hash of the password plus app.saltKey goes into the request. The typed
            // text is never stored in memberRequest.
            memberRequest.password = RandomStringGenerator.hash(txtPassword.getText().toString().concat(app.saltKey));

            // The radio ids map to sex 0 for not specified, 1 for male and 2 for female. If no
            // radio is checked, none of the branches assigns sex. With gender disabled, sex is
            // always 0.
            if(app.currencyInfo.enableGender == 1) {
                if (rdoGender.getCheckedRadioButtonId() == R.id.rdoGenderNA) {
                    memberRequest.sex = 0;
                } else if (rdoGender.getCheckedRadioButtonId() == R.id.rdoGenderMale) {
                    memberRequest.sex = 1;
                } else if (rdoGender.getCheckedRadioButtonId() == R.id.rdoGenderFemale) {
                    memberRequest.sex = 2;
                }
            } else {
                memberRequest.sex = 0;
            }
            if(app.currencyInfo.enableBirthday == 1 ) {
                if (chkSpecifyBirthday.isChecked()) {
                    // dob is built as yyyy-MM-dd from the stored parts, so 2001, 3, 7 gives
                    // "2001-03-07". In the other two branches dob is null.
                    memberRequest.dob = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day);
                } else {
                    memberRequest.dob = null;
                }
            } else {
                memberRequest.dob = null;
            }

            /**
             * Prepare Post Form Data
             */
            Map<String, Object> postData = new HashMap<>();
            // The loop condition itself checks customFields for null, because it may be null here.
            for (int i = 0; customFields != null && i <customFields.length; i++) {
                FormFieldView v = customFields[i];
                if (v == null) continue;
                if(v.getType().equals("text") ||
                        v.getType().equals("textarea") ||
                        v.getType().equals("email") ||
                        v.getType().equals("single_choose") ) {
                    // Single-valued types are put under the field key as their string value, which
                    // may be null or empty for optional fields.
                    postData.put(v.getKey(), v.getValue());
                } else if( v.getType().equals("multiple_choose") ) {
                    // A multiple choice field is put in as the array returned by getValues.
                    postData.put(v.getKey(), v.getValues());
                }  else if( v.getType().equals("date")) {
                    // An unset date is sent as an empty string, so its key is still present. A set
                    // date is put in as the object returned by getValueDate.
                    if (v.getValueDate() == null) {
                        postData.put(v.getKey(), "");
                    } else{
                        postData.put(v.getKey(), v.getValueDate());
                    }
                }
            }
            // tag holds this class's simple name. It is passed together with the request, the
            // field map and a RegisterResultHandler built on this activity.
            User.registerCustomFields(this, memberRequest, postData, tag, new RegisterResultHandler(this));
        } else {
            // The OK button has no listener, so it only dismisses the dialog, and the form keeps
            // what was typed.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.error_invalid_register_form)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }
}
