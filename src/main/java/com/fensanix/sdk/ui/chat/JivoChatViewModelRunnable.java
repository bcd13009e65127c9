/*
 * Runnable bound to a JivoChatViewModel. When run, kind 0 calls runPostedAction on that model and
 * any other kind calls runPostedCheck.
 */
package com.fensanix.sdk.ui.chat;

public final class JivoChatViewModelRunnable implements Runnable {

    public final int kind;
    public final JivoChatViewModel model;

    /**
     * The model reference is kept until the runnable runs.
     */
    public JivoChatViewModelRunnable(JivoChatViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                JivoChatViewModel.runPostedAction(model);
                break;

            default:
                JivoChatViewModel.runPostedCheck(model);
                break;
        }
    }
}
