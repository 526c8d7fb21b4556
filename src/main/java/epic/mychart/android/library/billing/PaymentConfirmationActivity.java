/*
 * Shows the confirmation of an approved payment from two intent extras, the CreditCard used and
 * the PaymentResponse, and closes on the done button.
 */
package epic.mychart.android.library.billing;

import android.os.Bundle;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.utilities.CodingUtil;

/**
 * Shows an approved payment: the amount, the card and the confirmation number.
 */
public class PaymentConfirmationActivity extends TitledMyChartActivity {
    private CreditCard card;
    private PaymentResponse confirmation;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_bil_payment_confirmation;
    }

    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        // Both extras must be present, because initViews dereferences each of them and the card's
        // brand.
        card = getIntent().getParcelableExtra("CreditCard");
        confirmation = getIntent().getParcelableExtra("ConfirmationDetails");
    }

    @Override
    protected boolean isDataInitialized() {
        // Returns true because everything shown comes from the intent, so this screen makes no
        // request.
        return true;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.wp_billing_paymentconfirmationtitle);
        ((TextView) findViewById(R.id.wp_paymentconfirmation_text)).setText(getString(R.string.wp_billing_paymentconfirmation,
                CodingUtil.formatCurrency(confirmation.getAmount()),
                getString(BillingTypes.getCardBrandName(card.getBrand().getId())), card.getMaskedNumber(),
                confirmation.getConfirmationNumber()));
        findViewById(R.id.wp_paymentconfirmation_done).setOnClickListener(v -> finish());
    }
}
