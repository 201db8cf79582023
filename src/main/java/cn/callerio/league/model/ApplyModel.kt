/*
 * Serializable record extending UserInfoModel that holds school, faculty, location and audit text,
 * each an empty string by default, plus a numeric status.
 */
package cn.callerio.league.model

import java.io.Serializable

open class ApplyModel : UserInfoModel(), Serializable {
    var school = ""
    var name = ""
    var grade = ""
    var faculty = ""
    var major = ""
    var department = ""
    var business = ""
    var audit_intro = ""
    var province = ""
    var city = ""
    var area = ""
    var id = ""
    var school_id = ""
    var faculty_id = ""
    /**
     * Defaults to -1 rather than an empty string, and it is the only Int field declared here.
     */
    var status = -1
    var province_id = ""
    var city_id = ""
    var area_id = ""

    /**
     * Lists each field declared in this class and none inherited from UserInfoModel.
     */
    override fun toString(): String {
        return "ApplyModel(school='$school', name='$name', grade='$grade', faculty='$faculty', major='$major', department='$department', business='$business', audit_intro='$audit_intro', province='$province', city='$city', area='$area', id='$id', school_id='$school_id', faculty_id='$faculty_id', status=$status, province_id='$province_id', city_id='$city_id', area_id='$area_id')"
    }
}
