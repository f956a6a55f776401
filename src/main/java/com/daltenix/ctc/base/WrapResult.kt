/*
 * Parcelable result envelope carrying a code, an optional success flag, data, message and a
 * timestamp. The Parcel constructor must read the fields in exactly the order writeToParcel writes
 * them, or every later field shifts.
 */
package com.daltenix.ctc.base

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WrapResult(
    val code: Int,
    val success: Boolean?,
    val data: String?,
    val message: String?,
    val timestamp: Long
) : Parcelable {

    // 从 Parcel 读取构造函数参数
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    )

    // 实现 describeContents()，默认返回 0
    override fun describeContents(): Int {
        return 0
    }

    // 实现 writeToParcel()，将对象写入 Parcel
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code)
        // success takes one or two ints: a 0 marker for null, or a 1 marker followed by 1 or 0, so
        // false is written as 1 then 0.
        if (success == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (success) 1 else 0)
        }
        out.writeString(data)
        out.writeString(message)
        out.writeLong(timestamp)
    }

    // 实现 CREATOR，确保 Parcelable 正常工作
    companion object CREATOR : Parcelable.Creator<WrapResult> {
        override fun createFromParcel(parcel: Parcel): WrapResult {
            // Delegates to the Parcel constructor, so the reading order is defined there.
            return WrapResult(parcel)
        }

        override fun newArray(size: Int): Array<WrapResult?> {
            return arrayOfNulls(size)
        }
    }
}
