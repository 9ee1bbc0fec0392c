/*
 * Builds and shows every list-related AlertDialog for the shopping-list screen and hands the
 * user's choices back to the owning MainActivity. Each public show method inflates a layout, wires
 * its views, and calls an activity method from the positive button or from the keyboard's Done
 * action. The list pickers in the move, copy and edit dialogs rely on a shared convention:
 * populateRadioGroup gives each radio button the index of its list as its view id, and
 * getSelectedList reads that id back as the index. The members dialog can open the join dialog,
 * which is otherwise private.
 */
package app.donation

import options.ShareChoice

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import at.mdroid.shoppinglist.MainActivity
import at.mdroid.shoppinglist.R
import at.mdroid.shoppinglist.models.Entry
import at.mdroid.shoppinglist.models.UserListNew

/**
 * Holds only the activity, which supplies strings, layouts and the callbacks, so each dialog is
 * built fresh per call and keeps its state in local views and lambdas.
 */
class ListDialogs(private val activity: MainActivity) {

    /**
     * Reused by the members and help dialogs; the other dialogs inflate through
     * LayoutInflater.from(activity) instead.
     */
    private val inflater: LayoutInflater = activity.layoutInflater

    /**
     * One dialog serves both rename and create; isRenameDialog picks the layout, title and button
     * text, and only the create layout has the shared/private choice. otherMemberCount and
     * foreignListId only choose the subtext under the shared option, so they matter only when
     * creating.
     */
    fun showRenameOrCreateListDialog(
        isRenameDialog: Boolean,
        oldName: String?,
        otherMemberCount: Int,
        foreignListId: String?,
    ) {
        val builder = AlertDialog.Builder(activity)
        val textButton: String
        val title: String
        val linearLayout: View
        val editText: EditText
        if (isRenameDialog) {
            title = activity.getString(R.string.rename_list)
            textButton = activity.getString(R.string.rename)
            linearLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_rename_list, null, false)
            editText = linearLayout.findViewById(R.id.dialog_rename_edit_text)
        } else {
            title = activity.getString(R.string.create_new_list)
            textButton = activity.getString(R.string.create)
            linearLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_create_list, null, false)
            editText = linearLayout.findViewById(R.id.dialog_create_edit_text)

        }
        builder.setTitle(title)

        // Mutable holder captured by the container click listeners and read when the dialog is
        // confirmed, so the last tapped option decides whether the new list is private.
        val shareChoice = ShareChoice()

        if (!isRenameDialog) {
            val sharedRadioButton = linearLayout.findViewById<RadioButton>(R.id.dialog_create_radio_shared)
            val privateRadioButton = linearLayout.findViewById<RadioButton>(R.id.dialog_create_radio_private)
            val sharedRadioButtonContainer = linearLayout.findViewById<ConstraintLayout>(R.id.dialog_create_radio_shared_container)
            val privateRadioButtonContainer = linearLayout.findViewById<ConstraintLayout>(R.id.dialog_create_radio_private_container)
            val sharedSubtext = linearLayout.findViewById<TextView>(R.id.dialog_create_radio_shared_subtext)
            // The listeners sit on the whole row containers, so tapping anywhere on a row selects
            // its option.
            sharedRadioButtonContainer.setOnClickListener {
                selectSharedOption(sharedRadioButton, privateRadioButton, shareChoice, it)
            }

            privateRadioButtonContainer.setOnClickListener {
                selectPrivateOption(privateRadioButton, sharedRadioButton, shareChoice, it)
            }

            // A joined list's code takes precedence over the count of other members when
            // choosing the subtext.
            if(foreignListId != null) {
                val subtext = activity.getString(R.string.radio_button_shared_subtext_you_joined, foreignListId)
                sharedSubtext.text = subtext
            }
            else if (otherMemberCount > 0) {
                sharedSubtext.setText(R.string.radio_button_shared_subtext_you_share)
            } else {
                sharedSubtext.setText(R.string.radio_button_shared_subtext_alone)
            }
        }

        builder.setView(linearLayout)
        // An empty name does nothing here, but the AlertDialog still closes because button clicks
        // dismiss it automatically.
        builder.setPositiveButton(textButton) { _, _ ->
            val text = editText.text.toString()
            if (text.isNotEmpty()) {
                if (!isRenameDialog) {
                    activity.createList(text, shareChoice.isPrivate())
                } else {
                    activity.renameList(text)
                }
            }
        }
        // The empty lambda is enough, since AlertDialog dismisses itself when any of its buttons
        // is clicked.
        builder.setNegativeButton(activity.getString(R.string.cancel)) { _, _ -> }

        val dialog = builder.create()
        // Focus is requested before showing and SOFT_INPUT_STATE_VISIBLE is set on the window so
        // the keyboard opens together with the dialog.
        editText.requestFocus()
        if (dialog.window != null) {
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        // Returning true consumes every editor action, so Done never falls through to default
        // handling; with an empty name the dialog stays open because dismiss is only called after
        // a successful create or rename.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val text = editText.text.toString()
                if (text.isNotEmpty()) {
                    if (!isRenameDialog) {
                        activity.createList(text, shareChoice.isPrivate())
                    } else {
                        activity.renameList(text)
                    }
                    dialog.dismiss()
                }
            }
            true
        }
        dialog.show()

        // The watcher is attached before the old name is filled in, so it also receives that
        // programmatic text change.
        editText.addTextChangedListener(DialogButtonWatcher(dialog))

        if (oldName != null && oldName.isNotEmpty()) {
            editText.setText(oldName)
            editText.setSelection(oldName.length)
        }
        // the positive button starts enabled only if a name was prefilled
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)!!.isEnabled = oldName != null && oldName.isNotEmpty()
        }
    }

    /**
     * Does nothing if shared is already checked; otherwise checks it, unchecks private by hand so
     * the two buttons stay mutually exclusive, and records a non-private choice. The View argument
     * is not read.
     */
    private fun selectSharedOption(sharedRadioButton: RadioButton, privateRadioButton: RadioButton, shareChoice: ShareChoice, it: View?) {
        if (!sharedRadioButton.isChecked) {
            sharedRadioButton.isChecked = true
            privateRadioButton.isChecked = false
            shareChoice.setPrivate(false)
        }
    }

    /**
     * Mirror of selectSharedOption: checks private, clears shared and records a private choice,
     * only when private was not already checked.
     */
    private fun selectPrivateOption(privateRadioButton: RadioButton, sharedRadioButton: RadioButton, shareChoice: ShareChoice, it: View?) {
        if (!privateRadioButton.isChecked) {
            privateRadioButton.isChecked = true
            sharedRadioButton.isChecked = false
            shareChoice.setPrivate(true)
        }
    }

    /**
     * Confirmation step before clearing every entry; deleteAllEntries runs only from the Delete
     * button.
     */
    fun showDeleteAllDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.delete_all_title)
                .setMessage(R.string.delete_all_message)
                .setPositiveButton(R.string.delete) { _, _ -> activity.deleteAllEntries() }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    /**
     * Same confirmation pattern as showDeleteAllDialog, but confirming calls
     * deleteSelectedEntries.
     */
    fun showDeleteSelectedDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.delete_selected_title)
                .setMessage(R.string.delete_selected_message)
                .setPositiveButton(R.string.delete) { _, _ -> activity.deleteSelectedEntries() }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    /**
     * Reached only from the members dialog's button. The typed code is passed to joinList
     * unchanged apart from the upper-casing filter below.
     */
    private fun showJoinDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.join_other_lists))
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_join_list, null, false)
        val editText = layout.findViewById<EditText>(R.id.dialog_join_edit_text)
        builder.setView(layout)
        builder.setPositiveButton(activity.getString(R.string.join)) { _, _ ->
            val text = editText.text.toString()
            if (text.isNotEmpty()) {
                activity.joinList(text)
            }
        }
        builder.setNegativeButton(activity.getString(R.string.cancel)) { _, _ -> }
        val dialog = builder.create()
        editText.requestFocus()
        if (dialog.window != null) {
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        // Copies the EditText's existing filters into an array one slot longer and puts AllCaps in
        // the last slot, so filters defined on the view (for example a length limit) keep working
        // alongside upper-casing.
        val inputFilters = editText.filters
        val newInputFilters = arrayOfNulls<InputFilter>(inputFilters.size + 1)
        System.arraycopy(inputFilters, 0, newInputFilters, 0, inputFilters.size)
        newInputFilters[inputFilters.size] = InputFilter.AllCaps()
        editText.filters = newInputFilters

        // Unlike the rename dialog, Done closes this dialog even when the field is empty; joinList
        // is still called only for non-empty text.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val text = editText.text.toString()
                if (text.isNotEmpty()) {
                    activity.joinList(text)
                }
                dialog.dismiss()
            }
            true
        }
        editText.addTextChangedListener(DialogButtonWatcher(dialog))
        dialog.show()
        //init state of positive button
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)!!.isEnabled = false
        }
    }


    /**
     * Adds one radio button per list except the current one, using the list's index in
     * alternativeLists as the view id. Skipped lists leave gaps in the ids: for lists [A, B, C]
     * with B current, the buttons are A with id 0 and C with id 2. The first added button is
     * checked before addView, so it is already checked when the group receives it; if only the
     * current list exists, the group stays empty.
     */
    private fun populateRadioGroup(addableLists: RadioGroup, alternativeLists: List<UserListNew>, currentSelectedUserListId: String) {
        var firstItemChecked = false
        for (i in alternativeLists.indices) {
            if (currentSelectedUserListId != alternativeLists[i].firebaseId) {
                val radioButton = RadioButton(activity)
                radioButton.text = alternativeLists[i].name
                radioButton.id = i // use the list index as id, this way it can be used to look up the element
                radioButton.textSize = 18f
                radioButton.setPadding(0, 8, 0, 8)
                if (!firstItemChecked) {
                    // select the first radio button
                    radioButton.isChecked = true
                    firstItemChecked = true
                }
                addableLists.addView(radioButton)
            }
        }
    }

    /**
     * isCopy only switches texts and the flag passed to moveOrCopyEntriesToList; the list, the two
     * checkbox states and that flag are read at the moment Move or Copy is tapped.
     */
    fun showMoveOrCopyDialog(isCopy: Boolean, isAnyEntriesSelected: Boolean, userLists: List<UserListNew>, currentSelectedUserListId: String) {
        val builder = AlertDialog.Builder(activity)
        val addEntriesLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_move_all_entries, null, false)
        val addableLists = addEntriesLayout.findViewById<RadioGroup>(R.id.move_all_entries_radio_group)
        populateRadioGroup(addableLists, userLists, currentSelectedUserListId)
        val onlySelected = addEntriesLayout.findViewById<CheckBox>(R.id.move_only_selected_entries_checkbox)
        val onlyUnselected = addEntriesLayout.findViewById<CheckBox>(R.id.move_only_not_selected_entries_checkbox)

        if (isCopy) {
            onlySelected.setText(R.string.copy_only_selected_entries)
            onlyUnselected.setText(R.string.copy_only_not_selected_entries)
        }

        // The two listeners keep the checkboxes exclusive: checking one clears the other, while
        // both may still be unchecked together.
        onlySelected.setOnCheckedChangeListener { _, isChecked -> if (isChecked) onlyUnselected.isChecked = false }
        onlyUnselected.setOnCheckedChangeListener { _, isChecked -> if (isChecked) onlySelected.isChecked = false }
        if (isAnyEntriesSelected) {
            // check the "only selected entries" box by default
            onlySelected.isChecked = true
        } else {
            // hide the checkboxes, since there are no selected entries
            onlySelected.visibility = View.GONE
            onlyUnselected.visibility = View.GONE
        }
        builder.setView(addEntriesLayout)

        if (!isCopy) {
            builder.setTitle(R.string.move_entries_to_list).setPositiveButton(R.string.button_move) { _, _ -> activity.moveOrCopyEntriesToList(getSelectedList(addableLists, userLists), onlySelected.isChecked, onlyUnselected.isChecked, false) }
        } else {
            builder.setTitle(R.string.copy_entries_to_list).setPositiveButton(R.string.button_copy) { _, _ -> activity.moveOrCopyEntriesToList(getSelectedList(addableLists, userLists), onlySelected.isChecked, onlyUnselected.isChecked, true) }
        }

        builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Turns the checked radio button id back into a list by indexing the same list given to
     * populateRadioGroup. Returns null for an empty list, for -1 (nothing checked, e.g. when the
     * group has no buttons), or for an id outside the list's range. With [A, B, C] and the button
     * with id 2 checked, it returns C.
     */
    private fun getSelectedList(addableLists: RadioGroup, alternativeLists: List<UserListNew>): UserListNew? {
        if (alternativeLists.isNotEmpty()) {
            val selectedItem = addableLists.checkedRadioButtonId
            if (selectedItem >= 0 && alternativeLists.size > selectedItem) {
                return alternativeLists[selectedItem]
            }
        }
        return null
    }

    /**
     * The list name is only put into the title text; deleteList runs on the activity's current
     * list when Remove is tapped.
     */
    fun showRemoveListDialog(currentUserListName: String?) {
        val builder = AlertDialog.Builder(activity)
        builder
                .setTitle(activity.getString(R.string.remove_list_dialog_title, currentUserListName))
                .setMessage(R.string.remove_list_dialog_message)
                .setPositiveButton(R.string.remove) { _, _ -> activity.deleteList() }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    /**
     * Edits one entry's text and can optionally move it to another list in the same step. The
     * checkbox shows or hides the list picker. Unchecked, confirming only renames; checked, the
     * entry is moved and carries the changed text along.
     */
    fun showEditEntryDialog(entry: Entry, userLists: List<UserListNew>, currentSelectedUserListId: String) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.edit_entries_dialog_title))
        val editEntryLayout = LayoutInflater
            .from(activity).inflate(R.layout.dialog_edit_entry, null, false)
        val editText = editEntryLayout.findViewById<EditText>(R.id.dialog_edit_entry_edit_text)
        editText.setText(entry.text)
        editText.setSelection(entry.text.length)
        val group = editEntryLayout.findViewById<Group>(R.id.dialog_edit_entry_move_entry_group)
        val checkBox = editEntryLayout.findViewById<CheckBox>(R.id.dialog_edit_entry_move_entry_checkbox)

        // can't move into the same list, so disable the checkbox if there is only one list
        if (userLists.size < 2) checkBox.isEnabled = false
        checkBox.setOnCheckedChangeListener { _, isChecked -> group.visibility = if (isChecked) View.VISIBLE else View.GONE }
        val addableLists = editEntryLayout.findViewById<RadioGroup>(R.id.dialog_edit_entry_radio_group)
        populateRadioGroup(addableLists, userLists, currentSelectedUserListId)
        builder.setView(editEntryLayout)
        builder.setPositiveButton(activity.getString(android.R.string.ok)) { _, _ ->
            if (!checkBox.isChecked) {
                renameEntry(editText, entry)
            } else {
                // getChangedText returns null when the text is empty or unchanged, so a move
                // without an edit passes null as the text; the selected list can also be null.
                activity.moveEntryToList(getSelectedList(addableLists, userLists), entry, getChangedText(editText, entry))
            }
        }
        builder.setNegativeButton(activity.getString(R.string.cancel)) { _, _ -> }
        val dialog = builder.create()
        editText.requestFocus()
        if (dialog.window != null) {
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        // Done is ignored while the field is empty, so the dialog stays open; otherwise it applies
        // the same rename or move as the OK button and then dismisses.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && !editText.text.toString().isEmpty()) {
                if (!checkBox.isChecked) {
                    renameEntry(editText, entry)
                } else {
                    activity.moveEntryToList(getSelectedList(addableLists, userLists), entry, getChangedText(editText, entry))
                }
                dialog.dismiss()
            }
            true
        }
        dialog.show()
        // Unlike the other input dialogs, no initial button state is set after show(), so the OK
        // button starts in its default state.
        editText.addTextChangedListener(DialogButtonWatcher(dialog))
    }

    /**
     * Skips the update when the text is empty or matches the current entry text, so confirming
     * without changes makes no activity call.
     */
    private fun renameEntry(editText: EditText, entry: Entry) {
        val text = editText.text.toString()
        if (text.isNotEmpty() && text != entry.text) {
            activity.updateEntryText(entry.entryId, text)
        }
    }

    /**
     * Same conditions as renameEntry, but returns the value instead of applying it: the new text,
     * or null when there is nothing to change.
     */
    private fun getChangedText(editText: EditText, entry: Entry): String? {
        val text = editText.text.toString()
        return if (text.isNotEmpty() && text != entry.text) {
            text
        } else null
    }
    /**
     * The lint suppression covers String.format being called without an explicit Locale below.
     */
    @SuppressLint("DefaultLocale")
    fun showMembersDialog(countOtherMembers: Int, currentUserCode: String, ownListId: String) {
        val builder = AlertDialog.Builder(activity)
        val dialogView = inflater.inflate(R.layout.dialog_members, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        val membersImage = dialogView.findViewById<ImageView>(R.id.dialog_members_image)
        val title = dialogView.findViewById<TextView>(R.id.dialog_members_headline)
        val description = dialogView.findViewById<TextView>(R.id.dialog_members_text)
        val codeContainer = dialogView.findViewById<LinearLayout>(R.id.dialog_members_code_container)
        val codeView = dialogView.findViewById<TextView>(R.id.dialog_members_code)
        val copyToClipboardButton = dialogView.findViewById<ImageView>(R.id.dialog_members_copy_clipboard_button)
        val shareWithOthersButton = dialogView.findViewById<ImageView>(R.id.dialog_members_share_button)
        val explanationText = dialogView.findViewById<TextView>(R.id.dialog_members_button_explanation_text)
        val ownListButton = dialogView.findViewById<Button>(R.id.dialog_members_button)

        // Only the count is put in front of the plain string; exactly one other member uses a
        // separate singular string.
        val otherPeople = countOtherMembers.toString() + activity.getString(R.string.other_people)
        val onePerson = activity.getString(R.string.one_other_person)
        val person = if (countOtherMembers == 1) onePerson else otherPeople

        shareWithOthersButton.setOnClickListener { view -> shareListCode(currentUserCode, view) }
        copyToClipboardButton.setOnClickListener { view -> copyListCode(currentUserCode, view) }
        //current list equals own list
        if (currentUserCode == ownListId) {
            if (countOtherMembers > 0) {
                // The user counts as a member too, so 2 other members gives a title of "3"
                // followed by the members string.
                val members = (countOtherMembers + 1).toString() + activity.getString(R.string.members)
                title.text = members
                // trimIndent strips the shared indentation, and the blank template line leaves an
                // empty line between the sharing sentence and the share-code prompt.
                description.text = """
                    ${activity.getString(R.string.sharing_list_with)}$person
                    
                    ${activity.getString(R.string.share_code)}
                    """.trimIndent()
                codeView.text = currentUserCode
                codeContainer.visibility = View.VISIBLE
                explanationText.visibility = View.VISIBLE
                explanationText.setText(R.string.or_remove)
                ownListButton.setText(R.string.remove_members)
                // The dialog is dismissed before the activity call, so it is not left open while
                // members are removed.
                ownListButton.setOnClickListener { view ->
                    dialog.dismiss()
                    activity.removeForeignMembers()
                }
            } else {
                title.setText(R.string.you_use_the_app_alone)
                description.text = String.format("%s%s",
                    activity.getString(R.string.sharing_with_no_one),
                    activity.getString(R.string.share_code)
                )
                codeView.text = currentUserCode
                codeContainer.visibility = View.VISIBLE
                explanationText.visibility = View.VISIBLE
                explanationText.setText(R.string.or_join)
                ownListButton.setText(R.string.join_other_lists)
                // Swaps this dialog for the join dialog; the join dialog is only reachable through
                // this path.
                ownListButton.setOnClickListener {
                    dialog.dismiss()
                    showJoinDialog()
                }
            }
        }
        //current list is a joined external list
        else {
            // A joined list shows no code container, and the button leaves the list by calling
            // leaveForeignList with false.
            val members = (countOtherMembers + 1).toString() + activity.getString(R.string.members)
            title.text = members
            description.text = activity.getString(R.string.you_are_connected_to) + person + activity.getString(R.string.used)
            ownListButton.setText(R.string.leave_this_list)
            ownListButton.setOnClickListener {
                dialog.dismiss()
                activity.leaveForeignList(false)
            }
        }
        // The picture follows the count of other members: 0 shows one person, 1 shows two, and any
        // other value shows three.
        when (countOtherMembers) {
            0 -> membersImage.setImageResource(R.drawable.members_one)
            1 -> membersImage.setImageResource(R.drawable.members_two)
            else -> membersImage.setImageResource(R.drawable.members_three)
        }
        dialog.show()
    }

    /**
     * Sends the code as plain text inside a share-message string through the system chooser, built
     * with a null title. The View argument is not used.
     */
    private fun shareListCode(code: String, view: View) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_title))
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_message, code))
        shareIntent.type = "text/plain"
        val chooser = Intent.createChooser(shareIntent, null)
        activity.startActivity(chooser)
    }

    /**
     * Puts the code on the primary clip with a label string, then confirms the copy with a short
     * toast.
     */
    private fun copyListCode(code: String, view: View) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(activity.getString(R.string.clipboard_label), code)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(activity, activity.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    /**
     * Both tip texts come from the caller and are placed into the two TextViews of the help layout
     * as given.
     */
    fun showHelpDialog(editTipText: String, deleteTipText: String) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.help_title)
        val dialogLayout = inflater.inflate(R.layout.dialog_help, null)
        builder.setView(dialogLayout)
        val textView = dialogLayout.findViewById<TextView>(R.id.tip_1)
        textView.text = editTipText
        val textView2 = dialogLayout.findViewById<TextView>(R.id.tip_2)
        textView2.text = deleteTipText
        builder.setPositiveButton(activity.getString(R.string.close)) { dialog, _: Int -> dialog.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }
}
