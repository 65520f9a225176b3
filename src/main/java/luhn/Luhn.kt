package luhn

/**
 * The Luhn checksum of a card number: from the right, every second digit is doubled (less 9 when
 * over 9) and the sum of all digits must end in 0. Anything but digits, or no digits, fails.
 */
fun String.isValid(): Boolean {
    if (isEmpty() || any { !it.isDigit() }) return false
    val sum = reversed().mapIndexed { index, char ->
        val digit = char - '0'
        if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
    }.sum()
    return sum % 10 == 0
}
