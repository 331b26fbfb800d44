package app.ui.dialog;

/**
 * Declares nothing; ChooseTransactionTypeDialog casts it to TransactionListener to use it.
 */
public interface TransactionTypeListener {
}
