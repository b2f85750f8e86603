/*
 * Builds a labelled form row, and each add method call appends one input widget: a text, email or
 * text-area EditText, a date Button, a single-choice Spinner or a MultiChoiceSpinner. Each add
 * method records key, label, type and required, sets the label text and appends its widget to
 * contentView. The widget listeners in this package write the user's answer back into the
 * package-private value, valueDate or values fields, and the getters return those fields. A second
 * add call on the same instance overwrites key, label and type and adds another widget below the
 * first.
 */
package com.garronia.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FormFieldView extends LinearLayout{
    private MyApplication app;
    Context context;
    private View view;
    private String key;
    private String label;
    /**
     * Set by the add method used to "text", "email", "textarea", "date", "single_choose" or
     * "multiple_choose"; it is null until one is called.
     */
    private String type;
    private boolean required = false;
    /**
     * Answer for text, email, text-area and single-choice fields.
     */
    String value;
    /**
     * Answer for date fields; null means no date is chosen, and the button then shows the
     * please_choose_date text.
     */
    Date valueDate;
    private Typeface typeface;
    private LinearLayout contentView;
    private TextView labelView;
    /**
     * Answer for multiple-choice fields; it is replaced by a new array, in option order, each time
     * the choice dialog is cancelled.
     */
    String[] values;

    public FormFieldView(Context context) {
        super(context);
        this.context = context;
        // The font asset is loaded once per instance, and the text, email, text-area and date
        // widgets added later all use it.
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "NotoSansThai-Regular.ttf");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The application context must be a MyApplication, otherwise this cast throws
        // ClassCastException.
        this.app = (MyApplication) this.context.getApplicationContext();
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the lookups below search the inflated children.
        view = inflater.inflate(R.layout.view_form_field, this);
        contentView = (LinearLayout)view.findViewById(R.id.contentView);
        labelView = (TextView) view.findViewById(R.id.lblFormFieldLabel);
    }

    /**
     * Overload that starts the text field empty.
     */
    public void addTextField(String key, String label, boolean required) {
        addTextField(key, label, required, "");
    }

    /**
     * Adds a single-line EditText prefilled with value. value holds the starting text, and the
     * TextFieldWatcher attached below is given this view.
     */
    public void addTextField(String key, String label, boolean required, String value) {
        this.type = "text";
        this.label = label;
        this.key = key;
        this.value = value;
        this.required = required;

        labelView.setText(label);

        EditText textField = new EditText(context);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left and right margins are medium_margin_gap and top and bottom margins are margin_gap.
        // getDimension returns pixels as a float and the cast truncates them, so 12.75 becomes 12.
        buttonLayoutParams.setMargins((int)getResources().getDimension(R.dimen.medium_margin_gap), (int)getResources().getDimension(R.dimen.margin_gap), (int)getResources().getDimension(R.dimen.medium_margin_gap), (int)getResources().getDimension(R.dimen.margin_gap));

        textField.setLayoutParams(buttonLayoutParams);
        textField.setTypeface(typeface);
        // COMPLEX_UNIT_PX is used because getDimension has already converted the dimen to pixels;
        // treating the value as sp would scale it a second time.
        textField.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
        textField.setText(value);
        textField.setMaxLines(1);
        textField.setBackgroundResource(R.drawable.bg_white_edittext_container_drop_shadow);
        textField.setTextColor(Color.parseColor("#000000"));
        // ContextCompat.getColor is used from API 23; older releases use the single-argument
        // Resources.getColor, which is deprecated from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textField.setHintTextColor(ContextCompat.getColor(context, R.color.black_alpha_color));
        } else {
            textField.setHintTextColor(getResources().getColor(R.color.black_alpha_color));
        }

        textField.addTextChangedListener(new TextFieldWatcher(this));

        // The widget is appended, so repeated add calls stack widgets inside contentView.
        contentView.addView(textField);
    }

    /**
     * Adds a button that shows the date, or a prompt when value is null, and opens a date picker
     * on tap; the picker writes the new date straight into valueDate.
     */
    public void addDateField(String key, String label, boolean required, Date value) {
        this.type = "date";
        this.key = key;
        this.label = label;
        this.valueDate = value;
        this.required = required;

        labelView.setText(label);

        SimpleDateFormat formatter = new SimpleDateFormat("y-M-d");
        // Display pattern of abbreviated month, day and year. The same formatter object is handed
        // to the click listener, so picked dates render the same way as the initial one.
        SimpleDateFormat displayFormatter = new SimpleDateFormat("MMM d, y");

        Button dateButton = new Button(context);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins((int)getResources().getDimension(R.dimen.medium_margin_gap), (int)getResources().getDimension(R.dimen.margin_gap), (int)getResources().getDimension(R.dimen.medium_margin_gap), (int)getResources().getDimension(R.dimen.margin_gap));

        dateButton.setLayoutParams(buttonLayoutParams);
        dateButton.setTypeface(typeface);
        dateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
        dateButton.setTextColor(Color.parseColor("#000000"));
        if (this.valueDate == null) {
            dateButton.setText(R.string.please_choose_date);
        } else {
            dateButton.setText(displayFormatter.format(this.valueDate));
        }

        contentView.addView(dateButton);

        // The listener keeps both this view and the button, so the chosen date can update
        // valueDate and the button text.
        dateButton.setOnClickListener(
            new DatePickerClickListener(this, dateButton, displayFormatter)
        );
    }

    /**
     * Overload that passes an empty value, which matches no option and so preselects index 0.
     */
    public void addSingleChoiceField(String key, String label, boolean required, String[] options) {
        addSingleChoiceField(key, label, required, options, "");
    }

    public void addSingleChoiceField(String key, String label, boolean required, String[] options, String value) {
        this.type = "single_choose";
        this.key = key;
        this.label = label;
        this.required = required;

        labelView.setText(label);

        List<String> list = new ArrayList<String>();
        // Falls back to index 0 when value matches no option. The loop does not stop at a match,
        // so with duplicate options the last one wins: options A, B, A with value A select index
        // 2.
        int selectedIndex = 0;
        for (int i=0; i<options.length; i++) {
            if (options[i].equals(value)) {
                selectedIndex = i;
            }
            list.add(options[i]);
        }

        // The adapter list is built from options in the same order, so a spinner position indexes
        // options directly in SpinnerSelectionListener.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner dropdown = new Spinner(context);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins((int)getResources().getDimension(R.dimen.medium_margin_gap), (int)getResources().getDimension(R.dimen.margin_gap), (int)getResources().getDimension(R.dimen.medium_margin_gap), (int)getResources().getDimension(R.dimen.margin_gap));

        dropdown.setLayoutParams(buttonLayoutParams);

        dropdown.setAdapter(adapter);
        dropdown.setOnItemSelectedListener(new SpinnerSelectionListener(this, options));
        if (options.length > 0) {
            // value is set here as well as by the listener, so getValue returns the preselected
            // option before any selection callback arrives; with no options value is left
            // unchanged.
            this.value = options[selectedIndex];
            if (selectedIndex < options.length) {
                dropdown.setSelection(selectedIndex);
            }
        }

        contentView.addView(dropdown);
    }

    /**
     * Adds a MultiChoiceSpinner whose dialog ticks options. The value array seeds both the checked
     * flags and values, and the callback adapter replaces values with the ticked options when the
     * dialog is cancelled.
     */
    public void addMultipleChoiceField(String key, String label, boolean required, String[] options, String[] value) {
        this.type = "multiple_choose";
        this.key = key;
        this.label = label;
        // values refers to the caller's array itself until the first dialog cancel replaces it.
        this.values = value;
        this.required = required;

        labelView.setText(label);

        List<String> list = new ArrayList<String>();
        for (int i=0; i<options.length; i++) {
            list.add(options[i]);
        }
        MultiChoiceSpinner multiChoiceSpinner = new MultiChoiceSpinner(context);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins((int)getResources().getDimension(R.dimen.medium_margin_gap), (int)getResources().getDimension(R.dimen.margin_gap), (int)getResources().getDimension(R.dimen.medium_margin_gap), (int)getResources().getDimension(R.dimen.margin_gap));

        multiChoiceSpinner.setLayoutParams(buttonLayoutParams);
        multiChoiceSpinner.setItems(list, value, new MultiChoiceCallbackAdapter(this, options));

        contentView.addView(multiChoiceSpinner);
    }

    public boolean isRequired() {
        return required;
    }


    public void addEmailField(String key, String label, boolean required) {
        addEmailField(key, label, required, "");
    }

    /**
     * Works like the text field, but records type "email" and sets an email input type.
     */
    public void addEmailField(String key, String label, boolean required, String value) {
        this.type = "email";
        this.key = key;
        this.label = label;
        this.value = value;
        this.required = required;

        labelView.setText(label);

        EditText textField = new EditText(context);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins((int)getResources().getDimension(R.dimen.medium_margin_gap), (int)getResources().getDimension(R.dimen.margin_gap), (int)getResources().getDimension(R.dimen.medium_margin_gap), (int)getResources().getDimension(R.dimen.margin_gap));

        textField.setLayoutParams(buttonLayoutParams);
        textField.setTypeface(typeface);
        textField.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
        textField.setText(value);
        textField.setMaxLines(1);
        textField.setBackgroundResource(R.drawable.bg_white_edittext_container_drop_shadow);
        textField.setTextColor(Color.parseColor("#000000"));
        // TYPE_CLASS_TEXT combined with the email variation requests an email keyboard layout;
        // nothing here checks the text.
        textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textField.setHintTextColor(ContextCompat.getColor(context, R.color.black_alpha_color));
        } else {
            textField.setHintTextColor(getResources().getColor(R.color.black_alpha_color));
        }

        textField.addTextChangedListener(new TextFieldWatcher(this));

        contentView.addView(textField);

    }

    /**
     * Overload with nothing preselected; the empty array gives setItems something to loop over.
     */
    public void addMultipleChoiceField(String key, String label, boolean required, String[] options) {
        addMultipleChoiceField(key, label, required, options, new String[0]);
    }

    public void addTextAreaField(String key, String label, boolean required) {
        addTextAreaField(key, label, required, "");
    }

    /**
     * Multi-line variant of the text field: at least three lines tall, with text anchored at the
     * top and no single-line limit.
     */
    public void addTextAreaField(String key, String label, boolean required, String value) {
        this.type = "textarea";
        this.key = key;
        this.label = label;
        this.value = value;
        this.required = required;

        labelView.setText(label);

        EditText textField = new EditText(context);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins((int)getResources().getDimension(R.dimen.medium_margin_gap), (int)getResources().getDimension(R.dimen.margin_gap), (int)getResources().getDimension(R.dimen.medium_margin_gap), (int)getResources().getDimension(R.dimen.margin_gap));

        textField.setLayoutParams(buttonLayoutParams);
        textField.setTypeface(typeface);
        textField.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
        textField.setGravity(Gravity.TOP);
        textField.setText(value);
        textField.setMinLines(3);
        textField.setBackgroundResource(R.drawable.bg_white_edittext_container_drop_shadow);
        textField.setTextColor(Color.parseColor("#000000"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textField.setHintTextColor(ContextCompat.getColor(context, R.color.black_alpha_color));
        } else {
            textField.setHintTextColor(getResources().getColor(R.color.black_alpha_color));
        }

        textField.addTextChangedListener(new TextFieldWatcher(this));

        contentView.addView(textField);
    }

    /**
     * Date field with no starting date, so the button shows the please_choose_date prompt.
     */
    public void addDateField(String key, String label, boolean required) {
        addDateField(key, label, required, (Date) null);
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * null until a date is passed to addDateField or picked in the dialog.
     */
    public Date getValueDate() {
        return valueDate;
    }

    public String[] getValues() {
        return values;
    }
}
