/*
 * A screen that fetches the article category tree from the REST service and shows it through
 * SelectArticleCategoryController. The category, or first-level child, whose id matches the "id"
 * extra is marked selected. onCreate shows the loading state, hands the controller the still-empty
 * list, then starts a load. The load swaps in a new subscription that applies results on the main
 * thread, or shows an error view whose retry loads again. The category list is shared state: each
 * load clears and refills it, and the same list instance is handed to the controller.
 */
package cn.callerio.school.ui.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.school.R;
import cn.callerio.school.model.ArticleCategory;
import cn.callerio.school.ui.weight.StateView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SelectArticleCategoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView mTitleTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.stateView)
    StateView mStateView;
    @BindView(R.id.recyclerView)
    EpoxyRecyclerView mRecyclerView;

    private SelectArticleCategoryController controller;
    private LinearLayoutManager layoutManager;

    private List<ArticleCategory> categories = new ArrayList<>();

    private Subscription categorySubscription;

    private void loadCategories() {
        // Read again on every load. If the extra is absent this is null, and since equals(null) is
        // false no category gets marked.
        String id = getIntent().getStringExtra("id");
        // Dropping the earlier request means only the latest response is applied when a retry or
        // refresh overlaps a pending load.
        if (categorySubscription != null) {
            categorySubscription.unsubscribe();
        }
        categorySubscription = RestApi.getApiLeagueService().getArticleCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(articleCategoryBaseResponseModel -> applyCategories(id, articleCategoryBaseResponseModel), throwable -> {
                    Timber.e(" error %s", throwable.getMessage());
                    // The retry click simply runs the whole load again, including cancelling any
                    // pending subscription.
                    mStateView.showExceptionError(throwable, v -> loadCategories());
                });
    }

    private void applyCategories(String id, BaseResponseModel<List<ArticleCategory>> articleCategoryBaseResponseModel) {
        // Clearing first makes a repeated load replace the list instead of appending to it.
        categories.clear();
        mStateView.showContent();
        // Mark the category (or sub category) matching the current id as selected
        for (ArticleCategory category : articleCategoryBaseResponseModel.getItems()) {
            category.setSelected(category.getId().equals(id));
            // Only one level of children is checked. For example, if the id matches a child, that
            // child is marked and its parent is left unselected.
            if (category.hasChild()) {
                for (ArticleCategory item : category.getChild()) {
                    item.setSelected(item.getId().equals(id));
                }
            }
        }
        categories.addAll(articleCategoryBaseResponseModel.getItems());

        showCategories();
    }

    /**
     * The caller receives the outcome in onActivityResult under requestCode. The id passed here
     * becomes the preselected category.
     */
    public static void start(Activity activity, int requestCode, String id) {
        Intent intent = new Intent(activity, SelectArticleCategoryActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, requestCode);
    }

    public SelectArticleCategoryActivity() {
    }

    public void showCategories() {
        controller.setData(categories);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_article_category);
        ButterKnife.bind(this);
        mTitleTextView.setText("选择文章分类");
        setSupportActionBar(mToolbar);
        // Stays on loading until the first response arrives.
        mStateView.showLoading();
        // Relies on setSupportActionBar above having made the toolbar the action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_gf_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        controller = new SelectArticleCategoryController(this);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setController(controller);
        // Gives the controller the list while it is still empty, before the network load fills it
        // in.
        showCategories();
        loadCategories();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        loadCategories();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a late response or error from touching views after the screen is
        // gone.
        if (categorySubscription != null) {
            categorySubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
