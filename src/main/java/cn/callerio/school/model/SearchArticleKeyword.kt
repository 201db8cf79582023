/*
 * Defines the Room entity that stores past article search keywords.
 */
package cn.callerio.school.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The keyword itself is the primary key, so each distinct keyword has one row.
 */
@Entity
class SearchArticleKeyword constructor(@PrimaryKey val keyword: String)
