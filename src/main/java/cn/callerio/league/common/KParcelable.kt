/*
 * Lets Parcelable implementers skip describeContents, which returns 0 here, so they only write
 * writeToParcel.
 */
package cn.callerio.league.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable with a default describeContents()
 */
interface KParcelable : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int)
}
