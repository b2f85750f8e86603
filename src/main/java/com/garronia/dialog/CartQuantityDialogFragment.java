/*
 * Shows an alert dialog where the user edits the quantity of one cart item, passed in the
 * arguments under "item". The host activity must implement QuantityUpdateListener, which is
 * captured in onAttach. The Update button's UpdateClickListener parses the text field and calls
 * back with this fragment, the item and the new number. Cancel does nothing beyond closing the
 * dialog. Whenever the dialog is dismissed, the soft keyboard is hidden.
 */
package com.garronia.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.CartItem;

public class CartQuantityDialogFragment extends DialogFragment {
	CartItem cartItem;
	QuantityUpdateListener listener;

	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails as soon as the fragment attaches, so a host without the callback is
            // rejected here rather than when Update is pressed.
            listener = (QuantityUpdateListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before this runs; with none, getArguments() returns null and this
        // line throws.
        cartItem = getArguments().getParcelable("item");
    }
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        
        LayoutInflater inflater = getActivity().getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_cart_quantity_input, null);
		
		EditText txtQty = (EditText)layout.findViewById(R.id.txtQty);
		txtQty.setText(String.valueOf(cartItem.quantity));
		// Puts the cursor after the prefilled number, so typing extends it; for example, "3"
		// places the cursor at index 1.
		txtQty.setSelection(txtQty.getText().length());
		
        builder.setView(layout)
               .setPositiveButton(R.string.update, new UpdateClickListener(this, txtQty))
               .setNegativeButton(R.string.cancel, new CancelClickListener(this));
       
        return builder.create();
    }
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Hides the keyboard opened for the quantity field, using the token of the activity's own
		// window.
		InputMethodManager inputMan = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMan.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
	}
	
}
