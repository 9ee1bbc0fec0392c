package at.mdroid.shoppinglist.models

data class MessageState (
    //TODO; Use this data class also in FirebaseRepository, and for the creation and communication of messages in general.
    // By that, you would only need 1 livedata object which you could return in the repository. In addition, change the way how messages are being consumed in the UI.
    // By that, you could remove the need for the "Event" class and "ViewEvent".
    val toastMessage: ToastMessage? = null,
    val snackBarMessage: SnackBarMessage? = null
)
