package nz.co.zenlerio.components.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

// Entry for a verification code: digits only, at most CODE_LENGTH of them. Once the last digit is
// typed the listener gets the whole code.
public class CodeEntry extends AppCompatEditText implements TextWatcher {
    public static final int CODE_LENGTH = 6;

    public interface OnCodeEnteredListener {
        void onCodeEntered(CharSequence code);
    }

    private OnCodeEnteredListener onCodeEnteredListener;

    public CodeEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(this);
    }

    public void setOnCodeEnteredListener(OnCodeEnteredListener listener) {
        this.onCodeEnteredListener = listener;
    }

    // Empties the entry so a new code can be typed.
    public void clear() {
        Editable text = getText();
        if (text != null) {
            text.clear();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == CODE_LENGTH && onCodeEnteredListener != null) {
            onCodeEnteredListener.onCodeEntered(s.toString());
        }
    }
}
