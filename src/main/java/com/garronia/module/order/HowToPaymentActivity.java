/*
 * Shows payment instructions in a zoomable WebView, with a button that opens the bank account
 * list. onCreate inflates the layout and lets applyBackgrounds set up the web view and the button
 * font. It then sets the header from the layout_name extra or a default string. Finally
 * fetchHowToPayment passes the result to HowToPaymentLoadedHandler, which holds this activity.
 */
package com.garronia.module.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Order;
import com.garronia.single_theme.AbstractActivity;

public class HowToPaymentActivity extends AbstractActivity
{
  protected String tag = HowToPaymentActivity.class.getSimpleName();
  WebView webView;

  private void fetchHowToPayment()
  {
    Order.getHowToPayment(this, this.tag, new HowToPaymentLoadedHandler(this));
  }

  /**
   * The single View parameter matches the signature an XML onClick attribute needs. The bank list
   * opens without the selectable extra, so its rows cannot be picked.
   */
  public void bankAccountAction(View view)
  {
    startActivity(new Intent(this, BankListActivity.class));
  }

  @Override
  protected void applyBackgrounds()
  {
    super.applyBackgrounds();
    this.webView = ((WebView)findViewById(R.id.webView));
    WebSettings settings = this.webView.getSettings();
    // Built-in zoom controls only have an effect while setSupportZoom is true, so both calls are
    // made.
    settings.setBuiltInZoomControls(true);
    settings.setSupportZoom(true);
    Typeface typeface = Typeface.createFromAsset(getAssets(), "NotoSansThai-Regular.ttf");
    ((Button)findViewById(R.id.btnBankAccount)).setTypeface(typeface);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_how_to_payment);
    if (!this.redirected)
    {
      // This runs before the title is read, because it only needs the views inflated by
      // setContentView.
      applyBackgrounds();
      if ((getIntent() != null) && (getIntent().getExtras() != null))
        this.appTitle = getIntent().getExtras().getString("layout_name");
      // A missing or empty layout_name falls back to the default how-to-payment string.
      if ((this.appTitle == null) || (this.appTitle.equals("")))
        setHeaderTitle(getString(R.string.how_to_payment));
      else
        setHeaderTitle(this.appTitle);
      fetchHowToPayment();
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    if ((this.appTitle == null) || (this.appTitle.equals("")))
    {
      trackScreen("How to payment");
      return;
    }
    trackScreen("Menu - " + this.appTitle);
  }

  @Override
  public void refresh(View view)
  {
    fetchHowToPayment();
  }
}
