/*
 * Holds one team join application: the applicant's identity, contact, sex and school details plus
 * its status, all as strings.
 */
package cn.callerio.league.model

class TeamApplyModel(
        var id: String,
        var identity: String,
        var username: String,
        var mobile: String,
        var qq: String,
        var sex: String,
        var school: String,
        var faculty: String,
        var grade: String,
        var major: String,
        var status: String
) : BaseModel() {
}
