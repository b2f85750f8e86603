/*
 * A dialog button listener that, on any button, calls onEmailClicked with a null view on the
 * fragment held by its owning listener.
 */
package com.garronia.module.news_feed.fragment;

import android.content.DialogInterface;
import android.view.View;

class RetryDialogListener
  implements DialogInterface.OnClickListener
{
  final ContactClickListener owner;

  RetryDialogListener(ContactClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.owner.fragment.onEmailClicked((View) null);
  }
}
