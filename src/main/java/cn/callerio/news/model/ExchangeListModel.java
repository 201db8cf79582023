/*
 * Pairs the exchange item list with a banner list, both mapped from JSON; either may be null.
 */
package cn.callerio.news.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ExchangeListModel {
    public List<ExchangeModel> list;
    public List<BannerModel> banner;
}
