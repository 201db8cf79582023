package cn.callerio.league.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A push message's custom payload: `action` names the target screen (a number as text) and
 * `content` carries its data (article JSON or a URL). Travels between screens as the "action" extra.
 */
@Parcelize
data class PushAction(var action: String? = null, var content: String? = null) : Parcelable
