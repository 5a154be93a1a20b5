package settings;

import app.widgets.TextInputDialogFragment;

/**
 * One row of a settings list: its title, its value (null when unset), and the tag and listener of
 * the dialog that edits it.
 */
public final class SettingItem {
    private final String title;
    private Integer value;
    private final String dialogTag;
    private final TextInputDialogFragment.TextEntryListener listener;

    public SettingItem(String title, Integer value, String dialogTag, TextInputDialogFragment.TextEntryListener listener) {
        this.title = title;
        this.value = value;
        this.dialogTag = dialogTag;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getDialogTag() {
        return dialogTag;
    }

    public TextInputDialogFragment.TextEntryListener getListener() {
        return listener;
    }
}
