package cn.callerio.school.ui.home;

import java.util.List;

import cn.callerio.core.control.util.DateUtils;

import com.lordenor.wxrd.bean.Article;

import rx.functions.Func0;

/**
 * Supplies a page of loaded articles for the bulk insert into the article table: every row is
 * tagged with its channel and its behot_time brought to milliseconds, so the local reload that
 * filters on both finds them.
 */
public class ListAppendCallable implements Func0<List<Article>> {

    private final List list;
    private final String channelId;

    public ListAppendCallable(List list, String channelId) {
        this.list = list;
        this.channelId = channelId;
    }

    @Override
    public List<Article> call() {
        for (Object item : list) {
            Article article = (Article) item;
            article.a = channelId;
            article.behot_time = DateUtils.normalizeToMillis(article.behot_time);
        }
        return (List<Article>) list;
    }
}
