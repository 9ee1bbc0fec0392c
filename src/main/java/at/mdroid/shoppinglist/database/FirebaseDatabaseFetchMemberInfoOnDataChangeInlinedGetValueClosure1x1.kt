package at.mdroid.shoppinglist.database

import com.google.firebase.database.GenericTypeIndicator

import java.util.HashMap

/**
* Type Indicator for member info
*/
class FirebaseDatabaseFetchMemberInfoOnDataChangeInlinedGetValueClosure1x1 : GenericTypeIndicator<HashMap<String, String>>()
