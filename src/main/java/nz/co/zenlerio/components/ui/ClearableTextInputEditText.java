/*
 * Provides a text input that shows a clear icon as its right compound drawable when it has text
 * and is focused, or whenever it has text if clearOnFocusOnly is false. A touch in the right
 * compound area while the icon is visible empties the text and hides the icon, instead of passing
 * the touch to the superclass. Icon visibility goes into a SavedState only when the icon is
 * visible, and is restored from it.
 */
package nz.co.zenlerio.components.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

import nz.co.zenlerio.components.R;

//This is a clearable EditText text view, used for when there is a need for the user to be able to clear the value of the
// text property easily. It provides a small X to the right hand side which will blank out the text.
public class ClearableTextInputEditText extends TextInputEditText implements TextWatcher {
    /**
     * Mirrors whether the icon is shown; isClearTouch depends on it, and it changes only in
     * setClearIconVisible and on restore.
     */
    private boolean clearVisible = false;
    /**
     * Optional icon from the clearIconDrawable attribute; when it is null, the ic_clear fallback
     * is loaded each time the icon is shown.
     */
    private Drawable clearIcon;
    private final static int clearIconResId = R.drawable.ic_clear;
    private boolean clearOnFocusOnly = true;

    public ClearableTextInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableTextInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    /**
     * clearOnFocusOnly defaults to true when the attribute is absent. The TypedArray is recycled
     * once both values are read, and the drawable callback lets the icon invalidate this view.
     */
    private void readAttributes(AttributeSet attrs, int defStyle){
        // Get the styled attributes - clear drawable and clear on focus only
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ClearableTextInputEditText, defStyle, 0);

        if (a.hasValue(R.styleable.ClearableTextInputEditText_clearIconDrawable)) {
            clearIcon = a.getDrawable(R.styleable.ClearableTextInputEditText_clearIconDrawable);
            if (clearIcon != null) {
                clearIcon.setCallback(this);
            }
        }
        clearOnFocusOnly = a.getBoolean(R.styleable.ClearableTextInputEditText_clearOnFocusOnly, true);
        a.recycle();
    }

    private boolean isClearTouch(MotionEvent event) {
        // Counts any x at or to the right of the compound padding edge, at any height: with a
        // width of 400 and 60 of right compound padding, x from 340 upward counts.
        return (clearVisible && (int) event.getX() >= getWidth() - getCompoundPaddingRight());
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Updates only while focused and shows the icon exactly when the text is non-empty;
        // clearOnFocusOnly is not consulted here.
        if (this.hasFocus()) {
            setClearIconVisible(!TextUtils.isEmpty(s));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClearTouch(event)) {
            // A null text becomes empty, so the icon is hidden right after.
            setText(null);
            // Need to provide a touch 'cancel' to the superclass, so that it can reset itself after we remove the content
            event.setAction(MotionEvent.ACTION_CANCEL);
            setClearIconVisible(false);
            return false;//Make sure that focus remains
        }
        return super.onTouchEvent(event);
    }

    /**
     * Showing sets the icon at its intrinsic size, and hiding clears the compound drawables; both
     * calls also null the left, top and bottom drawables, replacing any others set there.
     */
    private void setClearIconVisible(boolean visible) {
        if (visible) {
            Drawable drawableToUse= clearIcon;
            if (drawableToUse==null) {
                drawableToUse=getContext().getDrawable(clearIconResId);
                // The fallback is tinted on each load, while a custom icon keeps its own colours.
                drawableToUse.setTint(ContextCompat.getColor(getContext(),R.color.MonoChromeSecondary));
            }
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawableToUse, null);
        } else {
            setCompoundDrawables(null, null, null, null);
        }
        clearVisible = visible;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // onSaveInstanceState wraps state only when the icon was visible, so a plain state goes
        // straight to the superclass and leaves clearVisible as it is.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        clearVisible = savedState.isClearVisible();
        setClearIconVisible(clearVisible);
    }

    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The icon is visible only with text and either focus or clearOnFocusOnly set to false;
        // with the default of true, losing focus hides the icon even when text remains.
        setClearIconVisible((!clearOnFocusOnly || focused) && !TextUtils.isEmpty(this.getText().toString()));
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        parcelable = clearVisible ? new SavedState(parcelable, true) : parcelable;
        return parcelable;
    }

    /**
     * Carries the superclass state plus the single visibility flag.
     */
    protected static class SavedState extends View.BaseSavedState {
        private final boolean clearWasVisible;

        SavedState(Parcelable parcelable, boolean clearWasVisible) {
            super(parcelable);
            this.clearWasVisible = clearWasVisible;
        }

        boolean isClearVisible() {
            return this.clearWasVisible;
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads the flag byte after the superclass state, in the same order that writeToParcel
            // writes them.
            this.clearWasVisible = in.readByte() != 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            byte b;
            super.writeToParcel(dest, flags);
            if (this.clearWasVisible) {
                b = (byte) 1;
            } else {
                b = (byte) 0;
            }
            dest.writeByte(b);
        }

        /**
         * Rebuilds a SavedState from a parcel when the system restores view state.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
