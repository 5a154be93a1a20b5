package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.accounts.ui.AccountViewHelper;
import nz.co.zenlerio.components.ui.ExpandableTextView;

/**
 * The type Account details binding.
 */
public abstract class AccountDetailsBinding extends ViewDataBinding {
    /**
     * The Title.
     */
    @NonNull
    public final android.widget.TextView title;
    /**
     * The Subtitle.
     */
    @NonNull
    public final android.widget.TextView subtitle;
    /**
     * The Balance.
     */
    @NonNull
    public final android.widget.TextView balance;
    /**
     * The Details container.
     */
    @NonNull
    public final android.widget.LinearLayout detailsContainer;
    /**
     * The Actions container.
     */
    @NonNull
    public final android.widget.LinearLayout actionsContainer;
    /**
     * The Header.
     */
    @NonNull
    public final android.widget.RelativeLayout header;
    /**
     * The Label.
     */
    @NonNull
    public final android.widget.TextView label;
    /**
     * The Value.
     */
    @NonNull
    public final android.widget.TextView value;
    /**
     * The Note.
     */
    @NonNull
    public final android.widget.TextView note;
    /**
     * The Icon.
     */
    @NonNull
    public final android.widget.ImageView icon;
    /**
     * The Footer.
     */
    @NonNull
    public final android.widget.RelativeLayout footer;
    /**
     * The Footer text.
     */
    @NonNull
    public final android.widget.TextView footerText;
    /**
     * The Description.
     */
    @NonNull
    public final ExpandableTextView description;
    /**
     * The Description label.
     */
    @NonNull
    public final android.widget.TextView descriptionLabel;
    /**
     * The Status.
     */
    @NonNull
    public final android.widget.TextView status;
    /**
     * The Status icon.
     */
    @NonNull
    public final android.widget.ImageView statusIcon;
    /**
     * The Status text.
     */
    @NonNull
    public final android.widget.TextView statusText;
    /**
     * The Button row.
     */
    @NonNull
    public final android.widget.LinearLayout buttonRow;
    /**
     * The Secondary label.
     */
    @NonNull
    public final android.widget.TextView secondaryLabel;
    /**
     * The Secondary text.
     */
    @NonNull
    public final android.widget.TextView secondaryText;
    /**
     * The Amount.
     */
    @NonNull
    public final android.widget.TextView amount;
    /**
     * The Amount label.
     */
    @NonNull
    public final android.widget.TextView amountLabel;
    /**
     * The Date.
     */
    @NonNull
    public final android.widget.TextView date;
    /**
     * The Date label.
     */
    @NonNull
    public final android.widget.TextView dateLabel;
    /**
     * The Included binding.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy includedBinding;
    /**
     * The Frame.
     */
    @NonNull
    public final android.widget.FrameLayout frame;
    /**
     * The Container.
     */
    @NonNull
    public final android.widget.RelativeLayout container;
    /**
     * The Info text.
     */
    @NonNull
    public final android.widget.TextView infoText;
    /**
     * The Divider.
     */
    @NonNull
    public final android.view.View divider;
    /**
     * The Content layout.
     */
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    /**
     * The Footnote.
     */
    @NonNull
    public final android.widget.TextView footnote;
    /**
     * The Caption.
     */
    @NonNull
    public final android.widget.TextView caption;
    /**
     * The Help text.
     */
    @NonNull
    public final android.widget.TextView helpText;
    /**
     * The Help container.
     */
    @NonNull
    public final android.widget.LinearLayout helpContainer;
    /**
     * The Help label.
     */
    @NonNull
    public final android.widget.TextView helpLabel;
    /**
     * The Account model.
     */
    @Nullable
    protected AccountViewHelper accountModel;

