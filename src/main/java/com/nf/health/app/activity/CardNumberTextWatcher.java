/*
 * Reformats passwordInput in DoctorSelectedActivity into groups of four characters separated by
 * single spaces as the user types. beforeTextChanged records the old length and space count,
 * onTextChanged captures the new text and decides whether to reformat, and afterTextChanged
 * rebuilds the text, writes it back and moves the cursor. The formatting flag is shared by all
 * three callbacks.
 */
package com.nf.health.app.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class CardNumberTextWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            cursorPos = activity.passwordInput.getSelectionEnd();

            for (int i = 0; i < textBuffer.length(); ) {
                if (textBuffer.charAt(i) == ' ') {
                    textBuffer.deleteCharAt(i);
                } else
                    i++;
            }

            int j = 0;
            for (int i = 0; i < textBuffer.length(); i++) {

                // Inserting during the loop keeps later indices aligned: "12345678" gets a space
                // at index 4 and becomes "1234 5678"; a ninth character would get another at index
                // 9.
                if (i % 5 == 4) {
                    textBuffer.insert(i, ' ');

                    j++;
                }
            }
            // The cursor moves right by the number of newly added spaces, so it stays after the
            // character just typed.
            if (j > spaceCount) {
                cursorPos = cursorPos + (j - spaceCount);
            }

            charBuffer = new char[textBuffer.length()];
            textBuffer.getChars(0, textBuffer.length(), charBuffer, 0);

            String str = textBuffer.toString();
            if (cursorPos > str.length()) {
                cursorPos = str.length();
            } else if (cursorPos < 0) {
                cursorPos = 0;
            }
            activity.passwordInput.setText(str);

            Selection.setSelection(activity.passwordInput.getText(),
                    cursorPos);
            formatting = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        lastLength = s.length();
        if (textBuffer.length() > 0) {
            textBuffer.delete(0, textBuffer.length());
        }
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();

        textBuffer.append(s.toString());
        // No reformat when the length is unchanged, at 3 or fewer characters, or in the nested
        // change caused by setText, where the set flag is reset instead.
        if (currentLength == lastLength || currentLength <= 3
                || formatting) {
            formatting = false;
        } else {
            formatting = true;
        }
    }

    int cursorPos;
    int currentLength;
    private char charBuffer[];
    boolean formatting;
    int lastLength;
    private StringBuffer textBuffer;
    int spaceCount;
    final DoctorSelectedActivity activity;

    CardNumberTextWatcher(DoctorSelectedActivity activity) {
        super();
        this.activity = activity;
        lastLength = 0;
        currentLength = 0;
        formatting = false;
        cursorPos = 0;
        textBuffer = new StringBuffer();
        spaceCount = 0;
    }
}
