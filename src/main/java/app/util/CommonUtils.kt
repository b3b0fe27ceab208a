/*
 * Unrelated top-level helpers with no shared state. Each is a thin wrapper around one standard or
 * library call.
 */
package app.util

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

import org.conscrypt.OpenSSLProvider

/**
 * Reads the byte as unsigned, so 0xFF reaches action as 255 rather than -1. An index outside the
 * array throws IndexOutOfBoundsException.
 */
@OptIn(ExperimentalUnsignedTypes::class)
fun <T> ByteArray.withUByteAt(i: Int, action: (UByte) -> T): T {
    return action(get(i).toUByte())
}

fun String.concat(other: String): String {
    return this + other
}

fun concatThree(one: String, two: String, three: String): String {
    return one + two + three
}

fun Char.charToBuilder(): StringBuilder {
    // For example, 'a' gives a new builder holding "a" that the caller can keep appending to.
    return StringBuilder().append(this)
}

fun buildLabel(one: String, two: Int, three: String): StringBuilder {
    // For example, ("item", 3, "px") gives a builder holding "item3px", with the Int appended in
    // decimal.
    return StringBuilder().append(one).append(two).append(three)
}

fun OpenSSLProvider.putEntries(key: String, value: String, key2: String, value2: String): StringBuilder {
    // Both pairs go into the provider's property table in order, so when key2 equals key, value2
    // replaces value.
    put(key, value)
    put(key2, value2)
    return StringBuilder()
}

/**
 * Throws NullPointerException reading "<message> must not be null" if no child name is produced.
 */
fun childFqName(name: String, fqName: FqName, message: String): FqName {
    val child = fqName.child(Name.identifier(name))
        ?: throw NullPointerException("$message must not be null")
    return child
}

/**
 * Only 1 to 8 have names. Any other value returns the four-letter string "null", not a null
 * reference.
 */
fun describeConstraintType(type: Int): String {
    // For example, 6 gives "TOP", while 0 or 9 give "null".
    return when (type) {
        1 -> "UNKNOWN"
        2 -> "HORIZONTAL_DIMENSION"
        3 -> "VERTICAL_DIMENSION"
        4 -> "LEFT"
        5 -> "RIGHT"
        6 -> "TOP"
        7 -> "BOTTOM"
        8 -> "BASELINE"
        else -> "null"
    }
}
