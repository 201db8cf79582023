/*
 * Keeps the user's current application (ApplyModel) in one shared field and routes the user to the
 * matching apply screen. loadApply fills current from the server, and each of navigate,
 * navigateOrPickIdentity and pickIdentity overwrites it with its argument before starting a
 * screen, so later screens can read the same object. Routing is chosen by status first and
 * identity second. startAndFinish replaces the calling Activity, while Apply1Activity.start and
 * startActivityWithStatus leave the caller open. getStatusText turns an application into a display
 * label.
 */
package cn.callerio.league

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import cn.callerio.league.apply.Apply1Activity
import cn.callerio.league.apply.Society1Activity
import cn.callerio.league.apply.Society3Activity
import cn.callerio.league.apply.Student3Activity
import cn.callerio.league.apply.Teacher3Activity
import cn.callerio.league.common.L
import cn.callerio.league.model.ApplyModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import cn.callerio.school.ui.usercenter.team.SearchTeamActivity

object LeagueSingleton {
    /**
     * Null means no application is known. It is written only by a successful loadApply or by one
     * of the navigation methods.
     */
    var current: ApplyModel? = null


    /**
     * Example: identity student with status rejected gives "审核未通过(学生)". Status passed gives just
     * "学生", an unmatched status gives "", and a null item gives "未确认".
     */
    fun getStatusText(item: ApplyModel?): String {
       var text ="未确认"
       item?.apply {
           text= when (identity) {
                 L.IDENTITY_STUDENT ->"学生"
                L.IDENTITY_TEACHER->"老师"
                L.IDENTITY_SOCIETY->"社会单位"
                else ->"未确认"
            }
           // The identity label from the first when is wrapped according to status. Applying and
           // reviewing produce the same text.
           text= when (status) {
               L.STATUS_APPLYING->"申请中($text)"
               L.STATUS_REJECTED->"审核未通过($text)"
               L.STATUS_PASSED->text
               L.STATUS_REVIEWING->"申请中($text)"
               else ->""
           }
       }

        return text
    }


    fun loadApply(context: Context?) {
        RestApi.getApiLeagueService().apply().compose(RxSchedulers.io_main()).subscribe({ data ->
            if (data.success) {
                // Set only on success; on an error the earlier value of current is kept.
                current = data.items
                System.out.print(data.items.toString())
            }
        }) { throwable -> throwable.printStackTrace() }
    }

