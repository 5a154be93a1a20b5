package validation;

import android.util.Patterns;

/**
 * Checks the form of an email address (the server checks that it exists).
 */
public abstract class EmailValidator {

    public static boolean isValid(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
