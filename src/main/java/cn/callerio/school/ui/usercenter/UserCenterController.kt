/*
 * Builds a user-center grid in four parts: a full-width user header, top entries at half width, an
 * optional banner slideshow and the bottom entries. The four values passed to setData arrive as
 * buildModels' arguments. A tap on the header opens UserInfoActivity. Taps on top and bottom
 * entries are handed to model.handleAction with the host activity. Bottom entries whose item_type
 * is "line" become plain separator rows.
 */
package cn.callerio.school.ui.usercenter

import android.app.Activity
import android.content.Intent
import cn.callerio.school.ItemUserBindingModel_
import cn.callerio.school.ItemUsercenterBannerBindingModel_
import cn.callerio.school.ItemUsercenterBottomBindingModel_
import cn.callerio.school.ItemUsercenterLineBindingModel_
import cn.callerio.school.ItemUsercenterTopBindingModel_
import cn.callerio.school.model.ActivityBanner
import cn.callerio.school.model.User
import cn.callerio.school.model.UserCenterModel
import cn.callerio.school.ui.sxx.activity.SlideshowPagerAdapter
import com.airbnb.epoxy.Typed4EpoxyController

class UserCenterController constructor(val activity: Activity) : Typed4EpoxyController<User, List<UserCenterModel>, List<ActivityBanner>?, List<UserCenterModel>>() {
    override fun buildModels(user: User, topUserCenterModels: List<UserCenterModel>, banners: List<ActivityBanner>?, bottomUserCenterModels: List<UserCenterModel>) {
        // The header is keyed by uid and takes the whole row width.
        ItemUserBindingModel_()
            .id(user.uid)
            .spanSizeOverride { totalSpanCount, _, _ ->
                totalSpanCount
            }
            .user(user)
            .toUserClickListener { model, parentView, clickedView, position ->
                activity.startActivity(Intent(activity, UserInfoActivity::class.java))
            }
            .addTo(this@UserCenterController)

        // Integer half of the span count: with 4 spans each entry takes 2, so two fit per row;
        // with 3 spans each takes 1, so three fit per row.
        topUserCenterModels.forEach { model ->
            ItemUsercenterTopBindingModel_()
                .id(model.name)
                .setModel(model)
                .spanSizeOverride { totalSpanCount, position, itemCount ->
                    totalSpanCount/2
                }
                .onModelClick { _, _, _, _ ->
                    model.handleAction(activity)
                }
                .addTo(this)
        }

        // isNullOrEmpty skips the banner for both null and an empty list, and it lets banners be
        // used as non-null inside the block.
        if (!banners.isNullOrEmpty()) {
            // A new adapter is created on every buildModels call, so each rebuild hands the banner
            // model a fresh adapter.
            val adapter = SlideshowPagerAdapter(activity, banners, false)

            ItemUsercenterBannerBindingModel_()
                .id("Banner")
                .setCount(banners.size)
                .spanSizeOverride { totalSpanCount, _, _ ->
                    totalSpanCount
                }
                .setPagerAdapter(adapter)
                .addTo(this@UserCenterController)
        }

        // lineId counts the line items, so the lines get ids 0, 1, 2… in the order they appear.
        var lineId = 0
        bottomUserCenterModels.forEach { model ->
            if ("line" == model.item_type) {
                // Separator rows carry no model data, so the counter gives them their ids; for
                // bottom entries [a, line, b, line] the two separators get ids 0 and 1.
                ItemUsercenterLineBindingModel_()
                    .spanSizeOverride { totalSpanCount, _, _ ->
                        totalSpanCount
                    }
                    .id(lineId++)
                    .addTo(this@UserCenterController)
            } else {
                // Non-line entries are keyed by their name and take the full row width.
                ItemUsercenterBottomBindingModel_()
                    .spanSizeOverride { totalSpanCount, _, _ ->
                        totalSpanCount
                    }
                    .setUserCenterModel(model)
                    .id(model.name)
                    .onModelClick { _, _, _, _ ->
                        model.handleAction(activity)
                    }
                    .addTo(this@UserCenterController)
            }
        }

    }
}
