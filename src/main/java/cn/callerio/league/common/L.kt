package cn.callerio.league.common

import android.view.View

/**
 * Short names for the league's identity, apply-status and article-status values: identity 1
 * teacher, 2 student, 3 society unit; apply status 0 reviewing, 1 passed, 2 rejected, 3 still
 * applying; article status 3 passed, 5 rejected.
 */
object L {
    const val IDENTITY_TEACHER = 1
    const val IDENTITY_STUDENT = 2
    const val IDENTITY_SOCIETY = 3

    const val STATUS_REVIEWING = 0
    const val STATUS_PASSED = 1
    const val STATUS_REJECTED = 2
    const val STATUS_APPLYING = 3

    const val ARTICLE_PASSED = 3
    const val ARTICLE_REJECTED = 5

    val modeRefresh: Int get() = AppConstants.modeRefresh
    val modeLoadMore: Int get() = AppConstants.modeLoadMore
    val modeEmpty: Int get() = AppConstants.modeEmpty

    val statusIdle: Int get() = AppConstants.statusIdle
    val statusLoading: Int get() = AppConstants.statusLoading
    val statusSuccess: Int get() = AppConstants.statusSuccess
    val statusError: Int get() = AppConstants.statusError

    val teacherIdentity: Int get() = IDENTITY_TEACHER

    fun identityStudent(): Int = IDENTITY_STUDENT
    fun identityTeacher(): Int = IDENTITY_TEACHER

    fun getTypeText(): Int = AppConstants.typeText
    fun getTypeVideo(): Int = AppConstants.typeVideo
    fun getTypeAudio(): Int = AppConstants.typeAudio
    fun getTypeFile(): Int = AppConstants.typeFile
}

/** Hides the view (GONE); a null view is ignored. */
fun hideView(view: View?) {
    view?.visibility = View.GONE
}

/** Shows the view (VISIBLE); a null view is ignored. */
fun showView(view: View?) {
    view?.visibility = View.VISIBLE
}
