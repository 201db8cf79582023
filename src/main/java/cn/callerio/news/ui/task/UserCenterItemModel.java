/*
 * Describes one user-center row parsed from server data and tells the list adapter which layout it
 * needs: getItemType turns the item_type string into one of five int codes. Flags such as
 * is_login, is_wap and forbid_screenshot are stored raw and read through small boolean helpers.
 * The red-point fields and invite_position feed the adapter's badges and share grid. equals and
 * hashCode compare only some of the fields.
 */
package cn.callerio.news.ui.task;

import androidx.annotation.Keep;
import android.text.TextUtils;

import cn.callerio.news.model.BannerModel;
import cn.callerio.news.model.ShareModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.lordenor.wxrd.bean.AdExpend;

import java.util.ArrayList;
import java.util.List;

@Keep
public class UserCenterItemModel implements MultiItemEntity {
    public static final String ATTENTION = "attention";/*关注*/
    public static final String LATELY_READ = "lately_read";/*最近阅读*/
    public static final String COLLECT = "collect";/*收藏*/
    public static final String EXCHANGE = "exchange";/*兑换记录*/
    public static final String USER_ACTIVITY = "user_activity";/*中奖记录*/
    public static final String USER_ACTIVITY_MANAGER = "user_activity_manager";/*粉丝红包*/
    public static final String USER_TEAM = "user_team";/*我的团队*/
    public static final String USER_AD = "user_ad";/*我的推广*/
    public static final String MESSAGE_CENTER = "message_center";/*消息中心*/
    public static final String FEEDBACK = "feedback";/*意见反馈*/
    public static final String USER_SETTING = "user_setting";/*设置*/
    public static final String USER_REVIEW = "user_review";/*评论*/
    public static final String TASK_CENTER = "task_center";/*任务中心*/
    public static final String GUIDE_USER = "guide_user";/*引导指南*/
    /**
     * Type codes returned by getItemType; the adapter registers a layout for each.
     */
    public static final int INVATE = 1;/*邀请*/
    public static final int ITEM = 2;/*条目*/
    public static final int LINE = 3;
    public static final int BANNER = 4;/*banner*/
    public static final int SHARE = 5;/*分享*/
    public int forbid_screenshot;
    public String item_type;
    public String name;
    public String desc;
    public String image;
    public String action;
    public String is_wap;
    public String is_login;
    public String url;
    public List<BannerModel> banners;
    public int showred;//我的团队提示，0不显示，1显示
    public int reportred;//我的团队提示 0不显示，1显示
    public int show_red_point;//任务中心提示
    @Expose
    public AdExpend adExpend;
    public ShareModel invite_position;//邀请奖励位置数据

    /**
     * Compares forbid_screenshot, the eight string fields and banners. showred, reportred,
     * show_red_point, adExpend and invite_position are ignored, so rows that differ only in
     * red-point flags or share data count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserCenterItemModel)) return false;

        UserCenterItemModel that = (UserCenterItemModel) o;

        if (forbid_screenshot != that.forbid_screenshot) return false;
        if (item_type != null ? !item_type.equals(that.item_type) : that.item_type != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (desc != null ? !desc.equals(that.desc) : that.desc != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (action != null ? !action.equals(that.action) : that.action != null) return false;
        if (is_wap != null ? !is_wap.equals(that.is_wap) : that.is_wap != null) return false;
        if (is_login != null ? !is_login.equals(that.is_login) : that.is_login != null) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        return banners != null ? banners.equals(that.banners) : that.banners == null;
    }

    @Override
    public int hashCode() {
        int result = item_type != null ? item_type.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (is_wap != null ? is_wap.hashCode() : 0);
        result = 31 * result + (is_login != null ? is_login.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + forbid_screenshot;
        result = 31 * result + (banners != null ? banners.hashCode() : 0);
        return result;
    }

    public UserCenterItemModel() {
    }

    @Override
    public int getItemType() {
        // A null or empty item_type gives LINE.
        if (TextUtils.isEmpty(item_type)) {
            return LINE;
        }
        switch (item_type) {
            case "item":
                return ITEM;
            case "invite":
                return INVATE;
            case "line":
                return LINE;
            case "banner":
                return BANNER;
            case "share":
                return SHARE;
            // Any unrecognised string, such as "video", falls back to ITEM.
            default:
                return ITEM;
        }
    }

    /**
     * Only the exact string "1" counts, so null, "0" or "true" give false. Putting the literal
     * first avoids dereferencing a null field.
     */
    public boolean needLogin() {
        return "1".equals(is_login);
    }

    public boolean isWap() {
        // Same rule as needLogin, applied to is_wap.
        return "1".equals(is_wap);
    }

    public boolean forbidScreenshot() {
        // Only the value 1 enables it; 0 or any other number gives false.
        return 1 == forbid_screenshot;
    }

    /**
     * 默认入口
     */
    public static List<UserCenterItemModel> getDefaultEntrance() {
        // Returns a new, empty, mutable list on every call.
        return new ArrayList<>();
    }

}
