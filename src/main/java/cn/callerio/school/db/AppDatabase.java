package cn.callerio.school.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import cn.callerio.school.model.ActivityBanner;
import cn.callerio.school.model.SearchArticleKeyword;
import cn.callerio.school.model.User;
import cn.callerio.school.model.UserCenterModel;

/**
 * The app's local cache: the signed-in user, the user-center entries and banners, and the search
 * history. One instance per process.
 */
@Database(entities = {User.class, UserCenterModel.class, ActivityBanner.class, SearchArticleKeyword.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String NAME = "school.db";
    private static volatile AppDatabase instance;

    public abstract UserDao userDao();

    public abstract UserCenterDao userCenterDao();

    public abstract BannerDao bannerDao();

    public abstract SearchArticleKeywordDao searchArticleKeywordDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The search history is written from the main thread (SearchArticleFragment).
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
