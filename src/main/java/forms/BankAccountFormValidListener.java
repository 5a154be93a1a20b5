package forms;

/** Told each time the bank account form becomes valid or stops being valid. */
public interface BankAccountFormValidListener {
    void onBankAccountValidChanged(boolean valid);
}
