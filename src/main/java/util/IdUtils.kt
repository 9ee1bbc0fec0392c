package util

import java.security.SecureRandom

/** List codes, typed by users who join a list: upper-case letters and digits. */
object IdUtils {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private const val LENGTH = 6
    private val random = SecureRandom()

    fun generateRandomId(): String =
        (1..LENGTH).map { ALPHABET[random.nextInt(ALPHABET.length)] }.joinToString("")
}
