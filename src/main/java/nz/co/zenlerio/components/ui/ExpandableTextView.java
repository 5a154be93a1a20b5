package nz.co.zenlerio.components.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.zenlerio.components.R;

/**
 * A text shown in a few lines, with a row below it that expands it to its full length and
 * collapses it again. The layout gives it the children expandable_text and
 * expand_collapse_container (holding expand_collapse_button_text and
 * expand_collapse_button_image). The row shows only when the text is longer than the collapsed
 * lines.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;

    private TextView textView;
    private View toggleRow;
    private TextView toggleText;
    private ImageView toggleImage;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = findViewById(R.id.expandable_text);
        toggleRow = findViewById(R.id.expand_collapse_container);
        toggleText = findViewById(R.id.expand_collapse_button_text);
        toggleImage = findViewById(R.id.expand_collapse_button_image);
        toggleRow.setOnClickListener(view -> setExpanded(!expanded));
        setExpanded(false);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        setExpanded(false);
        textView.post(this::updateToggleRow);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        textView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleText.setText(expanded ? R.string.ExpandableTextLess : R.string.ExpandableTextMore);
        toggleImage.setRotation(expanded ? 180 : 0);
    }

    private void updateToggleRow() {
        boolean longer = expanded || textView.getLineCount() > COLLAPSED_LINES;
        toggleRow.setVisibility(longer ? View.VISIBLE : View.GONE);
    }
}
