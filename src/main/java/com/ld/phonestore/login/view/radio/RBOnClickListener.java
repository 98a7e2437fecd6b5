package com.ld.phonestore.login.view.radio;

/** Told the title of the radio button chosen in MyRadioGroup. */
public interface RBOnClickListener {
    void listener(CharSequence title);
}
