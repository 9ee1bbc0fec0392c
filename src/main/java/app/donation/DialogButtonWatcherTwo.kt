package app.donation

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.app.AlertDialog

class DialogButtonWatcherTwo(
    private val dialog: AlertDialog
) : TextWatcher {
    override fun afterTextChanged(s: Editable) = Unit
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = s.isNotEmpty()
        }
    }
}