    /**
     * 根据申请状态与身份跳转到对应页面
     * @param mContext 当前页面
     * @param item 申请对象
     */
    fun navigate(mContext: Context, item: ApplyModel?) {
        // Stored before routing so that the screen being opened sees this item.
        current = item
        when {
            item == null -> {
                // No application yet, so the caller is replaced by the first application screen.
                startAndFinish(mContext, SanxiaxiangApplyActivity::class.java)
            }
            // Student and teacher open Apply1Activity while keeping the caller, and society
            // replaces the caller. An identity matching none of these does nothing.
            item.status == L.STATUS_APPLYING -> {
                when {
                    item.identity == L.IDENTITY_STUDENT -> {
                        Apply1Activity.start(mContext, L.IDENTITY_STUDENT)
                    }
                    item.identity == L.IDENTITY_TEACHER -> {
                        Apply1Activity.start(mContext, L.IDENTITY_TEACHER)
                    }
                    item.identity == L.IDENTITY_SOCIETY -> {
                         startAndFinish(mContext, Society1Activity::class.java)
                    }
                }
            }
            item.status == L.STATUS_REJECTED -> {
                when {
                    item.identity == L.IDENTITY_STUDENT -> {
                        startAndFinish(mContext, Student3Activity::class.java)
                    }
                    item.identity == L.IDENTITY_TEACHER -> {
                        startAndFinish(mContext, Teacher3Activity::class.java)
                    }
                    item.identity == L.IDENTITY_SOCIETY -> {
                        startAndFinish(mContext, Society3Activity::class.java)
                    }

                }
            }
            // Passed and reviewing differ by identity. Society goes to Society3Activity, while
            // student and teacher open SearchTeamActivity, with the status passed along and the
            // caller kept.
            item.status == L.STATUS_PASSED || item.status == L.STATUS_REVIEWING -> {
                when {
                    item.identity == L.IDENTITY_SOCIETY -> {
                        startAndFinish(mContext, Society3Activity::class.java)
                    }
                    item.identity == L.IDENTITY_TEACHER || item.identity == L.IDENTITY_STUDENT -> {
                        startActivityWithStatus(mContext, item.status, SearchTeamActivity::class.java)
                    }
                }

            }
        }
    }
    /**
     * 未申请时弹窗选择身份，否则按申请状态与身份跳转
     * @param mContext 当前页面
     * @param item 申请对象
     */
    fun navigateOrPickIdentity(mContext: Context, item: ApplyModel?) {
        // This differs from navigate in two ways. A null item shows an identity picker, and
        // rejected, passed and reviewing all go to the per-identity *3 screens instead of team
        // search.
        current = item
        when {
            item == null -> {
                val builder = AlertDialog.Builder(mContext)
                builder.setTitle("请选择你的身份")
                // Indexes 0 and 1 of R.array.person are treated as student and teacher. Any other
                // index is treated as society.
                builder.setItems(R.array.person) { _, which ->
                    when (which) {
                        0, 1 -> {
                            val typeName = if (which == 0) "学生" else "老师"
                            // Each choice needs a second confirmation, and cancelling it only
                            // dismisses that dialog.
                            AlertDialog.Builder(mContext)
                                    .setMessage("确定选择“ $typeName ”吗？")
                                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                                    .setPositiveButton("确定") { _, _ ->
                                        when (which) {
                                            0 -> {
                                                //学生
                                                Apply1Activity.start(mContext, L.IDENTITY_STUDENT)
                                            }
                                            1 -> {
                                                //老师
                                                Apply1Activity.start(mContext, L.IDENTITY_TEACHER)

                                            }
                                        }

                                    }.show()
                        }
                        else -> {
                            AlertDialog.Builder(mContext)
                                    .setMessage("确定选择“ 社会单位 ”吗？")
                                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                                    .setPositiveButton("确定") { _, _ ->
                                        //社会单位
                                        startAndFinish(mContext, Society1Activity::class.java)
                                    }.show()
                        }
                    }
                }
                // A null listener lets the cancel button simply close the picker.
                builder.setNegativeButton("取消", null)
                builder.show()
            }
            item.status == L.STATUS_APPLYING -> {
                when {
                    item.identity == L.IDENTITY_STUDENT -> {
                        Apply1Activity.start(mContext, L.IDENTITY_STUDENT)
                    }
                    item.identity == L.IDENTITY_TEACHER -> {
                        Apply1Activity.start(mContext, L.IDENTITY_TEACHER)
                    }
                    item.identity == L.IDENTITY_SOCIETY -> {
                        startAndFinish(mContext, Society1Activity::class.java)
                    }
                }
            }
            item.status == L.STATUS_REJECTED || item.status == L.STATUS_PASSED || item.status == L.STATUS_REVIEWING -> {
                when {
                    item.identity == L.IDENTITY_STUDENT -> {
                        startAndFinish(mContext, Student3Activity::class.java)
                    }
                    item.identity == L.IDENTITY_TEACHER -> {
                        startAndFinish(mContext, Teacher3Activity::class.java)
                    }
                    item.identity == L.IDENTITY_SOCIETY -> {
                        startAndFinish(mContext, Society3Activity::class.java)
                    }

                }
            }
        }
    }

    /**
     * Always shows the identity picker whatever item holds. The item is only stored in current,
     * and the choices behave as in navigateOrPickIdentity's null case.
     */
    @SuppressLint("SuspiciousIndentation")
    fun pickIdentity(mContext: Context, item: ApplyModel?) {
        current = item
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle("请选择你的身份")
        builder.setItems(R.array.person) { _, which ->
            when (which) {
                0, 1 -> {
                    val typeName = if (which == 0) "学生" else "老师"
                    AlertDialog.Builder(mContext)
                            .setMessage("确定选择“ $typeName ”吗？")
                            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                            .setPositiveButton("确定") { _, _ ->
                                when (which) {
                                    0 -> {
                                        //学生
                                        Apply1Activity.start(mContext, L.IDENTITY_STUDENT)
                                    }
                                    1 -> {
                                        //老师
                                        Apply1Activity.start(mContext, L.IDENTITY_TEACHER)

                                    }
                                }

                            }.show()
                }
                else -> {
                    AlertDialog.Builder(mContext)
                            .setMessage("确定选择“ 社会单位 ”吗？")
                            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                            .setPositiveButton("确定") { _, _ ->
                                //社会单位
                                startAndFinish(mContext, Society1Activity::class.java)
                            }.show()
                }
            }
        }
        builder.setNegativeButton("取消", null)
        builder.show()
    }


    /**
     * 跳转页面
     * @param mContext
     * @param cls
     * @param status 申请状态信息
     */
    fun startActivityWithStatus(mContext: Context, status: Int, cls: java.lang.Class<*>) {
        val intent = Intent(mContext, cls)
        // The target reads the application status from the "status" extra. The caller is not
        // finished.
        intent.putExtra("status", status)
        mContext.startActivity(intent)
    }

    /**
     * Starts the target, then finishes the caller, which must be an Activity for the cast to
     * succeed.
     */
    fun startAndFinish(mContext: Context, cls: java.lang.Class<*>) {
        mContext.startActivity(Intent(mContext, cls))
        (mContext as Activity).finish()
    }

}
