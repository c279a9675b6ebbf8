package app.ui.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Asks the user to confirm a removal: the negative button, titled by the caller, runs onConfirm;
 * cancel only closes the dialog.
 */
fun showConfirmationDialog(
    context: Context,
    negativeButtonTitle: String,
    message: String,
    onConfirm: () -> Unit
) {
    AlertDialog.Builder(context)
        .setMessage(message)
        .setNegativeButton(negativeButtonTitle) { _, _ -> onConfirm() }
        .setPositiveButton(android.R.string.cancel, null)
        .show()
}
