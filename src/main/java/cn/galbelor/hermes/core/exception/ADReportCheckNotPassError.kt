/*
 * Error for an ad filtered by report checking, carrying the failing status value.
 */
package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

@Keep
data class ADReportCheckNotPassError(val status: Int) :
    BaseError(
        ErrorCodes.ERR_AD_FILTER_BY_REPORT,
        "The AD is not pass report checking with status[$status]"
    )
