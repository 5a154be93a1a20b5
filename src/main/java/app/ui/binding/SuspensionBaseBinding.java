/*
 * Abstract base binding for a suspension display. It holds nine TextViews as final fields, and a
 * formatter, a locale and a suspension as protected fields that a subclass's rebind reads. The
 * three abstract setters are the only way those inputs are meant to change. A subclass must store
 * the value, mark the matching dirty bit and request a rebind so the views get updated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.Locale;

import nz.co.torlalio.accounts.model.Suspension;

import org.joda.time.format.DateTimeFormatter;

public abstract class SuspensionBaseBinding extends ViewDataBinding {
    public final TextView durationLabel;
    public final TextView durationValue;
    public final TextView endDateValue;
    public final TextView feeLabel;
    public final TextView feeValue;
    public final TextView holdInfoTitle;
    public final TextView proRataMessage;
    public final TextView startDateLabel;
    public final TextView startDateValue;
    /**
     * These three inputs may be null. The subclass checks the formatter and suspension for null
     * before using them and passes the locale through as it is.
     */
    protected DateTimeFormatter formatter;
    protected Locale locale;
    protected Suspension suspension;

    /**
     * The parameter order differs from the field order: durationLabel comes first and endDateValue
     * second. Subclasses must pass views in this order.
     */
    protected SuspensionBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView durationLabel
            , TextView endDateValue
            , TextView holdInfoTitle
            , TextView durationValue
            , TextView feeValue
            , TextView feeLabel
            , TextView proRataMessage
            , TextView startDateValue
            , TextView startDateLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.durationLabel = durationLabel;
        this.endDateValue = endDateValue;
        this.holdInfoTitle = holdInfoTitle;
        this.durationValue = durationValue;
        this.feeValue = feeValue;
        this.feeLabel = feeLabel;
        this.proRataMessage = proRataMessage;
        this.startDateValue = startDateValue;
        this.startDateLabel = startDateLabel;
    }

    public abstract void setFormatter(DateTimeFormatter formatter);

    public abstract void setLocale(Locale locale);

    public abstract void setSuspension(Suspension suspension);
}
