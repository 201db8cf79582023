/*
 * Drives a multi-type list of user-center rows. Each UserCenterItemModel reports a type code, and
 * the constructor maps every code to a layout. convert hands each bound row to bindItem, which
 * builds a view holder for that row and fills it from the model. Invite and item rows show text
 * and an icon, banner rows run a carousel, and the share row shows a grid of share targets backed
 * by one grid adapter cached across binds. Share clicks require login, banner clicks require it
 * only when the item asks for it, and clicks then open a web page or share through ShareHelper.
 */
package cn.callerio.news.ui.task;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.callerio.news.helper.ShareHelper;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.model.BannerModel;
import cn.callerio.news.model.ShareModel;
import cn.callerio.news.model.UserShareModel;
import cn.callerio.news.utils.ListUtils;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.news.utils.SPK;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.quavanor.wxkd.R;
import com.sunfusheng.glideimageview.GlideImageView;
import cn.callerio.school.App;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.list.adapter.UserShareAdapter;
import com.lordenor.wxrd.share.ShareEnum;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.util.ImageLoaderHelper;
import cn.callerio.news.utils.ObjectUtils;
import com.lordenor.wxrd.util.StringUtils;
import com.lordenor.wxrd.widget.DivideLinearLayout;
import com.lordenor.wxrd.widget.DivideRelativeLayout;
import cn.callerio.core.control.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class UserCenterAdapter extends BaseMultiItemQuickAdapter<UserCenterItemModel, BaseViewHolder> {

    /**
     * Resolved once through App.getAppColor when the adapter is built.
     */
    public int redColor = App.getAppColor(R.color.cff5555);
    public int orangeColor = App.getAppColor(R.color.cff9900);
    private UserCenterItemModel currentItem;
    /**
     * Cached grid adapter for the share row, shared by every bind; sharePlatforms holds the list
     * it was made from.
     */
    UserShareAdapter shareAdapter;
    private List<UserShareModel> sharePlatforms;
    /**
     * Created from the activity given to the constructor and used for every grid share.
     */
    ShareHelper shareHelper;

    public UserCenterAdapter(List<UserCenterItemModel> data, FragmentActivity activity) {
        super(data);
        // Each addItemType pairs a code from UserCenterItemModel.getItemType with the layout
        // inflated for it; LINE rows get a layout but no binding step below.
        addItemType(UserCenterItemModel.LINE, R.layout.in_user_line);
        addItemType(UserCenterItemModel.INVATE, R.layout.in_user_line_invate);
        addItemType(UserCenterItemModel.ITEM, R.layout.in_user_line_item);
        addItemType(UserCenterItemModel.BANNER, R.layout.in_user_line_banner);
        addItemType(UserCenterItemModel.SHARE, R.layout.in_user_share);
        shareHelper = new ShareHelper(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCenterItemModel item) {
        bindItem(helper, item);
    }

    public void setCurrentItem(UserCenterItemModel item) {
        this.currentItem = item;
    }

    /**
     * Dispatches on the view type of the row. A new holder is created and bound with ButterKnife
     * on every call, so each bind repeats the view lookups. LINE and any other type fall through
     * with nothing to fill.
     */
    protected void bindItem(final BaseViewHolder helper, final UserCenterItemModel item) {
        switch (helper.getItemViewType()) {
            case UserCenterItemModel.INVATE:
                bindInviteViewHolder(item, new InviteViewHolder(helper.itemView));
                break;
            case UserCenterItemModel.ITEM:
                bindItemViewHolder(item, new ItemViewHolder(helper.itemView), helper);
                break;
            case UserCenterItemModel.BANNER:
                bindBannerViewHolder(item, new BannerViewHolder(helper.itemView));
                break;
            case UserCenterItemModel.SHARE:
                bindShareViewHolder(item, new ShareViewHolder(helper.itemView));
                break;
        }
    }

    private void bindShareViewHolder(UserCenterItemModel item, ShareViewHolder holder) {
        // When invite_position is null, nothing in the row is set or wired.
        final ShareModel shareModel = item.invite_position;
        if (shareModel != null) {
            // A logged-out user is sent to login and the page is not opened. mContext is cast to
            // Activity, so the adapter must run under an Activity context.
            holder.llTitle.setOnClickListener(v -> {
                if (!App.isUserLoggedIn()) {
                    LoginHelper.launchLogin(mContext);
                    return;
                }
                MoreActivity.openWebView((Activity) mContext, shareModel.title, shareModel.url);
                // After the page opens, the red point is hidden and DateUtils.getCurrentDateKey()
                // is saved under the same key that SPK.isToday checks while binding.
                // notifyDataSetChanged then rebinds every row.
                if (shareModel.show_red_point == 1) {// 显示小红点
                    holder.viewPoint.setVisibility(View.GONE);
                    SP2Util.putString("USER_SHARE_POINT", DateUtils.getCurrentDateKey());
                    notifyDataSetChanged();
                }
            });
            holder.tvTitle.setText(StringUtils.processText(ObjectUtils.objectToString(shareModel.title)));
            holder.tvInfo.setText(StringUtils.processText(ObjectUtils.objectToString(shareModel.des)));
            // The point shows only when the server flag is 1 and SPK.isToday reports false for the
            // saved key.
            if (shareModel.show_red_point == 1 && !SPK.isToday("USER_SHARE_POINT")) {// 显示小红点
                holder.viewPoint.setVisibility(View.VISIBLE);
            } else {
                holder.viewPoint.setVisibility(View.GONE);
            }
            // The grid adapter is made again whenever the bound item's share_ploatform list
            // differs from the one it was made from, and reused otherwise.
            if (shareAdapter == null || sharePlatforms != shareModel.share_ploatform) {
                sharePlatforms = shareModel.share_ploatform;
                shareAdapter = new UserShareAdapter(mContext, shareModel.share_ploatform);
            }
            holder.gvShare.setNumColumns(4);
            holder.gvShare.setAdapter(shareAdapter);
            holder.gvShare.setOnItemClickListener((parent, view, position, id) -> {
                if (!App.isUserLoggedIn()) {
                    LoginHelper.launchLogin(mContext);
                    return;
                }
                // The position indexes shareModel.share_ploatform directly, which is the same list
                // the grid adapter was built from after the check above.
                UserShareModel data = shareModel.share_ploatform.get(position);
                // An open_type of 1 or a share_type of 4 opens share_info.url in a web view. This
                // is skipped when share_info is null or its url is empty.
                if (data.open_type == 1 || data.share_type == 4) {
                    if (data.share_info != null && !TextUtils.isEmpty(data.share_info.url)) {
                        MoreActivity.openWebView((Activity) mContext, "", data.share_info.url);
                    }
                } else {
                    // share_type indexes this array, so values 0 to 3 select WEIXIN,
                    // WEIXIN_CIRCLE, QQ and QZONE. For example, share_type 2 shares to QQ, and
                    // values outside 0 to 3 share nothing.
                    ShareEnum[] shareEnum = {ShareEnum.WEIXIN, ShareEnum.WEIXIN_CIRCLE, ShareEnum.QQ, ShareEnum.QZONE};
                    if (data.share_info != null && data.share_type < 4 && data.share_type >= 0) {
                        data.share_info.share_way_wechat = data.share_info.share_way;
                        shareHelper.share(shareEnum[data.share_type], data.share_info, null);
                    }
                }
            });
        }
    }

    private void bindBannerViewHolder(UserCenterItemModel item, BannerViewHolder holder) {
        // When ListUtils.isEmpty reports no banners, the carousel view is left untouched.
        if (ListUtils.isEmpty(item.banners)) {
            return;
        }
        // The height keeps a 720:120 ratio to the screen width. A 1080-pixel-wide screen gives
        // 1080 / 720 * 120 = 180 pixels, and the int cast truncates any fraction.
        holder.bannerGuideContent.getLayoutParams().height = (int) (App.screenWidth / 720f * 120f);
        // A single banner is shown without auto-play.
        holder.bannerGuideContent.setAutoPlayAble(item.banners.size() > 1);
        holder.bannerGuideContent.setData(item.banners, new ArrayList<>());
        //设置适配器
        holder.bannerGuideContent.setAdapter(new BGABanner.Adapter<ImageView, BannerModel>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerModel model, int position) {
                ImageLoaderHelper.getInstance().displayImage(itemView, model.image);
            }
        });
        //设置点击事件
        holder.bannerGuideContent.setDelegate(new BGABanner.Delegate<ImageView, BannerModel>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerModel model, int position) {
                // Login is demanded only when the item's is_login is "1" and the user is logged
                // out; otherwise the click goes on to the url check.
                if (!App.isUserLoggedIn() && item.needLogin()) {
                    LoginHelper.launchLogin(mContext);
                    return;
                }
                if (model == null || TextUtils.isEmpty(model.url)) {
                    return;
                }
                MoreActivity.openWebView((Activity) mContext, "", model.url);
            }
        });
    }

    private void bindInviteViewHolder(UserCenterItemModel item, InviteViewHolder holder) {
        // The icon loads with img_default as placeholder only when image is non-empty; otherwise
        // load is not called.
        if (!TextUtils.isEmpty(item.image)) {
            holder.ivRedEnvelopeTask.load(item.image,
                    holder.ivRedEnvelopeTask.requestOptions(R.drawable.img_default));
        }
        holder.redEnvelopeTaskTitle.setText(StringUtils.processText(ObjectUtils.objectToString(item.name)));
        holder.redEnvelopeTaskHint.setText(StringUtils.processText(ObjectUtils.objectToString(item.desc)));
    }

    public UserCenterItemModel getCurrentItem() {
        return currentItem;
    }

    private void bindItemViewHolder(UserCenterItemModel item, ItemViewHolder holder, BaseViewHolder helper) {
        if (!TextUtils.isEmpty(item.image)) {
            holder.ivLogo.load(item.image, holder.ivLogo.requestOptions(R.drawable.img_default));
        }
        holder.tvName.setText(StringUtils.processText(ObjectUtils.objectToString(item.name)));
        holder.llDes.setText(StringUtils.processText(ObjectUtils.objectToString(item.desc)));
        // The isEmpty guard keeps equals from being called on a null name. The two literal names
        // select their own red-point rules, and every other row hides the point.
        if (!TextUtils.isEmpty(item.name) && item.name.equals("任务中心")) {
            // For "任务中心" the point is hidden only when the user is logged in and show_red_point is
            // 0, so a logged-out user always sees it.
            holder.view_point.setVisibility(App.isUserLoggedIn() && item.show_red_point == 0 ? View.GONE : View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.name) && item.name.equals("我的团队")) {
            // For "我的团队" the point shows only when the user is logged in and showred or reportred
            // is 1. For example, a logged-in user with showred 0 and reportred 1 sees it.
            holder.view_point.setVisibility(!App.isUserLoggedIn() || (item.showred != 1 && item.reportred != 1) ? View.GONE : View.VISIBLE);
        } else {
            holder.view_point.setVisibility(View.GONE);
        }
    }

    public void updateUserInfo(UserInfo userInfo) {
    }

    /**
     * These holders are plain classes, not RecyclerView holders; ButterKnife.bind fills their
     * annotated fields from the row view passed in.
     */
    static class InviteViewHolder {
        @BindView(R.id.iv_red_envelope_task)
        GlideImageView ivRedEnvelopeTask;
        @BindView(R.id.red_envelope_task_title)
        TextView redEnvelopeTaskTitle;
        @BindView(R.id.red_envelope_task_hint)
        TextView redEnvelopeTaskHint;
        @BindView(R.id.ll_red_envelope_task)
        DivideRelativeLayout llRedEnvelopeTask;


        InviteViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    static class ShareViewHolder {
        @BindView(R.id.tv_line)
        RoundTextView tvLine;
        /**
         * This id comes from cn.callerio.school.R rather than the R imported here.
         */
        @BindView(cn.callerio.school.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.view_point)
        View viewPoint;
        @BindView(R.id.gv_share)
        GridView gvShare;
        @BindView(R.id.ll_container)
        DivideLinearLayout llContainer;
        @BindView(R.id.ll_title)
        View llTitle;

        ShareViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    static class BannerViewHolder {
        @BindView(R.id.banner_guide_content)
        BGABanner bannerGuideContent;
        @BindView(R.id.ll_container)
        DivideRelativeLayout llContainer;

        BannerViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemViewHolder {
        @BindView(R.id.iv_logo)
        GlideImageView ivLogo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.view_point)
        View view_point;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.ll_des)
        TextView llDes;
        @BindView(R.id.ll_container)
        DivideRelativeLayout llContainer;

        ItemViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
