package com.xd.android;

/**
 * A dialog button: its text and what a click does.
 */
public interface IDialogBtnInfo {
    /**
     * Called on a click; the dialog closes afterwards. getDesc is read once, when the dialog is
     * built.
     */
    void onClick();

    String getDesc();
}