    /**
     * Instantiates a new Account details binding.
     *
     * @param enc                  the enc
     * @param root                 the root
     * @param localFieldCount          the local field count
     * @param title                the title
     * @param subtitle             the subtitle
     * @param balance              the balance
     * @param detailsContainer     the details container
     * @param actionsContainer      the actions container
     * @param header               the header
     * @param label                the label
     * @param value                the value
     * @param note                 the note
     * @param icon                 the icon
     * @param footer               the footer
     * @param footerText           the footer text
     * @param description          the description
     * @param descriptionLabel     the description label
     * @param status               the status
     * @param statusIcon           the status icon
     * @param statusText           the status text
     * @param buttonRow            the button row
     * @param secondaryLabel       the secondary label
     * @param secondaryText        the secondary text
     * @param amount               the amount
     * @param amountLabel          the amount label
     * @param date                 the date
     * @param dateLabel            the date label
     * @param includedBinding      the included binding
     * @param frame                the frame
     * @param container            the container
     * @param infoText             the info text
     * @param divider              the divider
     * @param contentLayout        the content layout
     * @param footnote             the footnote
     * @param caption              the caption
     * @param helpText             the help text
     * @param helpContainer        the help container
     * @param helpLabel            the help label
     */
    protected AccountDetailsBinding(Object enc, View root, int localFieldCount
        , android.widget.TextView title
        , android.widget.TextView subtitle
        , android.widget.TextView balance
        , android.widget.LinearLayout detailsContainer
        , android.widget.LinearLayout actionsContainer
        , android.widget.RelativeLayout header
        , android.widget.TextView label
        , android.widget.TextView value
        , android.widget.TextView note
        , android.widget.ImageView icon
        , android.widget.RelativeLayout footer
        , android.widget.TextView footerText
        , nz.co.zenlerio.components.ui.ExpandableTextView description
        , android.widget.TextView descriptionLabel
        , android.widget.TextView status
        , android.widget.ImageView statusIcon
        , android.widget.TextView statusText
        , android.widget.LinearLayout buttonRow
        , android.widget.TextView secondaryLabel
        , android.widget.TextView secondaryText
        , android.widget.TextView amount
        , android.widget.TextView amountLabel
        , android.widget.TextView date
        , android.widget.TextView dateLabel
        , androidx.databinding.ViewStubProxy includedBinding
        , android.widget.FrameLayout frame
        , android.widget.RelativeLayout container
        , android.widget.TextView infoText
        , android.view.View divider
        , android.widget.RelativeLayout contentLayout
        , android.widget.TextView footnote
        , android.widget.TextView caption
        , android.widget.TextView helpText
        , android.widget.LinearLayout helpContainer
        , android.widget.TextView helpLabel
        ) {
        // Thirty-five views arrive positionally, most of them TextViews or RelativeLayouts. A
        // subclass that transposes two arguments of the same type compiles but binds the wrong
        // views. accountModel stays null until a subclass assigns it, and setAccountHandler
        // accepts null.
        super(enc, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.balance = balance;
        this.detailsContainer = detailsContainer;
        this.actionsContainer = actionsContainer;
        this.header = header;
        this.label = label;
        this.value = value;
        this.note = note;
        this.icon = icon;
        this.footer = footer;
        this.footerText = footerText;
        // description is an ExpandableTextView rather than a plain TextView. Code reading it needs
        // that type, not just TextView.
        this.description = description;
        this.descriptionLabel = descriptionLabel;
        this.status = status;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.buttonRow = buttonRow;
        this.secondaryLabel = secondaryLabel;
        this.secondaryText = secondaryText;
        this.amount = amount;
        this.amountLabel = amountLabel;
        this.date = date;
        this.dateLabel = dateLabel;
        // includedBinding wraps a ViewStub. Its layout and binding exist only after the stub is
        // inflated, so callers must check that before using them.
        this.includedBinding = includedBinding;
        this.frame = frame;
        this.container = container;
        this.infoText = infoText;
        // divider is typed as a plain View, so only View operations such as visibility apply to
        // it.
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.footnote = footnote;
        this.caption = caption;
        this.helpText = helpText;
        this.helpContainer = helpContainer;
        this.helpLabel = helpLabel;
    }

    /**
     * Sets account handler.
     *
     * @param AccountHandler the account handler
     */
    public abstract void setAccountHandler(@Nullable AccountViewHelper AccountHandler);

}
