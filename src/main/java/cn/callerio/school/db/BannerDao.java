/*
 * Room DAO for cached banners: a batch insert that overwrites rows with the same id, and a stream
 * of the whole table.
 */
package cn.callerio.school.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.callerio.school.model.ActivityBanner;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface BannerDao {
    //插入多条数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBanners(List<ActivityBanner> banners);

    @Query("SELECT * FROM ActivityBanner")
    Flowable<List<ActivityBanner>> getAll();
}
