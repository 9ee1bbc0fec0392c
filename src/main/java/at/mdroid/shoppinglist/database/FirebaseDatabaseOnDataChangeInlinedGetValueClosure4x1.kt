package at.mdroid.shoppinglist.database

import com.google.firebase.database.GenericTypeIndicator

import java.util.HashMap

/**
* Generic Type Indicator for a map of strings
*/
class FirebaseDatabaseOnDataChangeInlinedGetValueClosure4x1 : GenericTypeIndicator<HashMap<String, String>>()
