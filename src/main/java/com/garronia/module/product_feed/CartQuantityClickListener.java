/*
 * Builds a CartQuantityDialogFragment for the tapped item, hands the item over as a parcelable
 * argument, shows it through the activity's fragment manager and then raises the soft keyboard.
 */
package com.garronia.module.product_feed;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garronia.dialog.CartQuantityDialogFragment;
import com.garronia.model.CartItem;

// Opens the quantity dialog for the tapped cart item and shows the keyboard
class CartQuantityClickListener implements View.OnClickListener {
    final CartItem item;
    final ProductCartAdapter adapter;

    CartQuantityClickListener(ProductCartAdapter adapter, CartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DialogFragment fragment = new CartQuantityDialogFragment();
        Bundle args = new Bundle();
        // The item travels in the arguments Bundle under the key "item"; the listener keeps no
        // reference to the dialog once it is shown.
        args.putParcelable("item", this.item);
        fragment.setArguments(args);
        fragment.show(this.adapter.activity.getFragmentManager(), "cart_quantity");
        InputMethodManager imm = (InputMethodManager) this.adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard and keeps it open until it is explicitly hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
