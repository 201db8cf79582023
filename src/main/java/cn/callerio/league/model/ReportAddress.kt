/*
 * Holds an address both as display names and as numeric ids. Only the ids and the address text
 * carry @Expose, so a Gson built to require that annotation serializes just those fields.
 */
package cn.callerio.league.model

import com.google.gson.annotations.Expose

class ReportAddress(
        var provinceName: String?,
        var cityName: String?,
        var areaName: String?,
        @Expose var province: Int?,
        @Expose var city: Int?,
        @Expose var area: Int?,
        @Expose var address: String?,
        var editable: Boolean) {

    /**
     * Starts with every address field null.
     */
    constructor(editable: Boolean) : this(null, editable)

    /**
     * Takes the names from ReportModel's province, city and area, and the ids from its *_id
     * fields. A null model leaves all seven fields null.
     */
    constructor(reportModel: ReportModel?, editable: Boolean) : this(reportModel?.province, reportModel?.city, reportModel?.area, reportModel?.province_id, reportModel?.city_id, reportModel?.area_id, reportModel?.address, editable)
}
