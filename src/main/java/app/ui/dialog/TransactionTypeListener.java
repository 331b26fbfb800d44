package app.ui.dialog;

/**
 * Declares nothing; ChooseTransactionTypeDialog casts it to TransactionTypeCallback to use it.
 */
public interface TransactionTypeListener {
}
