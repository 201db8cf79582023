package cn.callerio.news.event;

import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.PushPageNav;

/**
 * Sticky event of a push: the article to open and/or the page to go to.
 */
public class PushArticle {
    public Article article;
    public PushPageNav pageNav;

    public PushArticle(Article article, PushPageNav pageNav) {
        this.article = article;
        this.pageNav = pageNav;
    }
}
