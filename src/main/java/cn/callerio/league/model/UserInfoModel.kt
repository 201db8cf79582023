package cn.callerio.league.model

/**
 * 用户信息
 */
open class UserInfoModel(
        open var identity: Int,// 学段
        open var mobile: String,// 手机号
        open var username: String,// 名字
        open var idcard: String,//身份证
        open var email: String,// 邮箱
        open var qq: String,// QQ
        open var sex: String,// 性别
        open var code: String// 验证码
) : BaseModel() {

    /**
     * This gives identity 0 and sex "1"; every other field starts as an empty string.
     */
    constructor() : this(0, "", "", "", "", "", "1", "")
}
