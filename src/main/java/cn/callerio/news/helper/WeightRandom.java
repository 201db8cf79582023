/*
 * Picks a key at random with odds in proportion to its weight, by storing each key under the
 * running sum of weights.
 */
package cn.callerio.news.helper;

import android.util.Pair;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class WeightRandom<K, V extends Number> {
    private TreeMap<Double, K> weights;

    public WeightRandom(List<Pair<K, V>> list) {
        weights = new TreeMap<>();
        for (Pair<K, V> pair : list) {
            double lastWeight = weights.size() == 0 ? 0 : weights.lastKey();
            weights.put(pair.second.doubleValue() + lastWeight, pair.first);
        }
    }

    public K pick() {
        // Weights 1 and 3 give keys 1.0 and 4.0; a draw of 2.5 picks the second.
        double randomWeight = weights.lastKey() * Math.random();
        SortedMap<Double, K> tailMap = weights.tailMap(randomWeight, false);
        return weights.get(tailMap.firstKey());
    }
}
