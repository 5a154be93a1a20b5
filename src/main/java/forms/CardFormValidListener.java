package forms;

/** Told each time the card form becomes valid or stops being valid. */
public interface CardFormValidListener {
    void onCardFormValidChanged(boolean valid);
}
