/*
 * Room DAO for stored search keywords: an insert replaces any row it conflicts with, and getAll
 * streams the whole table as a Flowable that emits again after each change.
 */
package cn.callerio.school.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.callerio.school.model.SearchArticleKeyword;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface SearchArticleKeywordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchArticleKeyword keyword);

    @Query("SELECT * FROM searcharticlekeyword")
    Flowable<List<SearchArticleKeyword>> getAll();
}
