/*
 * Shows a full-screen, swipeable preview of web images whose URLs, starting index and save-button
 * flag arrive in the fragment arguments ("urls", "position", "show"). onCreateView inflates and
 * binds the views, then onActivityCreated builds the ImagePagerAdapter and keeps the "n/total"
 * counter and currentPosition in step with the selected page. The save button downloads the URL at
 * currentPosition. Tapping an image, pressing the back view or receiving ACTION_BACK finishes the
 * host activity. Glide requests are paused and resumed with the fragment, and the view bindings
 * are released in onDestroy.
 */
package cn.callerio.school.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.callerio.news.utils.StatusBarUtil;
import cn.callerio.school.R;

import com.bumptech.glide.Glide;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.ui.MyFragment;
import com.lordenor.wxrd.list.adapter.ImagePagerAdapter;
import com.lordenor.wxrd.listener.OperatListener;
import com.lordenor.wxrd.util.ImageUtils;
import com.lordenor.wxrd.widget.CustomViewPager;
import com.lordenor.wxrd.widget.swipeback.app.SwipeBackActivity;

/**
 * Description 文案图片预览
 *
 */
public class ShowWebImageFragment extends MyFragment implements OperatListener{


    private ImagePagerAdapter imagePagerAdapter;
    private String[] imageUrls;
    /**
     * Starts as the "position" argument and is then replaced by onPageSelected, so saveImage
     * always downloads the page currently shown.
     */
    private int currentPosition;

    @BindView(com.quavanor.wxkd.R.id.vp_pager)
    CustomViewPager pager;
    @BindView(com.quavanor.wxkd.R.id.tv_count)
    TextView textView;
    @BindView(com.quavanor.wxkd.R.id.tv_down)
    View mSave;
    @BindView(R.id.iv_back)
    View back;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.quavanor.wxkd.R.layout.fragment_image_pager, container, false);
        // The returned Unbinder is kept so onDestroy can clear the bound view fields.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtil.setStatusBarColorWithAlpha(getActivity(), App.getAppColor(com.quavanor.wxkd.R.color.black), 80);
        Bundle arguments = getArguments();
        if (arguments != null) {
            imageUrls = arguments.getStringArray("urls");
            currentPosition = arguments.getInt("position");
            // "show" defaults to true, so the save view is hidden only when the caller passes
            // false; with no arguments at all its layout visibility is left as is.
            mSave.setVisibility(arguments.getBoolean("show", true) ? View.VISIBLE : View.GONE);
        }
        // Returning here leaves imagePagerAdapter null, which is why saveImage checks it before
        // using imageUrls.
        if (getActivity() == null)
            return;
        imagePagerAdapter = new ImagePagerAdapter(getActivity(), imageUrls, currentPosition);
        pager.setAdapter(imagePagerAdapter);
        imagePagerAdapter.setOnClickListener(v -> {
           if (getActivity() != null) {
               getActivity().finish();
           }
        });
        back.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // Runs after setAdapter because ViewPager has no pages to move to until an adapter is set.
        pager.setCurrentItem(currentPosition);
        // Java evaluates left to right, so currentPosition + 1 is added as numbers before the
        // string join: index 2 of 5 URLs shows "3/5".
        textView.setText(currentPosition + 1 + "/" + imageUrls.length);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                textView.setText(position + 1 + "/" + imageUrls.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        FragmentActivity activity = getActivity();
        if(activity != null){
            if(activity instanceof SwipeBackActivity){
                ((SwipeBackActivity)activity).setSwipeBackEnable(false);
            }
            if (activity instanceof MyActivity) {
                ((MyActivity) activity).setStatusBarColor(Color.BLACK);
            }
        }
    }

    @OnClick(com.quavanor.wxkd.R.id.tv_down)
    public void saveImage(View view) {
        // A null adapter means setup stopped early, and currentPosition may not match any page.
        if (imagePagerAdapter != null) {
            ImageUtils.downloadImage(imageUrls[currentPosition], true);
        }
    }

    /**
     * Only ACTION_BACK is handled; any other operate code falls through the switch and does
     * nothing.
     */
    @Override
    public void onOperate(int operate, Bundle data) {
        switch (operate) {
            // ACTION_BACK closes the host activity.
            case ACTION_BACK:
                if (getActivity() == null)
                    return;
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Glide.with(this) ties requests to this fragment, so image loads resume here and are held
        // in onPause.
        Glide.with(this).resumeRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onCreateView never ran and nothing was bound.
        if(unbinder != null){
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
