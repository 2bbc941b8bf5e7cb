package com.baidu.searchbox.qrcode.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.searchbox.Result;

/**
 * Lets the user type a code by hand: a back button, a text field and a confirm button that is
 * enabled while the field holds text. The typed code is handed on as a Result.
 */
public class InputView extends FragmentView {

    /** What the input screen asks its host; true means the host handled the click. */
    public interface IInputViewCallbackClient {
        boolean onInputBackClick(View view);

        boolean onInputConfirmClick(View view, Result result);
    }

    public EditText inputText;
    public TextView submitButton;

    public InputView(Context context) {
        super(context);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView back = new TextView(context);
        back.setText("<");
        back.setPadding(24, 24, 24, 24);
        back.setOnClickListener(new InputBackClickListener(this));
        root.addView(back);
        inputText = new EditText(context);
        inputText.setInputType(InputType.TYPE_CLASS_TEXT);
        inputText.addTextChangedListener(new InputTextWatcher(this));
        root.addView(inputText);
        submitButton = new TextView(context);
        submitButton.setText(android.R.string.ok);
        submitButton.setPadding(24, 24, 24, 24);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new InputClickListener(this));
        root.addView(submitButton);
        addView(root);
    }

    @Override
    public void onResume() {
        super.onResume();
        post(new InputShowTask(this));
    }

    /** The confirm button: hands the typed code to the host. */
    public void handleInputClick(View view) {
        String text = inputText.getText().toString().trim();
        if (text.length() > 0 && mCallbackClient != null) {
            mCallbackClient.onInputConfirmClick(view, new Result(text, null));
        }
    }
}
