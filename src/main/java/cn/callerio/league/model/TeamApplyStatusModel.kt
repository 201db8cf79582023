/*
 * Holds one application status entry with its name, add time and nickname, all as strings.
 */
package cn.callerio.league.model

class TeamApplyStatusModel(
        var id: String,
        var name: String,
        var status: String,
        var add_time: String,
        var nickname: String
) : BaseModel() {
}
