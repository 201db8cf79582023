package cn.callerio.news.event;

import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.PushPageNav;

/**
 * Sticky event of a push: the article to open (a) and/or the page to go to (b).
 */
public class PushArticle {
    public Article a;
    public PushPageNav b;

    public PushArticle(Article a, PushPageNav b) {
        this.a = a;
        this.b = b;
    }
}
