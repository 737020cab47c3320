// Stand-in for KingKeyboard: uses the system keyboard for the registered fields and keeps the keyboard type state.
package com.king.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KingKeyboard {
    private static final int KEYCODE_MODE_CHANGE = -2;
    private static final int KEYCODE_BACK = -102;
    // The type shown after a mode change away from the registered type.
    private static final int KEYBOARD_TYPE_MODE_CHANGE = 0;

    private final Activity activity;
    private final ViewGroup keyboardParent;
    private EditText editText;
    private int registeredType;
    private int keyboardType;
    private boolean show;

    public KingKeyboard(Activity activity, ViewGroup keyboardParent) {
        this.activity = activity;
        this.keyboardParent = keyboardParent;
    }

    public void register(EditText editText, int keyboardType) {
        this.registeredType = keyboardType;
        this.keyboardType = keyboardType;
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                this.editText = editText;
                this.registeredType = keyboardType;
                this.keyboardType = keyboardType;
                show();
            } else if (v == this.editText) {
                hide();
            }
        });
    }

    /**
     * Shows the system keyboard, whereas KingKeyboard draws its own keyboard in the parent given
     * to the constructor.
     */
    private void show() {
        imm().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        show = true;
    }

    public void hide() {
        View view = editText != null ? editText : keyboardParent;
        imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
        show = false;
    }

    public boolean isShow() {
        return show;
    }

    public int getKeyboardType() {
        return keyboardType;
    }

    /**
     * Only changes the stored type and types no text, unlike KingKeyboard, which acts on the key.
     */
    public void sendKey(int primaryCode) {
        if (primaryCode == KEYCODE_MODE_CHANGE) {
            keyboardType = keyboardType == registeredType ? KEYBOARD_TYPE_MODE_CHANGE : registeredType;
        } else if (primaryCode == KEYCODE_BACK) {
            keyboardType = registeredType;
        }
    }

    private InputMethodManager imm() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
