/*
 * Room entity for one user-centre menu entry, keyed by a non-null id. handleAction turns the entry
 * into navigation: first it asks for login when the entry requires it and the user is signed out.
 * Otherwise it opens a web view for web entries, or a screen chosen by the action string. The
 * dot's visibility and colour come from dot_param, with defaults when it is absent.
 */
package cn.callerio.school.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import cn.callerio.league.ArticleAgreeActivity;
import cn.callerio.league.MagicIndicatorActivity;
import cn.callerio.league.MyCollectActivity;
import cn.callerio.league.common.Constants;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.ui.usercenter.MyReadedActivity;
import cn.callerio.school.ui.usercenter.SettingFragment;
import cn.callerio.school.ui.usercenter.message.MessageFragment;
import cn.callerio.school.ui.usercenter.message.ReplyMessageListFragment;
import cn.callerio.school.ui.usercenter.message.SystemMessageListFragment;
import cn.callerio.school.ui.usercenter.message.UserMessageListFragment;
import cn.callerio.school.ui.usercenter.team.MyTeamListActivity;

import com.quavanor.wxkd.ugc.PublishArticleActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.ui.MyFragment;

import java.util.List;

@Entity
public class UserCenterModel {

    /**
     * The primary key cannot be null, so it must be set before Room stores the entity.
     */
    @NonNull
    @PrimaryKey
    private String id;
    private String image;
    private String name;
    private String action;
    private String item_type;
    private String is_login;
    private String is_wap;
    private String type;
    private String url;
    /**
     * Room skips desc and dot_param, so entries read back from the database have them as null.
     * That gives no dot, a white dot colour and an empty sub-image.
     */
    @Ignore
    private List<UserCenterDesc> desc;
    private int forbid_screenshot;
    @Ignore
    private UserCenterDot dot_param;

    /**
     * Only the exact string "1" marks an entry as needing login; null or any other value does not.
     */
    private boolean needLogin() {
        return "1".equals(is_login);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UserCenterModel) {
            UserCenterModel model = (UserCenterModel) obj;
            // Only the very same instance counts as equal, so two entries built separately with
            // identical fields compare unequal.
            return (model == this) && model.showDot() == showDot();
        }
        return false;
    }

    public String getAction() {
        return action;
    }

    public List<UserCenterDesc> getDesc() {
        return desc;
    }

    public int getDotColor() {
        if (null != dot_param) {
            return dot_param.getColor();
        }
        // Falls back to white when there is no dot_param.
        return Color.parseColor("#ffffff");
    }

    public UserCenterDot getDot_param() {
        return dot_param;
    }

    public int getForbid_screenshot() {
        return forbid_screenshot;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIs_login() {
        return is_login;
    }

    public String getIs_wap() {
        return is_wap;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getName() {
        return name;
    }

    public String getSubImage() {
        String imageUrl = "";
        // Every desc item is scanned and the last match is kept, so with two type-"2" items the
        // second image wins. It returns "" when desc is null or nothing matches.
        if (desc != null && desc.size() > 0) {
            for (UserCenterDesc userCenterDesc : desc) {
                // 2是图片
                if ("2".equals(userCenterDesc.getType())) {
                    imageUrl = userCenterDesc.getImage();
                }
            }
        }
        return imageUrl;
    }

    public String getSubTitle() {
        if (desc != null && desc.size() > 0) {
            for (UserCenterDesc userCenterDesc : desc) {
            }
        }
        return "";
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Checks run in order: the login gate, then is_wap ("1" opens url with an empty title), then
     * the action string. An unlisted or null action starts nothing, and so does "exchange".
     */
    public void handleAction(Activity activity) {
        if (needLogin() && !App.isUserLoggedIn()) {
            LoginHelper.launchLogin(activity);
        } else {
            if ("1".equals(is_wap)) {
                MyFragment.openWebView(activity, "", getUrl());
            } else {
                String action = getAction();
                if ("to_writings".equals(action)) {
                    // The agreement screen opens until the LEAGUE_TOU_GAO preference reads true;
                    // after that the editor opens directly.
                    if (!SP2Util.getBoolean("LEAGUE_TOU_GAO")) {
                        Intent intent = new Intent(activity, ArticleAgreeActivity.class);
                        activity.startActivity(intent);
                    } else {
                        PublishArticleActivity.openNewEditor(activity, 30, 1, true);
                    }
                } else if ("my_writings".equals(action)) {
                    MagicIndicatorActivity.Companion.startActivity(activity, Constants.Companion.getPageTeamArticles());
                } else if ("user_message".equals(action)) {
                    // Index 0 opens the message screen on its first tab, UserMessageListFragment.
                    // The class array is passed alongside the message_type titles in the same
                    // order.
                    int index = 0;
                    MoreActivity.startFragment(activity, MessageFragment.newInstance(R.string.my_message, App.getAppStringArray(R.array.message_type),
                            new Class[]{UserMessageListFragment.class, SystemMessageListFragment.class, ReplyMessageListFragment.class}, index));
                } else if ("user_team".equals(action)) {
                    activity.startActivity(new Intent(activity, MyTeamListActivity.class));
                    // 我的团队
                } else if ("user_activity".equals(action)) {
                    MagicIndicatorActivity.Companion.startActivity(activity, Constants.Companion.getPageMyActivities());
                } else if ("my_footprint".equals(action)) {
                    // 浏览记录
                    activity.startActivity(new Intent(activity, MyReadedActivity.class));
                } else if ("my_favorite".equals(action)) {
                    activity.startActivity(new Intent(activity, MyCollectActivity.class));
                    // 我的收藏
                } else if ("system_setting".equals(action)) {
                    MoreActivity.startFragmentClass(activity, SettingFragment.class, null);
                } else if ("exchange".equals(action)) {
                    // 兑换：不做处理
                } else if ("user_activity_manager".equals(action)) {
                    MagicIndicatorActivity.Companion.startActivity(activity, Constants.Companion.getPageActivityManage());
                }
            }
        }

    }

    @Override
    public int hashCode() {
        // Combines the identity hash with the dot state, to match equals comparing identity. For
        // example, an identity hash h gives h*31+1 when the dot shows and h*31 when it does not.
        int result = super.hashCode();
        result = result * 31 + (showDot() ? 1 : 0);
        return result;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDesc(List<UserCenterDesc> desc) {
        this.desc = desc;
    }

    public void setDot_param(UserCenterDot dot_param) {
        this.dot_param = dot_param;
    }

    public void setForbid_screenshot(int forbid_screenshot) {
        this.forbid_screenshot = forbid_screenshot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public void setIs_wap(String is_wap) {
        this.is_wap = is_wap;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * True only when dot_param exists and reports isShow.
     */
    public boolean showDot() {
        return null != dot_param && (dot_param.isShow());
    }
}
