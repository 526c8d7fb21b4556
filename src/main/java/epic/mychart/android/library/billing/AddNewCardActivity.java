/*
 * Collects a new payment card (holder name, number, expiry month and year, an optional CVV and an
 * optional save flag) and returns it to the caller as a CreditCard under the "newCard" extra with
 * RESULT_OK. onInitialize reads the allowed brands and the CVV and save options from the intent
 * extras, and initViews uses those flags when it builds the spinners and shows or hides rows, then
 * calls setupListeners. Typing, spinner changes and editor actions rerun isFormValid silently to
 * refresh the add button. Losing focus, the editor Done action and the add button run the same
 * validators with showManualError true, so the user sees the errors. The brand found from the
 * leading digits picks the icon and decides whether the number's brand is in the allowed list.
 */
package epic.mychart.android.library.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivitra.patientengagement.core.utilities.CharacterSetInputFilter;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.customviews.CustomButton;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CardNumberValidator;
import epic.mychart.android.library.utilities.LocaleUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddNewCardActivity extends TitledMyChartActivity {

  /**
   * Numeric brand ids compared with the allowed Category values; Undefined (-1) is what
   * detectCardBrand returns when no prefix rule matches, and Other is never produced by that
   * detection.
   */
  private enum CardBrand {
    Undefined(-1),
    Visa(1),
    MasterCard(2),
    AmericanExpress(3),
    Discover(4),
    DinersClub(5),
    Other(6);

    private int value;

    CardBrand(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  /**
   * Taken once, when the activity is created, and used only to pick the default month and the
   * first year listed.
   */
  private final Calendar calendar = Calendar.getInstance(LocaleUtil.getCurrentLocale());

  private ArrayList<Category> allowedCardBrands;
  boolean allowSavingCard;
  private boolean displayCvv;

  Spinner expirationMonthSpinner;
  Spinner expirationYearSpinner;
  private ImageView cardBrandImage;
  EditText cardNumberEditText;
  EditText cardHolderNameEditText;
  EditText cvvEditText;
  CheckBox saveCardCheckBox;
  private CustomButton addButton;

  Intent intent;

  @Override
  protected void initViews() {
    intent = getIntent();

    setTitle(getString(R.string.wp_billing_newcreditcardtitle));

    findViewById(R.id.wp_newcard_root).setBackgroundColor(AppSession.getBackgroundColor());

    // Expiration month combo setup
    expirationMonthSpinner = findViewById(R.id.wp_newcard_expirationmonthspinner);
    ArrayList<String> months = new ArrayList<>();
    for (int i = 1; i < 13; i++) {
      // "%02d" yields "01" through "12", which is the two-digit month form that the "MM/yyyy"
      // parse in isExpirationValid expects.
      months.add(String.format(LocaleUtil.getCurrentLocale(), "%02d", i));
    }
    ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, months);
    monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    expirationMonthSpinner.setAdapter(monthAdapter);
    // Calendar.MONTH is zero-based, so it equals the list index of the current month; in March it
    // is 2, which selects "03".
    expirationMonthSpinner.setSelection(calendar.get(Calendar.MONTH));

    // Expiration year combo setup
    expirationYearSpinner = findViewById(R.id.wp_newcard_expirationyearspinner);
    ArrayList<String> years = new ArrayList<>();
    int startCalendarYear = calendar.get(Calendar.YEAR);
    // Twenty entries, running from the current year up to that year plus 19. No selection is set,
    // so the spinner starts on the first entry, the current year.
    for (int i = startCalendarYear; i < startCalendarYear + 20; i++) {
      years.add(Integer.toString(i));
    }
    ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, years);
    yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    expirationYearSpinner.setAdapter(yearAdapter);

    // Card number fields setup
    cardBrandImage = findViewById(R.id.wp_newcard_cardbrand);
    cardNumberEditText = findViewById(R.id.wp_newcard_txtcardnumber);

    // Restrict card holder name input to the allowed character set.
    cardHolderNameEditText = findViewById(R.id.wp_newcard_txtcardholdername);
    cardHolderNameEditText.setFilters(new InputFilter[] { new CharacterSetInputFilter(this) });

    if (cardHolderNameEditText != null) {
      cardHolderNameEditText.requestFocus();
    }

    // CVV field setup
    cvvEditText = findViewById(R.id.wp_newcard_cvv);
    View cvvContainerView = findViewById(R.id.wp_newcard_cvvcontainer);


    // With the CVV hidden, isCvvValid returns true without reading the field, so the hidden row
    // never blocks the form.
    if (displayCvv) {
      cvvEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    else {
      cvvContainerView.setVisibility(View.GONE);
    }

    saveCardCheckBox = findViewById(R.id.wp_newcard_savecardforfuture);
    // The whole row becomes a tap target that toggles the checkbox, through SaveCardClickListener.
    if (allowSavingCard) {
      LinearLayout saveCardLayout = findViewById(R.id.wp_newcard_save);
      saveCardLayout.setClickable(true);
      saveCardLayout.setOnClickListener(new SaveCardClickListener(this));

      saveCardLayout.setVisibility(View.VISIBLE);
      saveCardCheckBox.setVisibility(View.VISIBLE);
    }

    // Add button setup
    addButton = findViewById(R.id.wp_newcard_addbutton);

    setupListeners();
  }

  /**
   * No data is retained or restored in this activity; content is always reported as shown and data
   * as not initialized.
   */
  @Override
  protected Object getRetainedData() {
    return null;
  }

  @Override
  protected int getContentViewLayoutId() {
    return R.layout.wp_bil_new_credit_card;
  }

  @Override
  protected boolean isContentShown() {
    return true;
  }

  @Override
  protected void loadData() {

  }

  @Override
  protected void showLoadedContent() {

  }

  @Override
  protected void restoreInstanceState(Bundle bundle) {

  }

  @Override
  protected boolean restoreRetainedData(Object that) {
    return false;
  }

  @Override
  protected void saveInstanceState(Bundle outState) {

  }

  @Override
  protected boolean isDataInitialized() {
    return false;
  }

  /**
   * Called with a tapped label. The expiry label opens the month dropdown and hides the keyboard;
   * each other known label moves focus to its field and asks for the keyboard. An unknown id does
   * nothing.
   */
  public void clickToEditText(View v) {
    final int viewId = v.getId();
    View viewToFocus = null;
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (viewId == R.id.wp_newcard_expirationdatelabel) {
      expirationMonthSpinner.requestFocus();
      expirationMonthSpinner.performClick();
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    } else if (viewId == R.id.wp_newcard_cardholdernamelabel) {
      viewToFocus = cardHolderNameEditText;
    } else if (viewId == R.id.wp_newcard_cardnumberlabel) {
      viewToFocus = cardNumberEditText;
    } else if (viewId == R.id.wp_newcard_cvvlabel) {
      viewToFocus = cvvEditText;
    }
    if (viewToFocus != null) {
      viewToFocus.requestFocus();
      imm.showSoftInput(viewToFocus, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  /**
   * Shared by the card number and holder name fields. A Done or Search action with a key event, or
   * an Enter key-down, without Shift, validates that field with errors shown and returns the
   * result as the handled flag. Those paths return before the add button refresh at the end.
   */
  private class CardEditorActionListener implements TextView.OnEditorActionListener {

    CardEditorActionListener() {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // With a null event, IME actions fall through to the add button refresh and return false.
      if ((actionId == EditorInfo.IME_ACTION_SEARCH ||
           actionId == EditorInfo.IME_ACTION_DONE) &&
          event != null) {
        if (!event.isShiftPressed()) {
          // the user is done typing.
          if (v.getId() == R.id.wp_newcard_txtcardnumber) {
            return isCardNumberValid(true);
          } else if (v.getId() == R.id.wp_newcard_txtcardholdername) {
            return isCardHolderNameValid(true);
          }
        }
      } else if (event != null &&
                 event.getAction() == KeyEvent.ACTION_DOWN &&
                 event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                 !event.isShiftPressed()) {
        if (v.getId() == R.id.wp_newcard_txtcardnumber) {
          return isCardNumberValid(true);
        } else if (v.getId() == R.id.wp_newcard_txtcardholdername) {
          return isCardHolderNameValid(true);
        }
      }

      // Refresh the add button state from the current validity of the form.
      setAddButtonEnabled(isFormValid());
      return false;
    }
  }

  /**
   * Must run after initViews has found every view, because each listener is attached straight to
   * those fields.
   */
  public void setupListeners() {
    expirationMonthSpinner.setOnItemSelectedListener(new ExpirationMonthSelectedListener(this));
    expirationYearSpinner.setOnItemSelectedListener(new ExpirationYearSelectedListener(this));
    addButton.setOnClickListener(new AddButtonClickListener(this));

    cardNumberEditText.setOnEditorActionListener(new CardEditorActionListener());
    cardHolderNameEditText.setOnEditorActionListener(new CardEditorActionListener());

    cardHolderNameEditText.addTextChangedListener(new CardHolderTextWatcher(this));
    setupCardNumberField();
    cardHolderNameEditText.setOnFocusChangeListener(new CardHolderFocusListener(this));

    cvvEditText.addTextChangedListener(new CvvTextWatcher(this));

    findViewById(R.id.wp_newcard_cardholdernamelabel).setOnClickListener(new CardHolderLabelClickListener(this));
    findViewById(R.id.wp_newcard_cardnumberlabel).setOnClickListener(new CardNumberLabelClickListener(this));
    findViewById(R.id.wp_newcard_cvvlabel).setOnClickListener(new CvvLabelClickListener(this));
  }

  /**
   * A missing card number field is skipped, so no text watcher or focus listener is attached to
   * it.
   */
  private void setupCardNumberField() {
    if (cardNumberEditText == null) {
      return;
    }
    cardNumberEditText.addTextChangedListener(new CardNumberTextWatcher(this));
    cardNumberEditText.setOnFocusChangeListener(new CardNumberFocusListener(this));
  }


  /**
   * Runs every check silently and stops at the first failure. The silent calls still have side
   * effects: a valid name clears its error, and the number check shows or clears the brand icon.
   */
  final boolean isFormValid() {
    return isCardHolderNameValid(false) && isCardNumberValid(false) && isCvvValid(false) && isExpirationValid(false);
  }

  /**
   * Missing keys fall back to false. allowedCardBrands stays null when there are no extras, and
   * the brand loops in isCardNumberValid and matchCardBrand iterate it, so the list must be
   * supplied before a number is checked.
   */
  @Override
  public void onInitialize(Bundle extras) {
    super.onInitialize(extras);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      allowedCardBrands = bundle.getParcelableArrayList("AllowedCardBrands");
      allowSavingCard = bundle.getBoolean("AllowedSavingCard");
      displayCvv = bundle.getBoolean("DisplayCVV");
    }
  }

  /**
   * Uses getNumericValue to compare, and on a match stores that Category on the card. With no
   * match the card's brand is left as it was.
   */
  private boolean matchCardBrand(CreditCard card) {
    long cardNumberBrandId = detectCardBrand(card.getCardNumber());
    for (Category category : allowedCardBrands) {
      if (cardNumberBrandId == category.getNumericValue()) {
        card.setCardBrand(category);
        return true;
      }
    }
    return false;
  }

  /**
   * Strips hyphens and needs at least 14 remaining characters, otherwise the result is Undefined.
   * Rules are tried in order: Visa, American Express, MasterCard, Diners Club, then Discover. For
   * example, "6011111111111117" gives 60, which matches no earlier rule, and 6011 then selects
   * Discover; "5105105105105100" gives 51 and selects MasterCard.
   */
  private int detectCardBrand(String cardNumber) {
    String bareNumber = cardNumber.replaceAll("-", "");
    CardBrand cardBrand = CardBrand.Undefined;

    if (bareNumber.length() >= 14) {
      if (bareNumber.startsWith("4")) { // VISA prefix
        cardBrand = CardBrand.Visa;
      }
      else {
        // Any non-digit among the first six characters, such as a space, makes parseInt throw; the
        // catch leaves the brand Undefined.
        try {
          // The brand is determined from the number's leading digits
          int twoDigits = Integer.parseInt(bareNumber.substring(0, 2));
          if (twoDigits == 34 || twoDigits == 37) {
            cardBrand = CardBrand.AmericanExpress;
          }
          else {
            int fourDigits = Integer.parseInt(bareNumber.substring(0, 4));
            if ((fourDigits >= 2221 && fourDigits <= 2720) ||
                (twoDigits >= 50 && twoDigits <= 55)) {
              cardBrand = CardBrand.MasterCard;
            }
            else {
              int threeDigits = Integer.parseInt(bareNumber.substring(0, 3));
              if (twoDigits == 36 ||
                  (threeDigits >= 300 && threeDigits <= 305)) {
                cardBrand = CardBrand.DinersClub;
              }
              else {
                int sixDigits = Integer.parseInt(bareNumber.substring(0, 6));
                if (twoDigits == 65 ||
                    fourDigits == 6011 ||
                    (threeDigits >= 644 && threeDigits <= 649) ||
                    (sixDigits >= 622126 && sixDigits <= 622925)) {
                  cardBrand = CardBrand.Discover;
                }
              }
            }
          }
        }
        catch (NumberFormatException ignored) {
      }
    }
  }
    return cardBrand.getValue();
  }

  /**
   * Only a blank check: any non-whitespace text passes, whatever its length.
   */
  private boolean isCvvValid(boolean showManualError) {
    if (!displayCvv){
      return true;
    }

    boolean isValid = !StringUtils.isNullOrWhiteSpace(cvvEditText.getText().toString());
    if (!isValid) {
      if (showManualError) {
        cvvEditText.setError(getString(R.string.wp_billing_securitycoderequired));
      }
    }
    return isValid;
  }

  /**
   * Builds the first day of the chosen month and compares it with the current moment moved back
   * one month. Suppose today is mid-June: the comparison point is mid-May, so June 1 passes and
   * May 1 counts as expired, which keeps a card valid through its own expiry month. Errors appear
   * as alert dialogs rather than field errors.
   */
  private boolean isExpirationValid(boolean showManualError) {
    String monthSelection = expirationMonthSpinner.getSelectedItem().toString();
    String yearSelection = expirationYearSpinner.getSelectedItem().toString();

    boolean isValid;
    try
    {
      // Validate the expiration date.
      SimpleDateFormat format = new SimpleDateFormat("MM/yyyy", Locale.US);
      // Non-lenient parsing rejects out-of-range text rather than rolling it into another month;
      // that case takes the invalid-date error path.
      format.setLenient(false);
      Date enteredDate = format.parse(monthSelection + "/" + yearSelection);

      // The date is valid. See if it's in the past.
      Calendar currentMonthYear = Calendar.getInstance(LocaleUtil.getCurrentLocale());
      // Subtract 1 month so that cards that were valid for this month don't show as expired during this month
      currentMonthYear.add(Calendar.MONTH, -1);

      isValid = enteredDate.after(currentMonthYear.getTime());
    }
    catch (ParseException e) {
      if (showManualError) {
        showAlertMessage(R.string.wp_billing_newcardinvalidexperror);
      }
      return false;
    }

    if (!isValid) {
      if (showManualError) {
        showAlertMessage(R.string.wp_billing_newcardexpirederror);
      }
      return false;
    }
    return true;
  }

  private void showCardBrand(int cardNumberBrandId) {
    int cardBrandIcon = BillingTypes.getCardBrandIcon(cardNumberBrandId);
    cardBrandImage.setImageResource(cardBrandIcon);
    cardBrandImage.setVisibility(View.VISIBLE);
  }

  private void clearCardBrandImage() {
    cardBrandImage.setImageResource(0);
    cardBrandImage.setVisibility(View.GONE);
  }

  private void setAddButtonEnabled(boolean enabled) {
    addButton.setPseudoEnabled(enabled);
  }


  /**
   * A valid name clears any earlier error even on a silent check, while an invalid name shows its
   * error only when asked. Whitespace-only text counts as empty.
   */
  private boolean isCardHolderNameValid(boolean showManualError) {
    String name = cardHolderNameEditText.getText().toString();
    boolean isValid = !StringUtils.isNullOrWhiteSpace(name);

    if (isValid) {
      cardHolderNameEditText.setError(null);
    }
    else {
      if (showManualError) {
        cardHolderNameEditText.setError(getString(R.string.wp_billing_newcardholdernamerequirederror));
      }
    }
    return isValid;
  }


  /**
   * Three stages: non-empty, accepted by CardNumberValidator, and brand in the allowed list. Each
   * failure hides the brand icon and sets its own error only when asked. A pass shows the icon of
   * the matched brand.
   */
  private boolean isCardNumberValid(boolean showManualError) {
    String cardNumber = cardNumberEditText.getText().toString();

    if (cardNumber.length() <= 0) {
      if (showManualError) {
        cardNumberEditText.setError(getString(R.string.wp_billing_newcardnumberrequired));
      }
      clearCardBrandImage();
      return false;
    }

    if (!CardNumberValidator.isValid(cardNumber)) {
      if (showManualError) {
        cardNumberEditText.setError(getString(R.string.wp_billing_newcardinvalidcarderror));
      }
      clearCardBrandImage();
      return false;
    }

    int cardNumberBrandId = detectCardBrand(cardNumber);
    for (Category category : allowedCardBrands) {
      // Here the allowed brand comes from parsing getValue, so a non-numeric value throws
      // NumberFormatException.
      int allowedBrand = Integer.parseInt(category.getValue());
      if (cardNumberBrandId == allowedBrand) {
        showCardBrand(allowedBrand);
        return true;
      }
    }
    if (showManualError) {
      cardNumberEditText.setError(getString(R.string.wp_billing_newcardinvalidbranderror));
    }

    clearCardBrandImage();
    return false;
  }



  /**
   * Ticks or clears the box to save the card.
   */
  static class SaveCardClickListener implements View.OnClickListener {
    private final AddNewCardActivity activity;

    SaveCardClickListener(AddNewCardActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.saveCardCheckBox.setChecked(!activity.saveCardCheckBox.isChecked());
    }
  }

  /**
   * Refreshes the add button when the expiry month or year changes.
   */
  static class ExpirationMonthSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AddNewCardActivity activity;

    ExpirationMonthSelectedListener(AddNewCardActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      activity.setAddButtonEnabled(activity.isFormValid());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
  }

  /**
   * Reuses the month listener, so changing the year refreshes the add button in the same way.
   */
  static class ExpirationYearSelectedListener extends ExpirationMonthSelectedListener {
    ExpirationYearSelectedListener(AddNewCardActivity activity) {
      super(activity);
    }
  }

  /**
   * Checks the form, showing what is wrong, and returns the new card to the payment screen.
   */
  static class AddButtonClickListener implements View.OnClickListener {
    private final AddNewCardActivity activity;

    AddButtonClickListener(AddNewCardActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      // Checks run in order and stop at the first failure, so only that field's error or alert is
      // shown.
      if (!activity.isCardHolderNameValid(true) || !activity.isCardNumberValid(true) || !activity.isCvvValid(true)
          || !activity.isExpirationValid(true)) {
        return;
      }
      CreditCard card = new CreditCard();
      card.setCardNumber(activity.cardNumberEditText.getText().toString());
      // The name is trimmed, but the number is stored as typed, hyphens included.
      card.setHolderName(activity.cardHolderNameEditText.getText().toString().trim());
      card.setExpiration(activity.expirationMonthSpinner.getSelectedItem().toString(), activity.expirationYearSpinner.getSelectedItem().toString());
      card.setSecurityCode(activity.cvvEditText.getText().toString());
      card.setSaveRequested(activity.saveCardCheckBox.isChecked());
      activity.matchCardBrand(card);
      activity.setResult(RESULT_OK, new Intent().putExtra("newCard", card));
      activity.finish();
    }
  }

  /**
   * Refreshes the add button as a field is typed in; the number's also shows its brand.
   */
  static class CardHolderTextWatcher implements TextWatcher {
    final AddNewCardActivity activity;

    CardHolderTextWatcher(AddNewCardActivity activity) {
      this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      activity.setAddButtonEnabled(activity.isFormValid());
    }
  }

  static class CvvTextWatcher extends CardHolderTextWatcher {
    CvvTextWatcher(AddNewCardActivity activity) {
      super(activity);
    }
  }

  static class CardNumberTextWatcher extends CardHolderTextWatcher {
    CardNumberTextWatcher(AddNewCardActivity activity) {
      super(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
      // A silent number check runs first to refresh the brand icon; the inherited call then
      // refreshes the add button.
      activity.isCardNumberValid(false);
      super.afterTextChanged(s);
    }
  }

  /**
   * Checks a field, showing what is wrong, when it loses the focus.
   */
  static class CardHolderFocusListener implements View.OnFocusChangeListener {
    private final AddNewCardActivity activity;

    CardHolderFocusListener(AddNewCardActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (!hasFocus) {
        activity.isCardHolderNameValid(true);
      }
    }
  }

  static class CardNumberFocusListener implements View.OnFocusChangeListener {
    private final AddNewCardActivity activity;

    CardNumberFocusListener(AddNewCardActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (!hasFocus) {
        activity.isCardNumberValid(true);
      }
    }
  }

  /**
   * Moves to the field of a tapped label.
   */
  static class CardHolderLabelClickListener implements View.OnClickListener {
    private final AddNewCardActivity activity;

    CardHolderLabelClickListener(AddNewCardActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.clickToEditText(v);
    }
  }

  static class CardNumberLabelClickListener extends CardHolderLabelClickListener {
    CardNumberLabelClickListener(AddNewCardActivity activity) {
      super(activity);
    }
  }

  static class CvvLabelClickListener extends CardHolderLabelClickListener {
    CvvLabelClickListener(AddNewCardActivity activity) {
      super(activity);
    }
  }
}
