package com.lordenor.wxrd.bean.ad;

import java.util.List;

/**
 * The ad slots of one place (article list, splash, video) and the weight of each slot.
 */
public class AdStrategyItem {
    public List<AdPosition> adPositions;
    public List<Integer> ratios;
}
