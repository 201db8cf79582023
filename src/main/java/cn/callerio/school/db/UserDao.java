/*
 * Declares the Room operations on the user table: an insert that replaces on conflict, a stream of
 * its first row, and a delete of every row.
 */
package cn.callerio.school.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.callerio.school.model.User;

import io.reactivex.Flowable;

@Dao
public interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);

    @Query("SELECT * FROM user LIMIT 1")
    Flowable<User> findFirst();

    @Query("DELETE FROM user")
    public  int deleteAll();
}
