/*
 * Carries the acp_id for an article request, with a nullable author and join flag.
 */
package cn.callerio.school.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize lets this request be passed inside a Bundle.
 */
@Parcelize
data class GoodArticleRequest(
    val acp_id: String,
    val author_uid: String?,
    val is_join: String?
): Parcelable
