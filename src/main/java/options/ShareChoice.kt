package options

/** The create dialog's choice between a shared and a private list; starts shared. */
class ShareChoice {
    private var privateList = false

    fun isPrivate(): Boolean = privateList

    fun setPrivate(value: Boolean) {
        privateList = value
    }
}
