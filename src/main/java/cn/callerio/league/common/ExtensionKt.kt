/*
 * Top-level Kotlin extensions, exposed to Java as the class ExtensionKt. They cover view
 * visibility, null-tolerant strings, Gson-based JSON and map conversion, EditText change
 * callbacks, Parcelable creators, parcel encoding of nullable values, and swapping list elements.
 * Each nullable parcel helper writes an int flag first, 1 when the value is present and 0 for
 * null, and each reader checks that flag. Values must therefore be read back in the same order,
 * and with the matching reader, as they were written.
 */
@file:JvmName("ExtensionKt")

package cn.callerio.league.common

import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.google.gson.Gson

import java.math.BigDecimal
import java.math.BigInteger
import java.util.Date
import java.util.HashMap

import org.json.JSONObject

/**
 * An empty list gives -1.
 */
val <T> List<T>.lastIndex: Int
    get() = this.size - 1

/**
 * 隐藏视图
 */
fun View?.hideView() {
    this?.visibility = View.GONE
}

/**
 * 显示视图
 */
fun View?.showView() {
    this?.visibility=View.VISIBLE
}

/**
 * Any 安全转换为字符串
 */
fun Any?.safeToString(): String {
    // Null becomes the text "null" rather than an empty string.
    return this?.toString() ?: "null"
}

/**
 * view 安全转换为字符串
 */
fun View?.viewToString(): String {
    return this?.toString()?:"null"
}

/**
 * 返回json
 */
fun Any.toJson(): String {
    // Builds a new Gson instance on every call.
    return Gson().toJson(this)
}

/**
 * Example: an object with name = "a", age = 3 and note = "" gives {name=a, age=3}. Null and empty
 * values are dropped, and nested objects become their JSON text. If the JSON is not an object, for
 * example when this is called on a String, the error is printed and an empty map is returned.
 */
fun Any.toMap(): Map<String, String> {
    val map = HashMap<String, String>()
    val json = this.toJson()
    if (!TextUtils.isEmpty(json)) {
        try {
            val jsonObject = JSONObject(json)
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                var value: Any? = jsonObject.opt(key)
                // JSONObject reports a JSON null as the JSONObject.NULL sentinel rather than
                // Kotlin null, so it is turned into null here.
                if (JSONObject.NULL == value) {
                    value = null
                }
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    map[key] = value.toString()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return map
}
/**
 * 为edittext添加文本变化监听
 */
inline fun EditText.onChange(crossinline cb: (String) -> Unit) {
    // crossinline is needed because cb is called from inside the anonymous TextWatcher. Each call
    // adds another watcher, and none is ever removed.
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Receives the whole current text after every change; a null Editable arrives as
            // "null".
            cb(s.safeToString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
}

/**
 * The reified T is what lets newArray build a typed array.
 */
inline fun <reified T : Any> createParcelableCreator(
        crossinline create: (Parcel) -> T
): Parcelable.Creator<T> {
    return object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel) = create(source)

        override fun newArray(size: Int) = arrayOfNulls<T>(size)
    }
}


inline fun <reified T : Any> createClassLoaderParcelableCreator(
        crossinline create: (Parcel, ClassLoader) -> T
): Parcelable.ClassLoaderCreator<T> {
    return object : Parcelable.ClassLoaderCreator<T> {
        override fun createFromParcel(source: Parcel, loader: ClassLoader) = create(source, loader)

        /**
         * Without an explicit loader, this falls back to the loader that defined T.
         */
        override fun createFromParcel(source: Parcel) = createFromParcel(source, T::class.java.classLoader)

        override fun newArray(size: Int) = arrayOfNulls<T>(size)
    }
}


/**
 * Any nonzero int reads as true.
 */
fun Parcel.readBoolean() = readInt() != 0
fun Parcel.writeBoolean(value: Boolean) = writeInt(if (value) 1 else 0)

fun Parcel.readBigInteger(): BigInteger? = if (readInt() != 0) BigInteger(createByteArray()) else null

fun Parcel.writeBigInteger(value: BigInteger?) {
    if (value != null) {
        writeInt(1)
        writeByteArray(value.toByteArray())
    } else {
        writeInt(0)
    }
}

/**
 * Reads the unscaled bytes and then the scale, in the same order writeBigDecimal writes them;
 * 12.34 travels as unscaled 1234 with scale 2.
 */
fun Parcel.readBigDecimal(): BigDecimal? = if (readInt() != 0) BigDecimal(BigInteger(createByteArray()), readInt()) else null

fun Parcel.writeBigDecimal(value: BigDecimal?) {
    if (value != null) {
        writeInt(1)
        writeByteArray(value.unscaledValue().toByteArray())
        writeInt(value.scale())
    } else {
        writeInt(0)
    }
}

fun Parcel.readDate(): Date? = if (readInt() != 0) Date(readLong()) else null

fun Parcel.writeDate(value: Date?) {
    if (value != null) {
        writeInt(1)
        writeLong(value.time)
    } else {
        writeInt(0)
    }
}

inline fun <reified T : Enum<T>> Parcel.readEnum(): T? {
    val ordinal = readInt()
    // Null is written as -1. An ordinal depends on declaration order, so the writer and the reader
    // must use the same enum definition.
    return if (ordinal >= 0) enumValues<T>()[ordinal] else null
}

fun <T : Enum<T>> Parcel.writeEnum(value: T?) = writeInt(value?.ordinal ?: -1)

/**
 * Reads the presence flag, then hands the rest to the given Creator.
 */
fun <T : Parcelable> Parcel.readTypedObjectCompat(c: Parcelable.Creator<T>) =
        if (readInt() != 0) c.createFromParcel(this) else null

fun <T : Parcelable> Parcel.writeTypedObjectCompat(value: T?, parcelableFlags: Int) {
    if (value != null) {
        writeInt(1)
        value.writeToParcel(this, parcelableFlags)
    } else {
        writeInt(0)
    }
}

inline fun <T> Parcel.readNullable(reader: () -> T?) = if (readInt() != 0) reader() else null

inline fun <T> Parcel.writeNullable(value: T?, writer: T.() -> Unit) {
    if (value != null) {
        writeInt(1)
        // writer runs after the flag, with the non-null value as its receiver.
        writer(value)
    } else {
        writeInt(0)
    }
}

/**
 * 交换两个位置的元素内容
 */
inline fun <T> MutableList<T>.swap(index1: Int, index2: Int) {
    // also reads this[index2] first, then overwrites it with this[index1], and the saved value
    // goes to index1. For example, swap(0, 2) on [a, b, c] gives [c, b, a], and equal indexes
    // leave the list unchanged.
    this[index1] = this[index2].also { this[index2] = this[index1] }
}
