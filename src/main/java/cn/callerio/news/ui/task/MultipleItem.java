package cn.callerio.news.ui.task;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordenor.wxrd.bean.UserTaskInfo;

/**
 * A row of the task centre: type 1 is a section title with its icon, type 2 a task.
 */
public class MultipleItem implements MultiItemEntity {
    public final int type;
    public String title;
    public int iconRes;
    public UserTaskInfo.TaskInfo taskInfo;

    public MultipleItem(int type, UserTaskInfo.TaskInfo taskInfo) {
        this.type = type;
        this.taskInfo = taskInfo;
    }

    public MultipleItem(int type, String title, int iconRes) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
