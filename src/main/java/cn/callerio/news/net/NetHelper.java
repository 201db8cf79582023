/*
 * Fetches the top articles and caches them in preferences as JSON under TOP_ARTICLES, where other
 * code can read them without a request.
 */
package cn.callerio.news.net;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.utils.ListUtils;

import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.util.JsonUtils;

import java.util.List;

import rx.functions.Action1;

public class NetHelper {


    /**
     * Fire and forget: the call is composed with RxSchedulers.io_main and returns nothing. An
     * empty result or any error overwrites the key with an empty string, so an older list does not
     * survive a fetch that completes.
     */
    public static void articleTop() {
        RestApi.getApiService().articleTop().compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<>(new Action1<BaseResponseModel<List<Article>>>() {
                    @Override
                    public void call(BaseResponseModel<List<Article>> model) {
                        List<Article> items = model.getItems();
                        if (!ListUtils.isEmpty(items)) {
                            PrefernceUtils.setString(ConfigName.TOP_ARTICLES, JsonUtils.toJson(items));
                        } else {
                            PrefernceUtils.setString(ConfigName.TOP_ARTICLES, "");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PrefernceUtils.setString(ConfigName.TOP_ARTICLES, "");
                    }
                }));
    }
}
