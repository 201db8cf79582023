package cn.callerio.league.common

/**
 * Every value is a plain Int; each group restarts its numbering (types from 0, the others from 1),
 * so values from different groups overlap and must not be mixed up.
 */
class Constants{
    companion object{

        /**
         * 关注受众
         *
         */

        val type0: Int
            get() = TYPE_0

        /**
         * Audience types run from 0 to 11 with no gaps.
         */
        val type1: Int
            get() = TYPE_1

        val type2: Int
            get() = TYPE_2

        val type3: Int
            get() = TYPE_3

        val type4: Int
            get() = TYPE_4

        val type5: Int
            get() = TYPE_5

        val type6: Int
            get() = TYPE_6

        val type7: Int
            get() = TYPE_7

        val type8: Int
            get() = TYPE_8

        val type9: Int
            get() = TYPE_9

        val type10: Int
            get() = TYPE_10

        val type11: Int
            get() = TYPE_11

        /**
         * 关注种类
         */
        val kind1: Int
            get() = KIND_1

        /**
         * Kinds are 1 and 2, modes run from 1 to 3, and levels run from 1 to 6.
         */
        val kind2: Int
            get() = KIND_2

        /**
         * 分成模式
         *
         */
        val mode1: Int
            get() = MODE_1

        val mode2: Int
            get() = MODE_2

        val mode3:Int
            get() = MODE_3

        /**
         * 小学校长职务等级
         */
        val level1: Int get() = LEVEL_1
        val level2: Int get() = LEVEL_2
        val level3: Int
            get() = LEVEL_3

        val level4: Int
            get() = LEVEL_4

        val level5: Int
            get() = LEVEL_5

        val level6: Int
            get() = LEVEL_6


        /**
         * The backing values are private, so callers only read them through the getters above and
         * each number is defined in one place.
         */
        private val TYPE_0 = 0

        private val TYPE_1 = 1

        private val TYPE_2 = 2

        private val TYPE_3 = 3

        private val TYPE_4 = 4

        private val TYPE_5 = 5

        private val TYPE_6 = 6

        private val TYPE_7 = 7

        private val TYPE_8 = 8

        private val TYPE_9 = 9

        private val TYPE_10 = 10

        private val TYPE_11 = 11

        private val KIND_1 = 1

        private val KIND_2 = 2

        private val MODE_1 = 1

        private val MODE_2 = 2

        private val MODE_3=3



        private val LEVEL_1 = 1
        private val LEVEL_2 = 2
        private val LEVEL_3 = 3
        private val LEVEL_4 = 4
        private val LEVEL_5 = 5
        private val LEVEL_6 = 6
        /**
         * 作者加入流程
         *
         */
        private val JOIN_PROCESS_URL = "https://portal.example/home/writings/joinProcess"
        /**
         * The page addresses are fixed strings in the app; changing a page location means changing
         * it here.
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
