package com.baidu.android.ext.widget.preference;

/**
 * One choice of a SingleChoiceView: its index, its label, whether it is the checked one, and the
 * callback told when it is picked or cleared.
 */
public class SingleChoiceItem {

    private final int index;
    private final CharSequence label;
    private final PickerCallback callback;
    private boolean checked;

    public SingleChoiceItem(int index, CharSequence label, boolean checked, PickerCallback callback) {
        this.index = index;
        this.label = label;
        this.checked = checked;
        this.callback = callback;
    }

    public int getIndex() {
        return index;
    }

    public CharSequence getLabel() {
        return label;
    }

    public PickerCallback getCallback() {
        return callback;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
