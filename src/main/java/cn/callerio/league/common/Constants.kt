/*
 * Holds app-wide integer codes and web page addresses behind read-only companion getters, so
 * callers use names like Constants.typeSchool instead of the private values. The codes fall into
 * five groups: the single value 0, list types, kinds, modes and page types. The four address
 * strings lead to the join-process, operator-application, protocol and classification pages.
 */
package cn.callerio.league.common

class Constants{
    companion object{

        /**
         * 关注受众
         *
         */

        val type0: Int
            get() = TYPE_0

        /**
         * List types for CommonListActivity, 1 to 11 with no gaps.
         */
        val typeSchool: Int
            get() = TYPE_SCHOOL

        /**
         * Each getter returns its private value unchanged, so a code can only be changed by
         * editing the private constant below.
         */
        val typeFaculty: Int
            get() = TYPE_FACULTY

        val typeProvince: Int
            get() = TYPE_PROVINCE

        val typeCity: Int
            get() = TYPE_CITY

        val typeArea: Int
            get() = TYPE_AREA

        val typeGrade: Int
            get() = TYPE_GRADE

        val typeClassify: Int
            get() = TYPE_CLASSIFY

        val typeMember: Int
            get() = TYPE_MEMBER

        val typeActivity: Int
            get() = TYPE_ACTIVITY

        val typeTeam: Int
            get() = TYPE_TEAM

        val typeArticleCategory: Int
            get() = TYPE_ARTICLE_CATEGORY

        /**
         * 关注种类
         */
        val kind1: Int
            get() = KIND_1

        /**
         * Kinds are 1 and 2, modes run from 1 to 3, and pages run from 1 to 6.
         */
        val kind2: Int
            get() = KIND_2

        /**
         * 分成模式
         *
         */
        val mode1: Int
            get() = MODE_1

        /**
         * Modes and kinds share the values 1 and 2, so a bare number does not say which group it
         * belongs to.
         */
        val mode2: Int
            get() = MODE_2

        val mode3:Int
            get() = MODE_3

        /**
         * Page types for MagicIndicatorActivity.
         */
        val pageActivityManage: Int get() = PAGE_ACTIVITY_MANAGE
        /**
         * Page codes restart at 1 and so overlap the list types; a value must be read against the
         * screen that receives it.
         */
        val pageMyActivities: Int get() = PAGE_MY_ACTIVITIES
        val pageArticles: Int
            get() = PAGE_ARTICLES

        val pageCorrespondentArticles: Int
            get() = PAGE_CORRESPONDENT_ARTICLES

        val pageTeamDetail: Int
            get() = PAGE_TEAM_DETAIL

        val pageTeamArticles: Int
            get() = PAGE_TEAM_ARTICLES


        /**
         * This is the only code equal to 0; every other group starts at 1.
         */
        private val TYPE_0 = 0

        private val TYPE_SCHOOL = 1

        private val TYPE_FACULTY = 2

        private val TYPE_PROVINCE = 3

        private val TYPE_CITY = 4

        private val TYPE_AREA = 5

        private val TYPE_GRADE = 6

        private val TYPE_CLASSIFY = 7

        private val TYPE_MEMBER = 8

        private val TYPE_ACTIVITY = 9

        private val TYPE_TEAM = 10

        /**
         * The highest list type, so the next one added after it would be 12.
         */
        private val TYPE_ARTICLE_CATEGORY = 11

        private val KIND_1 = 1

        private val KIND_2 = 2

        private val MODE_1 = 1

        private val MODE_2 = 2

        private val MODE_3=3



        private val PAGE_ACTIVITY_MANAGE = 1
        private val PAGE_MY_ACTIVITIES = 2
        private val PAGE_ARTICLES = 3
        private val PAGE_CORRESPONDENT_ARTICLES = 4
        private val PAGE_TEAM_DETAIL = 5
        private val PAGE_TEAM_ARTICLES = 6
        /**
         * 作者加入流程
         *
         */
        private val JOIN_PROCESS_URL = "https://portal.example/home/writings/joinProcess"
        /**
         * All four addresses share one host and path prefix and differ only in their last segment.
         */
        val joinProcessUrl:String
            get() = Companion.JOIN_PROCESS_URL

        /**
         *  申请讲解员
         *
         */
        private val APPLY_OPERATOR_URL = "https://portal.example/home/writings/applyOperator"
        val applyOperatorUrl:String
            get() = Companion.APPLY_OPERATOR_URL

//        资格证持证要求，评委打分入围要求

        private val WRITINGS_PROTOCOL_URL = "https://portal.example/home/writings/writingsProtocol"
        val writingsProtocolUrl:String
            get() = Companion.WRITINGS_PROTOCOL_URL
//        文章分类

        private val WRITINGS_CLASSIFY_URL = "https://portal.example/home/writings/writingsClassify"

        val writingsClassifyUrl:String
            get() = Companion.WRITINGS_CLASSIFY_URL

    }
}
