/*
 * Receives the user's choice from the agreement dialog's two buttons.
 */
package app.ui.dialog;

public interface AgreementCallback {

    void onAgree();

    void onDisagree();
}
