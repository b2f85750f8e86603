// Stand-in for the PayPal SDK's PayPalConfiguration: the environment, client id and card setting passed to PayPal.
package com.paypal.android.sdk.payments;

import java.io.Serializable;

public final class PayPalConfiguration implements Serializable {
    /**
     * Only production here; the real class also has sandbox and no-network constants.
     */
    public static final String ENVIRONMENT_PRODUCTION = "live";

    private String environment;
    private String clientId;
    private boolean acceptCreditCards;

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public PayPalConfiguration acceptCreditCards(boolean acceptCreditCards) {
        this.acceptCreditCards = acceptCreditCards;
        return this;
    }
}
