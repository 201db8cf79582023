/*
 * Declares the Room queries for UserCenterModel rows: findByType streams the rows of one type, and
 * insertAll writes a batch, replacing rows that clash on a key.
 */
package cn.callerio.school.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.callerio.school.model.UserCenterModel;

import io.reactivex.Flowable;

import java.util.List;

/**
* 我的界面构造表
 * */
@Dao
public interface UserCenterDao {
    @Query("SELECT * FROM UserCenterModel WHERE type=:type")
    Flowable<List<UserCenterModel>> findByType(String type);

    //插入多条数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<UserCenterModel> models);
}
