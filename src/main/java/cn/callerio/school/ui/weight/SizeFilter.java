package cn.callerio.school.ui.weight;

import com.zhihu.matisse.filter.Filter;

/** Picker filter that keeps out files larger than the given number of bytes. */
public class SizeFilter extends Filter {

    private final int maxSizeInBytes;

    public SizeFilter(int maxSizeInBytes) {
        this.maxSizeInBytes = maxSizeInBytes;
    }

    /** True when a file of this many bytes may be picked. */
    public boolean accepts(long sizeInBytes) {
        return sizeInBytes <= maxSizeInBytes;
    }
}
